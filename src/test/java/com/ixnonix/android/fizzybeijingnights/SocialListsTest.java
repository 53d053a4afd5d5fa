package com.ixnonix.android.fizzybeijingnights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Account;
import backend.Backend;
import backend.SocialApi;

/** The social lists: guests, fans, liked, likers, matches, friends, notifications, blacklist, hot game. */
@RunWith(RobolectricTestRunner.class)
public class SocialListsTest {
    Backend b;
    SocialApi social;
    Account me;

    @Before
    public void signIn() {
        b = Backend.start();
        social = SocialApi.of(b);
        me = b.addAccount("me", "secret1");
        me.fullname = "Me";
        App.getInstance().setId(me.id);
        App.getInstance().setAccessToken(b.newToken(me));
    }

    @After
    public void stop() {
        TestBackend.endRequests();
        b.stop();
    }

    Account user(String name) {
        Account a = b.addAccount(name, "secret1");
        a.fullname = name;
        return a;
    }

    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends android.app.Activity> T start(Class<T> c, Intent intent) {
        ActivityController<T> ctl = intent == null ? Robolectric.buildActivity(c) : Robolectric.buildActivity(c, intent);
        return ctl.setup().get();
    }

    static RecyclerView list(android.app.Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    static String title(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        View item = rv.getLayoutManager().findViewByPosition(position);
        return ((TextView) item.findViewById(R.id.title_label)).getText().toString();
    }

    @Test
    public void guestsShowAndClearAll() {
        Account ann = user("Ann");
        social.visit(me.id, ann.id);
        App.getInstance().setGuestsCount(1);
        GuestsActivity a = start(GuestsActivity.class, null);
        RecyclerView rv = list(a);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Ann", title(rv, 0));
        assertEquals(0, App.getInstance().getGuestsCount());

        shadowOf(a).clickMenuItem(R.id.action_remove_all);
        idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertFalse(social.guests.containsKey(me.id));
        assertEquals(a.getString(R.string.label_empty_list), ((TextView) a.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void guestsLoadNextPageAtTheEnd() {
        for (int i = 0; i < 25; i++) social.visit(me.id, user("g" + i).id);
        GuestsActivity a = start(GuestsActivity.class, null);
        RecyclerView rv = list(a);
        idleUntil(() -> rv.getAdapter().getItemCount() == 20);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.scrollBy(0, 100000);
        idleUntil(() -> rv.getAdapter().getItemCount() == 25);
    }

    @Test
    public void fansLikedAndMatches() {
        Account ann = user("Ann"), bob = user("Bob"), cy = user("Cy");
        social.like(ann.id, me.id);
        social.like(bob.id, me.id);
        social.like(me.id, bob.id);
        social.like(me.id, cy.id);

        RecyclerView fans = list(start(LikesActivity.class, new Intent().putExtra("profileId", me.id)));
        idleUntil(() -> fans.getAdapter().getItemCount() == 2);
        assertEquals("Bob", title(fans, 0));

        RecyclerView liked = list(start(LikedActivity.class, null));
        idleUntil(() -> liked.getAdapter().getItemCount() == 2);
        assertEquals("Cy", title(liked, 0));

        RecyclerView matches = list(start(MatchesActivity.class, new Intent().putExtra("profileId", me.id)));
        idleUntil(() -> matches.getAdapter().getItemCount() == 1);
        assertEquals("Bob", title(matches, 0));
    }

    @Test
    public void friendsListOpensAFriendsProfile() {
        Account ann = user("Ann");
        backend.ProfileApi.get(b).makeFriends(me.id, ann.id);
        FriendsActivity a = start(FriendsActivity.class, new Intent().putExtra("profileId", me.id));
        RecyclerView rv = list(a);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View item = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("Ann", ((TextView) item.findViewById(R.id.fullname)).getText().toString());
        ((android.view.ViewGroup) item.findViewById(R.id.parent)).getChildAt(0).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ann.id, opened.getLongExtra("profileId", 0));
    }

    @Test
    public void likersOfAPhoto() {
        Account ann = user("Ann");
        SocialApi.Image img = social.addImage(me.id, b.fileUrl("p.png"));
        social.likeImage(img.id, ann.id);
        RecyclerView rv = list(start(LikersActivity.class, new Intent().putExtra("itemId", img.id)));
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Ann", title(rv, 0));
    }

    @Test
    public void emptyListShowsItsMessage() {
        LikesActivity a = start(LikesActivity.class, null);
        idleUntil(() -> b.calls.contains("profile.getFans"));
        TextView message = (TextView) a.findViewById(R.id.message);
        idleUntil(() -> message.getText().toString().equals(a.getString(R.string.label_empty_list)));
        assertEquals(View.VISIBLE, message.getVisibility());
    }

    @Test
    public void blacklistUnblock() {
        Account ann = user("Ann");
        social.block(me.id, ann.id);
        BlackListActivity a = start(BlackListActivity.class, null);
        ListView lv = (ListView) a.findViewById(R.id.listView);
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.blockedUserFullname)).getText().toString());
        row.findViewById(R.id.blockedAction).performClick();
        idleUntil(() -> lv.getAdapter().getCount() == 0);
        assertFalse(social.blocks(me.id, ann.id));
    }

    @Test
    public void hotgameFiltersBySex() {
        me.lat = 39.9;
        me.lng = 116.4;
        App.getInstance().setLat(39.9);
        App.getInstance().setLng(116.4);
        Account ann = user("Ann"), bob = user("Bob");
        ann.sex = 1;
        bob.sex = 0;
        ann.lat = bob.lat = 39.91;
        ann.lng = bob.lng = 116.41;
        HotgameActivity a = start(HotgameActivity.class, null);
        RecyclerView rv = list(a);
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        shadowOf(a).clickMenuItem(R.id.action_hotgame_settings);
        idleUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.RadioGroup) d.findViewById(R.id.hotgameGender)).check(R.id.hotgameFemale);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Ann", title(rv, 0));
    }

    @Test
    public void offlineUnblockOnlyToasts() {
        // a plain rule of the blacklist row: without a connection nothing is sent
        Account ann = user("Ann");
        social.block(me.id, ann.id);
        BlackListActivity a = start(BlackListActivity.class, null);
        ListView lv = (ListView) a.findViewById(R.id.listView);
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        shadowOf((android.net.ConnectivityManager) a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.blockedAction).performClick();
        assertEquals(a.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        assertTrue(social.blocks(me.id, ann.id));
    }

    @Test
    public void pairShowsTheAnnouncement() {
        PairActivity a = start(PairActivity.class, null);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.re_message);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.layout_nodate).getVisibility());
    }

    @Test
    public void locationPromptOpensSettingsAndFinishesOnReturn() {
        LocationActivity a = start(LocationActivity.class, null);
        a.findViewById(R.id.openSettings).performClick();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(a).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
