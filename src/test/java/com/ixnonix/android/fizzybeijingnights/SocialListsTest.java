/*
 * Opens each social-list screen for a user created in signIn, waits for its adapter to fill, and
 * checks rows, counts and the backend's relations. Likes, visits, blocks, friendships and image
 * likes are created directly through SocialApi or ProfileApi before a screen opens, so each list's
 * expected content is known. The list, title and blockedName helpers read rows back. title forces
 * a measure and layout of the RecyclerView so that rows are bound before it looks them up by
 * position. Some tests cut the session or the connection to check that failed actions leave rows
 * and backend state unchanged.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.ProfileTest.open;
import static com.ixnonix.android.fizzybeijingnights.SettingsScreensTest.offline;
import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Account;
import backend.Backend;
import backend.SocialApi;

/** The social lists: guests, fans, liked, likers, matches, friends, notifications, blacklist, hot game. */
@RunWith(RobolectricTestRunner.class)
public class SocialListsTest {
    @Rule
    public TestBackend server = new TestBackend();

    Backend b;
    SocialApi social;
    Account me;

    /**
     * Runs before each test: it creates "me" and puts its id and a new backend token on App, so
     * the screens' requests go out as this user.
     */
    @Before
    public void signIn() {
        b = server.backend;
        social = SocialApi.of(b);
        me = b.addAccount("me", "secret1");
        me.fullname = "Me";
        App.getInstance().setId(me.id);
        App.getInstance().setAccessToken(b.newToken(me));
    }

    static RecyclerView list(android.app.Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    static String title(RecyclerView rv, int position) {
        // Measuring and laying out at exactly 480 by 4000 binds the rows that fit, so
        // findViewByPosition can return one. A position that fails to fit gives null, and the next
        // line then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        View item = rv.getLayoutManager().findViewByPosition(position);
        return ((TextView) item.findViewById(R.id.title_label)).getText().toString();
    }

    @Test
    public void guestsShowAndClearAll() {
        Account ann = server.account("Ann", "secret1");
        // Ann is recorded as a guest of me, which is the entry the clear-all later removes from
        // social.guests.
        social.visit(me.id, ann.id);
        App.getInstance().setGuestsCount(1);
        GuestsActivity a = open(GuestsActivity.class, null);
        RecyclerView rv = list(a);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Ann", title(rv, 0));
        // Opening the guest list resets App's guest count from 1 to 0.
        assertEquals(0, App.getInstance().getGuestsCount());

        // Clear all empties the backend's guest entry for me, and the list then shows the
        // empty-list message.
        shadowOf(a).clickMenuItem(R.id.action_remove_all);
        idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertFalse(social.guests.containsKey(me.id));
        assertEquals(a.getString(R.string.label_empty_list), ((TextView) a.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void guestsLoadNextPageAtTheEnd() {
        // With 25 guests the first load shows 20, and scrolling past the end loads the remaining
        // 5.
        for (int i = 0; i < 25; i++) social.visit(me.id, server.account("g" + i, "secret1").id);
        GuestsActivity a = open(GuestsActivity.class, null);
        RecyclerView rv = list(a);
        idleUntil(() -> rv.getAdapter().getItemCount() == 20);
        // An 800-pixel viewport, unlike title's 4000, lets scrollBy actually reach the last row
        // and trigger the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.scrollBy(0, 100000);
        idleUntil(() -> rv.getAdapter().getItemCount() == 25);
    }

    @Test
    public void fansLikedAndMatches() {
        Account ann = server.account("Ann", "secret1"), bob = server.account("Bob", "secret1");
        Account cy = server.account("Cy", "secret1");
        social.like(ann.id, me.id);
        social.like(bob.id, me.id);
        social.like(me.id, bob.id);
        social.like(me.id, cy.id);

        RecyclerView fans = list(open(LikesActivity.class, new Intent().putExtra("profileId", me.id)));
        idleUntil(() -> fans.getAdapter().getItemCount() == 2);
        assertEquals("Bob", title(fans, 0));

        RecyclerView liked = list(open(LikedActivity.class, null));
        idleUntil(() -> liked.getAdapter().getItemCount() == 2);
        assertEquals("Cy", title(liked, 0));

        RecyclerView matches = list(open(MatchesActivity.class, new Intent().putExtra("profileId", me.id)));
        idleUntil(() -> matches.getAdapter().getItemCount() == 1);
        assertEquals("Bob", title(matches, 0));
    }

    @Test
    public void friendsListOpensAFriendsProfile() {
        Account ann = server.account("Ann", "secret1");
        // Friendship goes through ProfileApi rather than SocialApi, but is read the same way
        // through the profileId extra.
        backend.ProfileApi.get(b).makeFriends(me.id, ann.id);
        FriendsActivity a = open(FriendsActivity.class, new Intent().putExtra("profileId", me.id));
        RecyclerView rv = list(a);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View item = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("Ann", ((TextView) item.findViewById(R.id.fullname)).getText().toString());
        ((android.view.ViewGroup) item.findViewById(R.id.parent)).getChildAt(0).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ann.id, opened.getLongExtra("profileId", 0));
    }

    @Test
    public void likersOfAPhoto() {
        Account ann = server.account("Ann", "secret1");
        // Likers are keyed by the image id passed as itemId, not by a profile id.
        SocialApi.Image img = social.addImage(me.id, b.fileUrl("p.png"));
        social.likeImage(img.id, ann.id);
        RecyclerView rv = list(open(LikersActivity.class, new Intent().putExtra("itemId", img.id)));
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Ann", title(rv, 0));
    }

    @Test
    public void emptyListShowsItsMessage() {
        // No profileId extra is given; the test waits for the profile.getFans call, then for the
        // empty message.
        LikesActivity a = open(LikesActivity.class, null);
        idleUntil(() -> b.calls.contains("profile.getFans"));
        TextView message = (TextView) a.findViewById(R.id.message);
        idleUntil(() -> message.getText().toString().equals(a.getString(R.string.label_empty_list)));
        assertEquals(View.VISIBLE, message.getVisibility());
    }

    @Test
    public void blacklistUnblock() throws InterruptedException {
        // Blocks Ann, Bob and Cid in that order. Ann shows at position 2, so rows 0 and 1, taken
        // before any click, are Cid and Bob.
        for (String name : new String[]{"Ann", "Bob", "Cid"}) social.block(me.id, server.account(name, "secret1").id);
        BlackListActivity a = open(BlackListActivity.class, null);
        ListView lv = (ListView) a.findViewById(R.id.listView);
        idleUntil(() -> lv.getAdapter().getCount() == 3);
        View first = lv.getAdapter().getView(0, null, lv), second = lv.getAdapter().getView(1, null, lv);
        assertEquals("Ann", blockedName(lv, 2));
        // The second row is unblocked before the first one's answer is shown: each answer removes its own row.
        first.findViewById(R.id.blockedAction).performClick();
        // Sleeps rather than idling, up to 500 rounds of 10 ms until the backend drops the first
        // block and then 300 ms more, so the app's handling of the first answer has not run on the
        // main looper when the second click is made.
        for (int i = 0; i < 500 && social.blacklist().get(me.id).size() == 3; i++) Thread.sleep(10);
        Thread.sleep(300);
        second.findViewById(R.id.blockedAction).performClick();
        // Each answer removes its own row, so Cid and Bob go and Ann is left alone, both in the
        // list and in the backend's set.
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        assertEquals("Ann", blockedName(lv, 0));
        assertEquals(java.util.Collections.singleton(server.backend.byUsername("Ann").id), social.blacklist().get(me.id));
    }

    static String blockedName(ListView lv, int position) {
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.blockedUserFullname)).getText().toString();
    }

    @Test
    public void aRefusedUnblockKeepsTheRow() {
        Account ann = server.account("Ann", "secret1");
        social.block(me.id, ann.id);
        BlackListActivity a = open(BlackListActivity.class, null);
        ListView lv = (ListView) a.findViewById(R.id.listView);
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        // Collects the URLs of finished requests, because a refused unblock changes nothing on
        // screen that the test could wait for.
        java.util.Set<String> answered = java.util.concurrent.ConcurrentHashMap.newKeySet();
        App.getInstance().getRequestQueue().addRequestFinishedListener(r -> answered.add(r.getUrl()));
        server.backend.tokens.clear(); // the session has ended on the server, which answers with an error
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.blockedAction).performClick();
        idleUntil(() -> answered.stream().anyMatch(u -> u.contains("blacklist.remove")));
        // The error answer leaves both the row and the block in place.
        assertEquals(1, lv.getAdapter().getCount());
        assertTrue(social.blocks(me.id, ann.id));
    }

