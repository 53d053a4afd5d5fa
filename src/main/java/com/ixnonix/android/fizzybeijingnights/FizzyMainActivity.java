/*
 * Main screen after sign-in. It holds five sections in one container and switches them with hide
 * and show transactions from the drawer rows. It also starts the billing setup, sends activity and
 * permission results on to the VIP and nearby sections, and takes the nearby filter dialogs'
 * choices. On a re-creation it finds the sections again by tag instead of adding new ones, so each
 * section keeps its state and its hidden or shown status.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.dialogs.PeopleNearbySettingsDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PeopleNearbySexDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PeopleNearbySexOrientationDialog;
import com.ixnonix.android.fizzybeijingnights.fragment.FizzySetingFragment;
import com.ixnonix.android.fizzybeijingnights.fragment.VipFragment;
import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The main screen after sign-in and sign-up: a drawer shell holding people nearby, VIP, messages,
 * settings and the own profile. All five stay added; the drawer rows switch them by hide()/show().
 */
public class FizzyMainActivity extends ActivityBase implements
        PeopleNearbySettingsDialog.NearbyDistanceListener, PeopleNearbySexDialog.NearbySexListener,
        PeopleNearbySexOrientationDialog.NearbySexOrientationListener {

    /**
     * Shows the section name, because the toolbar's own title is turned off in onCreate.
     */
    TextView toolbarTitle;

    PeopleNearbyFragment peopleNearbyFragment;
    VipFragment vipFragment;
    DialogsFragment dialogsFragment;
    FizzySetingFragment settingFragment;
    ProfileFragment profileFragment;

    /**
     * Billing helper, created again on every onCreate and set up through BillingSetupListener.
     */
    IabHelper iabHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fizzy_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState puts the drawer icon in step with whether the drawer starts open or closed.
        toggle.syncState();

        // After a re-creation the fragment manager has put the sections back under their tags.
        FragmentManager fm = getSupportFragmentManager();
        peopleNearbyFragment = (PeopleNearbyFragment) fm.findFragmentByTag("nearby");
        vipFragment = (VipFragment) fm.findFragmentByTag("vip");
        dialogsFragment = (DialogsFragment) fm.findFragmentByTag("dialogs");
        settingFragment = (FizzySetingFragment) fm.findFragmentByTag("setting");
        profileFragment = (ProfileFragment) fm.findFragmentByTag("profile");
        // The nearby section stands for all five: they are added in one transaction, so either all
        // were restored or none were.
        if (peopleNearbyFragment == null) {
            peopleNearbyFragment = new PeopleNearbyFragment();
            vipFragment = new VipFragment();
            dialogsFragment = new DialogsFragment();
            settingFragment = new FizzySetingFragment();
            profileFragment = new ProfileFragment();
            // commitNow attaches the five at once, so the hide and show transaction in showSection
            // finds them already added.
            fm.beginTransaction()
                    .add(R.id.container_body, peopleNearbyFragment, "nearby")
                    .add(R.id.container_body, vipFragment, "vip")
                    .add(R.id.container_body, dialogsFragment, "dialogs")
                    .add(R.id.container_body, settingFragment, "setting")
                    .add(R.id.container_body, profileFragment, "profile")
                    .commitNow();
            // This runs only on the first start; after a re-creation the fragment manager keeps
            // each section hidden or shown as it was.
            showSection(peopleNearbyFragment, R.string.drawer_people_nearby);
        }

        findViewById(R.id.drawer_profile).setOnClickListener(new ProfileMenuClickListener(this));
        // One listener serves the four section rows; the profile row has its own listener.
        MainMenuClickListener menuListener = new MainMenuClickListener(this);
        findViewById(R.id.drawer_people_nearby).setOnClickListener(menuListener);
        findViewById(R.id.drawer_vip).setOnClickListener(menuListener);
        findViewById(R.id.drawer_messages).setOnClickListener(menuListener);
        findViewById(R.id.drawer_settings).setOnClickListener(menuListener);

        // The subscription state comes from Play's billing service at every start.
        iabHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        // Setup runs in the background and reports its outcome to BillingSetupListener.
        iabHelper.startSetup(new BillingSetupListener(this, iabHelper));
    }

    /**
     * Shows one section under its title, hides the other four and closes the drawer.
     */
    void showSection(Fragment section, int titleId) {
        toolbarTitle.setText(getString(titleId));
        // All five are hidden and the chosen one shown in a single transaction, so exactly one
        // section is visible after the commit.
        getSupportFragmentManager().beginTransaction()
                .hide(peopleNearbyFragment)
                .hide(vipFragment)
                .hide(dialogsFragment)
                .hide(settingFragment)
                .hide(profileFragment)
                .show(section)
                .commit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the first Back press; only with the drawer closed does Back leave
        // the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super routes results of requests that a fragment started itself, such as the chat screen
        // opened by DialogsFragment, to that fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // VIP purchase flows are launched with this activity, so their result arrives here.
        vipFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is called first; the nearby section then gets every permission result, whatever
        // the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The nearby fragment asks for location through this activity, so its result is passed on.
        peopleNearbyFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*
    The nearby filter dialogs cast their host activity to these listeners.
     */
    @Override
    public void onDistanceSelected(int distance) {
        // All three choices go straight to the nearby section, which is created in onCreate or
        // restored by tag, so it exists when a dialog answers.
        peopleNearbyFragment.setDistanceFilter(distance);
    }

    @Override
    public void onSexSelected(int sex) {
        peopleNearbyFragment.setSexFilter(sex);
    }

    @Override
    public void onSexOrientationSelected(int sexOrientation) {
        peopleNearbyFragment.setSexOrientationFilter(sexOrientation);
    }
}
