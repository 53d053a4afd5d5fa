package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.internal.BottomNavigationItemView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.activity.FizzyRegisterActivity;
import com.ixnonix.android.fizzybeijingnights.activity.GuideActivity;
import com.ixnonix.android.fizzybeijingnights.activity.SplashActivity;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Account;
import backend.Backend;

/** The start: splash, guide, login gate, welcome pager and the two main screens with their sections. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TestBackend server = new TestBackend();

    Backend b;

    @Before
    public void startBackend() {
        b = server.backend;
    }

    /**
     * Peeks without taking the intent off the shadow's queue, so idleUntil can poll it and
     * startedClass can read the same intent afterwards; null while nothing has been started.
     */
    static Intent nextStarted(Activity a) {
        return shadowOf(a).peekNextStartedActivity();
    }

    static String startedClass(Activity a) {
        Intent i = nextStarted(a);
        // Null when nothing was started; otherwise it assumes an explicit intent with a component.
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Stores only the id and a freshly issued token in App, the stored session the gate checks,
     * and returns the Account so a test can change it (e.g. state = 2) before the activity is
     * built.
     */
    Account signedIn() {
        Account me = b.addAccount("me", "secret1");
        App.getInstance().setId(me.id);
        App.getInstance().setAccessToken(b.newToken(me));
        return me;
    }

    // The guide shows on the first start only; its way out opens the login gate.
    @Test
    public void firstStartShowsTheGuideAndLaterStartsDoNot() {
        // Nothing has been started right after setup, so the test polls the looper until splash
        // has launched its next screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> nextStarted(splash) != null);
        assertEquals(GuideActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        assertEquals(4, pager.getAdapter().getCount());
        // The first child of the pager holds the terms text with three StyleSpan ranges and the
        // button that leaves the guide.
        TextView terms = pager.getChildAt(0).findViewById(R.id.tv_tiaokuan);
        assertEquals(3, ((Spanned) terms.getText()).getSpans(0, terms.length(), StyleSpan.class).length);
        pager.getChildAt(0).findViewById(R.id.layout_login).performClick();
        assertEquals(AppActivity.class.getName(), startedClass(guide));
        assertTrue(guide.isFinishing());

        // The same test runs on the same App state, so after the first pass the second splash
        // skips the guide and opens the gate.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> nextStarted(again) != null);
        assertEquals(AppActivity.class.getName(), startedClass(again));
    }

    @Test
    public void splashBroughtToFrontOnlyFinishes() {
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT splash must be finishing straight after setup, with
        // no idling; what it starts is not checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
    }

    // No stored session: the login and register buttons; the push token is kept.
    @Test
    public void withoutSessionTheGateOffersLoginAndRegister() {
        // No signedIn call, so App holds no id or token.
        AppActivity gate = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(View.VISIBLE, gate.loginButton.getVisibility());
        assertEquals(View.VISIBLE, gate.registerButton.getVisibility());
        assertFalse(App.getInstance().getGcmToken().isEmpty());

        gate.loginButton.performClick();
        // getNextStartedActivity takes the intent off the queue, so the register check below sees
        // the register intent and not the login one again.
        assertEquals(LoginActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        gate.registerButton.performClick();
        assertEquals(FizzyRegisterActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertFalse(b.calls.contains("account.authorize"));
    }

    // A stored session is authorized and opens the main shell, without the login buttons.
    @Test
    public void storedSessionOpensTheMainShell() {
        signedIn();
        AppActivity gate = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleUntil(() -> nextStarted(gate) != null);
        Intent main = nextStarted(gate);
        assertEquals(FizzyMainActivity.class.getName(), main.getComponent().getClassName());
        // assertEquals on the whole flag set, so any extra flag on the intent fails the test as
        // well.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals(View.GONE, gate.loginButton.getVisibility());
        assertTrue(b.calls.contains("account.authorize"));
    }

    @Test
    public void blockedAccountSignsOutAndShowsLogin() {
        signedIn().state = 2;
        AppActivity gate = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleUntil(() -> gate.loginButton.getVisibility() == View.VISIBLE);
        assertNull(nextStarted(gate));
        assertEquals(0, App.getInstance().getId());
    }

    @Test
    public void revokedSessionShowsLogin() {
        Account me = b.addAccount("me", "secret1");
        App.getInstance().setId(me.id);
        App.getInstance().setAccessToken("revoked");
        AppActivity gate = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleUntil(() -> gate.loginButton.getVisibility() == View.VISIBLE);
        assertNull(nextStarted(gate));
    }

    // The last known fix is kept when App has no location yet, and never overwrites one.
    @Test
    public void lastLocationIsKeptOnlyWhenNoneIsKnown() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission, an enabled GPS provider and a last-known fix stamped now are all needed
        // for the gate to read the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        AppActivity gate = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleUntil(() -> gate.lastLocation != null);
        // App had no location before this gate, so the fix's 39.9 / 116.4 is stored.
        assertEquals(39.9, App.getInstance().getLat(), 1e-9);
        assertEquals(116.4, App.getInstance().getLng(), 1e-9);

        // A known location (10, 20) is set first; the second gate reads the same fix but must
        // leave latitude at 10.
        App.getInstance().setLat(10);
        App.getInstance().setLng(20);
        AppActivity second = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleUntil(() -> second.lastLocation != null);
        assertEquals(10, App.getInstance().getLat(), 1e-9);
    }

    // The welcome pager steps through its pages and ends in the main shell; skip goes there at once.
    @Test
    public void welcomePagesEndInTheMainShell() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Each next click moves one page: 0 to 1 here.
        welcome.nextButton.performClick();
        // Page 1 asks for storage (request 1) and takes its status bar colour; page 2 asks for location (request 3).
        assertEquals(1, shadowOf(welcome).getLastRequestedPermission().requestCode);
        assertEquals(welcome.getColor(R.color.bg_welcome_screen_2), welcome.getWindow().getStatusBarColor());
        welcome.nextButton.performClick();
        assertEquals(3, shadowOf(welcome).getLastRequestedPermission().requestCode);
        // Two more clicks (i = 2, 3) take the pager from page 2 to page 4, the last of five pages,
        // where next turns into finish and skip is gone.
        for (int i = 2; i < 4; i++) welcome.nextButton.performClick();
        assertEquals(4, welcome.viewPager.getCurrentItem());
        assertEquals(welcome.getString(R.string.action_finish), welcome.nextButton.getText().toString());
        assertEquals(View.GONE, welcome.skipButton.getVisibility());
        welcome.nextButton.performClick();
        assertEquals(FizzyMainActivity.class.getName(), startedClass(welcome));

        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        skipped.skipButton.performClick();
        assertEquals(FizzyMainActivity.class.getName(), startedClass(skipped));
    }

    // Each drawer row shows its section under its title and hides the others.
    @Test
    public void eachDrawerRowShowsItsSection() {
        signedIn();
        FizzyMainActivity main = Robolectric.buildActivity(FizzyMainActivity.class).setup().get();
        // Before any click the shell opens on the people-nearby section.
        assertShown(main, main.peopleNearbyFragment, R.string.drawer_people_nearby);
        // Rows pair a drawer id with its expected toolbar title; sections lists the fragments in
        // the same order, and the last row returns to the first section.
        int[][] rows = {
                {R.id.drawer_vip, R.string.drawer_vip},
                {R.id.drawer_messages, R.string.title_activity_dialogs},
                {R.id.drawer_settings, R.string.drawer_settings},
                {R.id.drawer_profile, R.string.profile},
                {R.id.drawer_people_nearby, R.string.drawer_people_nearby},
        };
        Fragment[] sections = {main.vipFragment, main.dialogsFragment, main.settingFragment,
                main.profileFragment, main.peopleNearbyFragment};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i][0]).performClick();
            // Switching sections is only asserted after the main looper has run what the click
            // posted.
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, sections[i], rows[i][1]);
        }
    }

    @Test
    public void drawerShellKeepsItsSectionWhenRecreated() {
        signedIn();
        ActivityController<FizzyMainActivity> controller = Robolectric.buildActivity(FizzyMainActivity.class).setup();
        controller.get().findViewById(R.id.drawer_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FizzyMainActivity main = controller.recreate().get();
        // Exactly five fragments after recreation, one per section, so the restored ones are not
        // joined by new copies.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        assertShown(main, main.vipFragment, R.string.drawer_vip);
    }

    static void assertShown(FizzyMainActivity main, Fragment section, int title) {
        // The title must match, and of the five sections only the given one (compared by identity)
        // may be not hidden.
        assertEquals(main.getString(title), main.toolbarTitle.getText().toString());
        for (Fragment f : new Fragment[]{main.peopleNearbyFragment, main.vipFragment, main.dialogsFragment,
                main.settingFragment, main.profileFragment}) {
            assertEquals(f != section, f.isHidden());
        }
    }

    // Each bottom tab shows its section; "pageId" picks the first one.
    @Test
    public void eachBottomTabShowsItsSection() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no pageId extra the first section is the stream.
        assertTrue(main.currentFragment instanceof StreamFragment);
        // Tabs end on nav_stream so the loop also checks going back to the starting tab.
        int[] tabs = {R.id.nav_messages, R.id.nav_finder, R.id.nav_notifications, R.id.nav_menu, R.id.nav_stream};
        Class<?>[] sections = {DialogsFragment.class, FinderFragment.class, NotificationsFragment.class,
                MenuFragment.class, StreamFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(sections[i].isInstance(main.currentFragment));
            assertTrue(main.currentFragment.isVisible());
        }

        // The extra pageId 5 must open the screen on DialogsFragment.
        Intent messages = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pageId", 5);
        MainActivity second = Robolectric.buildActivity(MainActivity.class, messages).setup().get();
        assertTrue(second.currentFragment instanceof DialogsFragment);
    }

    // The finder tab's pages take the filter dialogs' choices (MainActivity hands them on).
    @Test
    public void finderTabHandsTheSexFilterToItsNearbyPage() {
        signedIn();
        App.getInstance().setLat(39.90);
        App.getInstance().setLng(116.40);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        for (int sex = 0; sex < 2; sex++) {
            Account a = b.addAccount("near" + sex, "secret1");
            a.sex = sex;
            a.lat = 39.91;
            a.lng = 116.40;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_finder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FinderFragment finder = (FinderFragment) main.currentFragment;
        // The nearby page is created and loaded asynchronously, so the test waits until it exists
        // and holds both profiles.
        idleUntil(() -> finder.peopleNearbyFragment != null && finder.peopleNearbyFragment.profiles.size() == 2);

        shadowOf(main).clickMenuItem(R.id.action_nearby_sex);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking list row 1 and confirming must narrow the list to the single sex 1 profile.
        dialog.getListView().setItemChecked(1, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> finder.peopleNearbyFragment.profiles.size() == 1);
        assertEquals(1, finder.peopleNearbyFragment.profiles.get(0).getSex());
    }

    @Test
    public void mainScreenKeepsItsTabWhenRecreated() {
        signedIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.nav_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.recreate().get();
        // Recreation restores the tab through posted work, so the looper is idled again before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.currentFragment instanceof NotificationsFragment);
        assertTrue(main.currentFragment.isVisible());
        assertEquals(main.getString(R.string.title_activity_notifications), main.getSupportActionBar().getTitle().toString());
    }

    // A badge shows its count when not zero, and the update_badges broadcast refreshes it.
    @Test
    public void badgesShowTheirCountsAndFollowTheBroadcast() {
        signedIn();
        // Guests and matches are set too, but only the notifications tab, the menu tab and the
        // messages tab are checked.
        App.getInstance().setNotificationsCount(3);
        App.getInstance().setGuestsCount(2);
        App.getInstance().setMatchesCount(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("3", badge(main, R.id.nav_notifications));
        assertEquals("3", badge(main, R.id.nav_menu));
        assertNull(badge(main, R.id.nav_messages));

        App.getInstance().setNotificationsCount(0);
        App.getInstance().setMessagesCount(4);
        // setPackage keeps the broadcast inside the app; it is delivered on the main looper, hence
        // the idle.
        main.sendBroadcast(new Intent("update_badges").setPackage(main.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(badge(main, R.id.nav_notifications));
        assertEquals("4", badge(main, R.id.nav_messages));
    }

    static String badge(MainActivity main, int tab) {
        BottomNavigationItemView item = main.findViewById(tab);
        return item.getChildCount() < 3 ? null : ((TextView) item.getChildAt(2)).getText().toString();
    }

    // The banner loads only with ads on; a failed load hides it; ads off hides its container.
    @Test
    public void bannerFollowsTheAdsSetting() {
        signedIn();
        App.getInstance().setAdsMode(1);
        // With ads on, the container is visible right after setup; only after idling is the banner
        // itself expected to be gone, after its load has failed.
        MainActivity withAds = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, withAds.adContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, withAds.adView.getVisibility());

        App.getInstance().setAdsMode(0);
        MainActivity noAds = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, noAds.adContainer.getVisibility());
    }

    // The menu tab's rows open their screens for the signed-in user.
    @Test
    public void menuRowsOpenTheirScreens() {
        Account me = signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = main.currentFragment.getView();
        // Each row is the row's view id, the activity it must start and the long extra that must
        // carry the user's id, or null when no extra is checked.
        Object[][] rows = {
                {R.id.menu_my_profile, ProfileActivity.class, "profileId"},
                {R.id.menu_gallery, GalleryActivity.class, "profileId"},
                {R.id.menu_friends, FriendsActivity.class, "profileId"},
                {R.id.menu_likes, LikesActivity.class, "profileId"},
                {R.id.menu_liked, LikedActivity.class, "itemId"},
                {R.id.menu_matches, MatchesActivity.class, "profileId"},
                {R.id.menu_guests, GuestsActivity.class, null},
                {R.id.menu_upgrades, UpgradesActivity.class, null},
                {R.id.menu_settings, SettingsActivity.class, null},
        };
        for (Object[] row : rows) {
            menu.findViewById((Integer) row[0]).performClick();
            // Taken off the queue, so each row sees only the intent its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            if (row[2] != null) assertEquals(me.id, started.getLongExtra((String) row[2], 0));
        }
    }
}