    @Test
    public void hotgameFiltersBySex() {
        // Me and App share one point with Ann and Bob close by, so both show before any filter is
        // applied.
        me.lat = 39.9;
        me.lng = 116.4;
        App.getInstance().setLat(39.9);
        App.getInstance().setLng(116.4);
        Account ann = server.account("Ann", "secret1"), bob = server.account("Bob", "secret1");
        // Choosing hotgameFemale in the settings dialog keeps only Ann, whose sex is 1, so the
        // list drops from 2 rows to 1.
        ann.sex = 1;
        bob.sex = 0;
        ann.lat = bob.lat = 39.91;
        ann.lng = bob.lng = 116.41;
        HotgameActivity a = open(HotgameActivity.class, null);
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
        Account ann = server.account("Ann", "secret1");
        social.block(me.id, ann.id);
        BlackListActivity a = open(BlackListActivity.class, null);
        ListView lv = (ListView) a.findViewById(R.id.listView);
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        offline();
        // The toast is checked with no waiting at all, since an offline click makes no request and
        // the block stays.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.blockedAction).performClick();
        assertEquals(a.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        assertTrue(social.blocks(me.id, ann.id));
    }

    @Test
    public void pairShowsTheAnnouncement() {
        PairActivity a = open(PairActivity.class, null);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.re_message);
        // The adapter holds one item straight after opening, with no backend wait, and the no-date
        // layout is hidden.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.layout_nodate).getVisibility());
    }

    @Test
    public void locationPromptOpensSettingsAndFinishesOnReturn() {
        LocationActivity a = open(LocationActivity.class, null);
        a.findViewById(R.id.openSettings).performClick();
        // The prompt starts location settings for a result. Any result, here a cancel, finishes
        // the activity with RESULT_OK.
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(a).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
