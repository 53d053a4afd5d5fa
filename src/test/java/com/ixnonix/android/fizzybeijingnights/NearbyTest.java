/*
 * Drives the people-nearby fragment inside the main activity under Robolectric, against the test
 * backend that a JUnit rule supplies, and checks cards, likes, super likes, filters, location and
 * permission handling. Each test starts from signIn, which signs in one account, places the app at
 * 39.90, 116.40 and grants fine location. It then places other accounts at set distances with
 * near, opens the main activity and finds the fragment by its "nearby" tag. idleUntil waits for
 * the backend's answers before the test checks the fragment's profiles list, its views, and the
 * likes and calls the backend recorded. Tests that need no location or no permission undo that
 * shared starting state before opening the screen.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Account;
import backend.Backend;
import backend.SocialApi;

/** People nearby: the cards, like / super like / match, the super-like limit and the filters. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    /**
     * JUnit builds a new instance of this class for every test, so each test gets its own rule
     * object and its own backend field.
     */
    @Rule
    public TestBackend server = new TestBackend();

    Backend b;
    /**
     * Seeds likes from other accounts (social.like) and reads back what the app sent (liked,
     * likes), all against the same backend the app talks to.
     */
    SocialApi social;
    Account me;

    /**
     * Runs before every test: the app singleton gets the account's id and a newly issued token, so
     * the fragment's requests are made as this account from the first load on.
     */
    @Before
    public void signIn() {
        b = server.backend;
        social = SocialApi.of(b);
        me = b.addAccount("me", "secret1");
        App.getInstance().setId(me.id);
        App.getInstance().setAccessToken(b.newToken(me));
        App.getInstance().setLat(39.90);
        App.getInstance().setLng(116.40);
        // Without this grant the fragment shows its permission screen and sends no search, as
        // withoutPermissionThePermissionScreenShows checks.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Creates a 25-year-old account due north of the app's position. One degree of latitude is
     * about 111 km, so km / 111.0 turns a distance into a latitude offset: 5 km gives 39.90 +
     * 0.045 = 39.945, and 300 km gives 39.90 + 2.70 = 42.60.
     */
    Account near(String name, int sex, double km) {
        Account a = b.addAccount(name, "secret1");
        a.fullname = name;
        a.sex = sex;
        a.age = 25;
        a.lat = 39.90 + km / 111.0;
        a.lng = 116.40;
        return a;
    }

    /**
     * Each call builds and fully sets up a new main activity, so its fragment loads cards from
     * whatever the backend holds at that moment.
     */
    PeopleNearbyFragment open() {
        return nearby(Robolectric.buildActivity(FizzyMainActivity.class).setup().get());
    }

    /**
     * setup() must already have attached the fragment under the tag "nearby"; the assertion fails
     * the test here and not with a null pointer later.
     */
    static PeopleNearbyFragment nearby(FizzyMainActivity main) {
        PeopleNearbyFragment f = (PeopleNearbyFragment) main.getSupportFragmentManager().findFragmentByTag("nearby");
        assertNotNull(f);
        return f;
    }

    @Test
    public void likeACardIsStoredAndTheLastCardShowsNoFound() {
        Account ann = near("Ann", 1, 5);
        // At 300 km north this account is expected to fall outside the search, so exactly one
        // card, Ann's, arrives.
        near("Far", 1, 300);
        org.robolectric.android.controller.ActivityController<FizzyMainActivity> screen =
                Robolectric.buildActivity(FizzyMainActivity.class).setup();
        PeopleNearbyFragment f = nearby(screen.get());
        idleUntil(() -> f.profiles.size() == 1);
        assertEquals("Ann", f.profiles.get(0).getFullname());

        f.likeIcon.performClick();
        // The like reaches the backend asynchronously; the wait ends once the backend has recorded
        // it.
        idleUntil(() -> social.liked(me.id, ann.id));
        // An always-true condition serves as a plain settle step, so the fragment can react to the
        // now empty card stack before the visibility check.
        idleUntil(() -> true);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.layout_nofound).getVisibility());

        // The first like's hint outlives a turn: it still names the card, and its undo puts the card back.
        FizzyMainActivity main = screen.recreate().get();
        PeopleNearbyFragment turned = nearby(main);
        android.app.Dialog hint = ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("first")).getDialog();
        assertEquals(main.getString(R.string.first_like_hint, "Ann"), ((TextView) hint.findViewById(R.id.tv_firstlike)).getText().toString());
        hint.findViewById(R.id.tv_undo).performClick();
        // Undo runs on the restored fragment, which gets Ann's card back as its one profile, and
        // the hint dialog closes.
        assertEquals(1, turned.profiles.size());
        assertFalse(hint.isShowing());
    }

    @Test
    public void aLikeBackOpensTheMatchDialog() {
        Account ann = near("Ann", 1, 5);
        // Ann has already liked the signed-in account, so the like below completes a mutual match.
        social.like(ann.id, me.id);
        PeopleNearbyFragment f = open();
        idleUntil(() -> f.profiles.size() == 1);
        f.likeIcon.performClick();
        idleUntil(() -> matchText() != null);
        TextView text = matchText();
        assertEquals("You and Ann like each other", text.getText().toString());

        // Share: the sheet opens, and WeChat's button sends and closes it.
        ((View) text.getParent()).findViewById(R.id.tv_share).performClick();
        android.app.Dialog sheet = null;
        // Among all dialogs shown so far, the open one holding the iv_wx button is taken as the
        // share sheet.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.iv_wx) != null) sheet = d;
        assertNotNull(sheet);
        sheet.findViewById(R.id.iv_wx).performClick();
        assertFalse(sheet.isShowing());
    }

    /**
     * Finds the open match dialog by its tv_matchok view. It returns null until such a dialog
     * shows, which lets idleUntil poll it.
     */
    static TextView matchText() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_matchok) != null) return (TextView) d.findViewById(R.id.tv_matchok);
        }
        return null;
    }

    @Test
    public void superLikesStopAtTwoADayForNonVip() {
        near("A", 1, 1);
        near("B", 1, 2);
        near("C", 1, 3);
        // firstLike is set to false in the firstsuperlike preferences before the fragment opens,
        // so the test starts past the first-time state.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstsuperlike", Context.MODE_PRIVATE)
                .edit().putBoolean("firstLike", false).commit();
        PeopleNearbyFragment f = open();
        idleUntil(() -> f.profiles.size() == 3);
        View superLike = f.superLikeIcon;
        superLike.performClick();
        superLike.performClick();
        // Two super likes must reach the backend before the third click, which is expected to be
        // refused.
        idleUntil(() -> social.likes.containsKey(me.id) && social.likes.get(me.id).size() == 2);
        superLike.performClick();
        idleUntil(() -> true);
        // The two accepted super likes took two of the three cards. The refused one leaves the
        // third card in place and shows the limit dialog tagged "spl".
        assertEquals(1, f.profiles.size());
        android.support.v4.app.DialogFragment limit = (android.support.v4.app.DialogFragment) f.getFragmentManager().findFragmentByTag("spl");
        assertNotNull(limit);
        assertEquals(2, social.likes.get(me.id).size());
        // It names the card and counts down to midnight.
        String name = f.profiles.get(0).getFullname();
        assertTrue(((TextView) limit.getDialog().findViewById(R.id.tv_title)).getText().toString().contains(name));
        // Two digits followed by either ":mm:ss" or "m..s", so both "05:12:30" and "12m05s" match.
        assertTrue(((TextView) limit.getDialog().findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d(:\\d\\d:\\d\\d|m\\d\\ds)"));
        // "Get VIP" opens the VIP offer in place of the limit dialog.
        limit.getDialog().findViewById(R.id.tv_getvip).performClick();
        idleUntil(() -> f.getFragmentManager().findFragmentByTag("vip") != null);
        assertFalse(limit.isAdded());
    }

    @Test
    public void aHandSwipeAfterTheSuperLikeLimitIsAPlainLike() {
        near("A", 1, 1);
        near("B", 1, 2);
        // The preferences claim two super likes already used, and a wait that lasts one more hour
        // (3600000 ms), so the next super like hits the limit at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstsuperlike", Context.MODE_PRIVATE).edit()
                .putBoolean("firstLike", false).putInt("spcount", 2)
                .putLong("cansuperliketime", System.currentTimeMillis() + 3600000L).commit();
        PeopleNearbyFragment f = open();
        idleUntil(() -> f.profiles.size() == 2);
        f.superLikeIcon.performClick();
        idleUntil(() -> f.getFragmentManager().findFragmentByTag("spl") != null);
        // The card is then dragged right by hand (the drag callback's own swipe).
        com.ixnonix.android.fizzybeijingnights.tantan.CardSwipeCallback drag =
                org.robolectric.util.ReflectionHelpers.getField(f, "swipeCallback");
        drag.swipeLike(f.recyclerView);
        idleUntil(() -> social.likes.containsKey(me.id));
        // The count stays at 2: the drag after the limit is sent as a like, but not counted as a
        // super like.
        assertEquals(2, f.firstSuperLikePrefs.getInt("spcount", 0));
    }

    @Test
    public void theSexFilterNarrowsTheCards() {
        near("Ann", 1, 5);
        near("Bob", 0, 5);
        PeopleNearbyFragment f = open();
        idleUntil(() -> f.profiles.size() == 2);

        shadowOf(f.getActivity()).clickMenuItem(R.id.action_nearby_sex);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().setItemChecked(1, true);   // women
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ann was made with sex 1 and Bob with 0, so only Ann's card should remain after the
        // filter is applied.
        idleUntil(() -> f.profiles.size() == 1);
        assertEquals("Ann", f.profiles.get(0).getFullname());
    }

    @Test
    public void noRequestWithoutALocation() {
        // A position of 0, 0 is treated as no location.
        App.getInstance().setLat(0);
        App.getInstance().setLng(0);
        near("Ann", 1, 5);
        PeopleNearbyFragment f = open();
        idleUntil(() -> true);
        // With no location the app.findUser search is never sent, and the spotlight view shows
        // instead of cards.
        assertFalse(b.calls.contains("app.findUser"));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.spotlight).getVisibility());
    }

    @Test
    public void undoIsForVipOnly() {
        near("Ann", 1, 5);
        PeopleNearbyFragment f = open();
        idleUntil(() -> f.profiles.size() == 1);
        // A dislike removes the card at once, with no backend round trip to wait for.
        f.noLikeIcon.performClick();
        assertTrue(f.profiles.isEmpty());
        // For a non-VIP account, undo leaves the stack empty and opens the VIP offer tagged "vip".
        f.backIcon.performClick();
        idleUntil(() -> true);
        assertTrue(f.profiles.isEmpty());
        assertNotNull(f.getFragmentManager().findFragmentByTag("vip"));
    }

    @Test
    public void withoutPermissionThePermissionScreenShows() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PeopleNearbyFragment f = open();
        idleUntil(() -> true);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.permission_spotlight).getVisibility());
        assertFalse(b.calls.contains("app.findUser"));
    }

    @Test
    public void theSecondSwipeWithoutAPhotoAsksForOne() {
        // Signs the account in through the rule as well, before the fragment opens.
        server.signIn(me);
        near("A", 1, 1);
        near("B", 1, 2);
        near("C", 1, 3);
        PeopleNearbyFragment f = open();
        idleUntil(() -> f.profiles.size() == 3);
        // Two dislikes in a row. After the second, the app is expected to ask for a profile photo
        // in the dialog tagged "addp".
        f.noLikeIcon.performClick();
        f.noLikeIcon.performClick();
        idleUntil(() -> true);
        assertNotNull(f.getFragmentManager().findFragmentByTag("addp"));
    }

    @Test
    public void aGrantedLocationFixIsStoredAndLoadsTheCards() {
        // Starts with no permission and no stored position, so cards can load only after the
        // grant.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        App.getInstance().setLat(0);
        App.getInstance().setLng(0);
        near("Ann", 1, 5);
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and given a last known location at the same spot as the app's usual
        // position, timed now.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.90);
        fix.setLongitude(116.40);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        PeopleNearbyFragment f = open();
        f.grantPermissionButton.performClick();
        // The permission request is expected to go out with request code 3, which the simulated
        // answer below repeats.
        assertEquals(3, shadowOf(f.getActivity()).getLastRequestedPermission().requestCode);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The answer is delivered to the activity by hand, with coarse and fine both granted. The
        // fragment then reads the location, stores it and loads the cards.
        f.getActivity().onRequestPermissionsResult(3, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        idleUntil(() -> f.profiles.size() == 1);
        assertEquals(View.GONE, f.getView().findViewById(R.id.permission_spotlight).getVisibility());
        // The latitude of the last known location has been written to the app singleton.
        assertEquals(39.90, App.getInstance().getLat(), 1e-6);
    }

    @Test
    public void aCardOpensItsDetailsAndTheirLikeSwipesIt() {
        Account ann = near("Ann", 1, 5);
        PeopleNearbyFragment f = open();
        idleUntil(() -> f.profiles.size() == 1);
        // The list is measured and laid out at 480x800 so that its card views exist as children
        // that can be clicked.
        f.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        f.recyclerView.layout(0, 0, 480, 800);
        // The last child is clicked as the top card of the stack.
        f.recyclerView.getChildAt(f.recyclerView.getChildCount() - 1).performClick();
        android.content.Intent details = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(com.ixnonix.android.fizzybeijingnights.activity.UserDetailsActicity.class.getName(), details.getComponent().getClassName());
        assertEquals(ann.id, ((com.ixnonix.android.fizzybeijingnights.model.Profile) details.getParcelableExtra("profile")).getId());

        // The details screen's answer is simulated with request code 1002 and type "like",
        // matching what ProfileTest's likeFromUserDetailsAnswersTheCardScreen sees that screen
        // return. The fragment then likes and removes the card.
        shadowOf(f.getActivity()).receiveResult(details, 1002, new android.content.Intent().putExtra("type", "like"));
        idleUntil(() -> social.liked(me.id, ann.id));
        assertTrue(f.profiles.isEmpty());
    }

    @Test
    public void aNewCityReloadsTheCardsThere() {
        near("Ann", 1, 5);
        // An account far from the Beijing position, so it is found only after the city changes.
        Account sh = b.addAccount("Shanghai", "secret1");
        sh.fullname = "Shanghai";
        sh.lat = 31.23;
        sh.lng = 121.47;
        PeopleNearbyFragment f = open();
        idleUntil(() -> f.profiles.size() == 1);
        f.getView().findViewById(R.id.layout_changeLocation).performClick();
        android.content.Intent pick = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        // The city screen stores the city (as its save answer does) and answers 1001.
        App.getInstance().setLatitude(31.23);
        App.getInstance().setLongitude(121.47);
        // The result carries no data. The fragment is expected to read the new city from the
        // singleton and search there.
        shadowOf(f.getActivity()).receiveResult(pick, 1001, null);
        idleUntil(() -> f.profiles.size() == 1 && f.profiles.get(0).getFullname().equals("Shanghai"));
    }
}
