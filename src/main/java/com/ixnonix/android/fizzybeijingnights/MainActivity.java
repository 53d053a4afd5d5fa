/*
 * Main screen with a bottom navigation bar. Each tab choice goes through switchFragment, which
 * maps the menu id to a page id, builds a new fragment, stores it in currentFragment and puts it
 * into container_body. The launching intent's pageId picks the first tab only on a fresh start;
 * after a state restore, the saved fragment and title are reused. The activity also loads a banner
 * ad when App reports ads as on. It keeps the tab badges in step with App's counters through a
 * receiver that is live between onResume and onPause. Dialog callbacks are cast and forwarded to
 * the current fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.dialogs.FriendRequestActionDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.HotgameSettingsDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.NotificationsFilterDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PeopleNearbySettingsDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PeopleNearbySexDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PeopleNearbySexOrientationDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.SearchSettingsDialog;
import com.ixnonix.fizzybeijingnights.android.R;

public class MainActivity extends ActivityBase implements
        FriendRequestActionDialog.ActionListener, SearchSettingsDialog.ActionListener,
        PeopleNearbySettingsDialog.NearbyDistanceListener, PeopleNearbySexDialog.NearbySexListener,
        PeopleNearbySexOrientationDialog.NearbySexOrientationListener, HotgameSettingsDialog.ActionListener,
        NotificationsFilterDialog.NotificationFilterListener {

    private CharSequence title;

    Toolbar toolbar;
    AppBarLayout appBarLayout;

    private BottomNavigationView bottomNavigationView;
    private Menu menu;

    Fragment currentFragment;
    /**
     * Set to true by switchFragment only when the menu id matched a tab; an unknown id leaves the
     * shown page in place.
     */
    Boolean replaceFragment = false;


    LinearLayout adContainer;
    AdView adView;

    /*
    Id of the currently shown page
     */
    int currentPageId = 0;

    /*
    Page requested by the launching intent
     */
    private int initialPageId = 12;

    /**
     * True after a state restore, in which case onCreate skips the initial tab switch.
     */
    private Boolean restoredState = false;
    /**
     * Registered in onResume and unregistered in onPause, so it updates badges only while the
     * activity is in front.
     */
    private BroadcastReceiver badgeReceiver = new MainActivityReceiver(this);


    final void hideKeyboard() {
        View currentFocusedView = this.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (currentFocusedView != null) {
            InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }


    /*
    >>>>>>>>>>>>>>>>>>>>>>>>>>>>OVERRIDE METHODS<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initialPageId = getIntent().getIntExtra("pageId", 12);

        App.getInstance().updateSession();

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        if (savedInstanceState != null) {
            // Returns the fragment saved under the same key in onSaveInstanceState. If that is
            // null, the replace below is skipped.
            currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "currentFragment");
            restoredState = savedInstanceState.getBoolean("restore");
            title = savedInstanceState.getString("mTitle");

        } else {
            // A blank Fragment fills the container until switchFragment installs the real page
            // further down.
            currentFragment = new Fragment();
            restoredState = false;
            title = getString(R.string.app_name);
        }

        if (currentFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_body, currentFragment)
                    .commit();
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // title is set on both paths by now: either the saved title or the app name.
        getSupportActionBar().setTitle(title);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);

        adContainer = (LinearLayout) findViewById(R.id.container_admob);
        adView = (AdView) findViewById(R.id.adView);

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.nav_bottom_view);
        bottomNavigationView.setOnNavigationItemSelectedListener(new MainNavigationListener(this));

        menu = bottomNavigationView.getMenu();

        // Ads are set up before the first tab switch; loadAds hides the ad container when ads are
        // off.
        loadAds();

        if (!restoredState) {
            // Example: pageId 5 opens messages and 6 opens notifications, while 12 or any other
            // value opens the stream.
            switch (initialPageId) {
                case 5:
                    switchFragment(menu.findItem(R.id.nav_messages).getItemId(), getString(R.string.title_activity_dialogs));
                    break;
                case 6:
                    switchFragment(menu.findItem(R.id.nav_notifications).getItemId(), getString(R.string.title_activity_notifications));
                    break;
                default:
                    switchFragment(menu.findItem(R.id.nav_stream).getItemId(), getString(R.string.title_activity_media));
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button is consumed and does nothing else.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        unregisterReceiver(badgeReceiver);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int [] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the page shown now can act on the result; currentFragment must be non-null
        // here.
        currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges are redrawn from App's counters on every resume, because broadcasts sent while
        // the receiver was unregistered are not delivered.
        updateNavBadges();
        // An admob value of 0 hides the ad container here. loadAds hides it for any value other
        // than 1.
        if (App.getInstance().getAdmob() == 0) {
            adContainer.setVisibility(View.GONE);
        }
        // The badge broadcast comes from this app; from Android 13 the receiver must say it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(badgeReceiver, new IntentFilter("update_badges"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(badgeReceiver, new IntentFilter("update_badges"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // restore true makes the next onCreate keep the saved fragment and skip the initial page
        // switch.
        outState.putBoolean("restore",true);
        // Read back as mTitle in onCreate and put on the action bar again.
        outState.putString("mTitle",getSupportActionBar().getTitle().toString());
        // putFragment requires currentFragment to be added to this fragment manager.
        getSupportFragmentManager().putFragment(outState,"currentFragment", currentFragment);
    }

    /*
    >>>>>>>>>>>>>>>>>>>>>>>>>>>>PUBLIC METHODS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */

    public void loadAds() {
        // Only the value 1 loads an ad; any other value hides the container.
        if (App.getInstance().getAdmob() == 1) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.setAdListener(new MainAdListener(this));
            adView.loadAd(adRequest);
        } else {
            Log.e("ADMOB","ADMOB_DISABLED");
            adContainer.setVisibility(View.GONE);
        }
    }

    public void updateNavBadges() {
        // Each counter appears as a badge only when it is non-zero.
        if (App.getInstance().getNotificationsCount() != 0) {
            showNavBadge(MainActivity.this,bottomNavigationView,R.id.nav_notifications,App.getInstance().getNotificationsCount());
        } else {
            hideNavBadge(bottomNavigationView,R.id.nav_notifications);
        }

        if (App.getInstance().getMessagesCount() != 0) {
            showNavBadge(MainActivity.this,bottomNavigationView,R.id.nav_messages,App.getInstance().getMessagesCount());
        } else {
            hideNavBadge(bottomNavigationView,R.id.nav_messages);
        }

        // The menu tab shows the sum of three counters. For example, 1 guest, 2 friends and 0
        // matches give a badge of 3.
        if (App.getInstance().getGuestsCount() != 0 ||App.getInstance().getFriendsCount() != 0 || App.getInstance().getMatchesCount() != 0) {
            showNavBadge(MainActivity.this,bottomNavigationView,R.id.nav_menu,App.getInstance().getGuestsCount() + App.getInstance().getFriendsCount() + App.getInstance().getMatchesCount());
        } else {
            hideNavBadge(bottomNavigationView,R.id.nav_menu);
        }

    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

    public void showNavBadge(Context ctx, BottomNavigationView bottomNavigationView, int tabId, int value) {
        BottomNavigationItemView item = (BottomNavigationItemView) bottomNavigationView.findViewById(tabId);

        // A tab with no badge has two children. The inflated badge becomes child 2, and later
        // calls only update its text, so the badge layout's root must be a TextView.
        if (item.getChildCount() == 2) {
            View badge = LayoutInflater.from(ctx).inflate(R.layout.bottom_nav_notifications_badge, bottomNavigationView, false);
            item.addView(badge);
        }
        ((TextView) item.getChildAt(2)).setText(String.valueOf(value));
    }

    public void hideNavBadge(BottomNavigationView bottomNavigationView, int tabId) {
        BottomNavigationItemView item = (BottomNavigationItemView) bottomNavigationView.findViewById(tabId);
        // Three children means the badge added by showNavBadge is present at index 2.
        if (item.getChildCount() == 3) {
            item.removeViewAt(2);
        }
    }

    /*
    >>>>>>>>>>>>>>>>>>>>>>>>>>>>PRIVATE METHODS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */

    void switchFragment(int menuItemId, String title) {
        // Reset so that a true left from an earlier call cannot trigger a replace for an unknown
        // id.
        replaceFragment = false;
        switch (menuItemId) {

            case R.id.nav_stream:
                currentPageId = 12;
                // Checking the item keeps the bar in step when the switch comes from the launching
                // intent rather than a tap.
                bottomNavigationView.getMenu().findItem(R.id.nav_stream).setChecked(true);
                currentFragment = new StreamFragment();
                replaceFragment = true;
                break;

            case R.id.nav_messages:
                currentPageId = 5;
                bottomNavigationView.getMenu().findItem(R.id.nav_messages).setChecked(true);
                currentFragment = new DialogsFragment();
                replaceFragment = true;
                break;

            case R.id.nav_finder:
                currentPageId = 17;
                bottomNavigationView.getMenu().findItem(R.id.nav_finder).setChecked(true);
                currentFragment= new FinderFragment();
                replaceFragment = true;
                break;

            case R.id.nav_notifications:
                currentPageId = 6;
                bottomNavigationView.getMenu().findItem(R.id.nav_notifications).setChecked(true);
                currentFragment= new NotificationsFragment();
                replaceFragment = true;
                break;

            case R.id.nav_menu:
                currentPageId = 18;
                bottomNavigationView.getMenu().findItem(R.id.nav_menu).setChecked(true);
                currentFragment= new MenuFragment();
                replaceFragment = true;
                break;
            default:
                break;
        }

        // Every matching case builds a new fragment, so choosing the same tab again rebuilds its
        // page.
        if (replaceFragment && currentFragment != null) {

            // Turns off any custom action bar view a page may have added and shows the plain title
            // again.
            getSupportActionBar().setDisplayShowCustomEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(title);


            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_body, currentFragment)
                    .commit();
        }

    }


    /*
    INTERFACES
     */

    /*
    People filters interface
     */
    @Override
    public void onSearchSettingsApplied(int online, int photos, int wall, int songs, int glowup, int find, int near, int basic) {
        ((FinderFragment) currentFragment).applyPeopleSettings(online,photos,wall,songs,glowup,find,near,basic);
    }

    /**
     * The finder callbacks assume the finder page is current; with another page showing, the cast
     * throws ClassCastException.
     */
    @Override
    public void onDistanceSelected(int distance) {
        ((FinderFragment) currentFragment).setDistance(distance);
    }

    @Override
    public void onSexSelected(int sex) {
        ((FinderFragment) currentFragment).setSex(sex);
    }

    @Override
    public void onSexOrientationSelected(int sexOrientation) {
        ((FinderFragment) currentFragment).setSexOrientation(sexOrientation);
    }

    /**
     * The notification callbacks need NotificationsFragment to be current, or the cast fails.
     */
    @Override
    public void onNotificationSelected(int mtype) {
        ((NotificationsFragment) currentFragment).selectNotificationType(mtype);
    }

    @Override
    public void onNotificationFilter(int button) {
        ((NotificationsFragment) currentFragment).applyNotificationFilter(button);
    }

    @Override
    public void onFriendRequestAccept(int position) {
        ((NotificationsFragment) currentFragment).onFriendRequestAccept(position);
    }

    @Override
    public void onFriendRequestDecline(int position) {
        ((NotificationsFragment) currentFragment).onFriendRequestDecline(position);
    }

    /**
     * Requires a HotgameFragment to be current, or the cast fails.
     */
    @Override
    public void onHotgameSettingsChange(int filter, int spinnerPosition, int rangeStart, int rangeEnd) {
        ((HotgameFragment) currentFragment).applySettings(filter, spinnerPosition, rangeStart, rangeEnd);
    }


}
