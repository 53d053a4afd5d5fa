/*
 * Tests of MainActivity's notifications page, opened with pageId 6 so that a NotificationsFragment
 * sits in container_body. signIn links the app to a backend account as NearbyTest does. Notices
 * are seeded through SocialApi, and each test polls the fragment's notifications list until the
 * request lands. Tests then use the row dialog and the menu items, and check SocialApi's friends
 * and notices maps for the server side.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.ProfileTest.open;
import static com.ixnonix.android.fizzybeijingnights.SocialListsTest.list;
import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Account;
import backend.Backend;
import backend.SocialApi;

/** The notifications tab of MainActivity, and the friends list a friend request leads to. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Rule
    public TestBackend server = new TestBackend();

    Backend b;
    SocialApi social;
    Account me;

    @Before
    public void signIn() {
        b = server.backend;
        social = SocialApi.of(b);
        me = b.addAccount("me", "secret1");
        App.getInstance().setId(me.id);
        App.getInstance().setAccessToken(b.newToken(me));
    }

    @Test
    public void friendRequestAcceptedFromNotifications() {
        Account ann = server.account("Ann", "secret1");
        // Ann sends the request, so my single notice is a friend request from her.
        social.friendRequest(ann.id, me.id);
        MainActivity main = open(MainActivity.class, new Intent().putExtra("pageId", 6));
        NotificationsFragment f = (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        idleUntil(() -> f.notifications.size() == 1);
        // Tap the row, then "Accept" in the friend-request dialog.
        f.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        f.recyclerView.layout(0, 0, 480, 800);
        f.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.parent).performClick();
        idleUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // clickOnItem acts on the list dialog's items; position 0 is the one expected to create
        // the friendship.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idleUntil(() -> f.notifications.isEmpty());
        assertTrue(social.friends.get(me.id).containsKey(ann.id));

        // Opening the friends list for my own id shows Ann as the single friend, read through
        // SocialListsTest.list.
        FriendsActivity friends = open(FriendsActivity.class, new Intent().putExtra("profileId", me.id));
        RecyclerView rv = list(friends);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void notificationsClearAll() {
        Account ann = server.account("Ann", "secret1");
        social.notify(me.id, SocialApi.NOTIFY_LIKE, ann.id);
        MainActivity main = open(MainActivity.class, new Intent().putExtra("pageId", 6));
        NotificationsFragment f = (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        idleUntil(() -> f.notifications.size() == 1);
        // Clearing empties both the fragment's list and the server's entry for me.
        shadowOf(main).clickMenuItem(R.id.action_notifications_clear);
        idleUntil(() -> f.notifications.isEmpty());
        assertFalse(social.notices.containsKey(me.id));
    }


    @Test
    public void aTypeFilterShowsOnlyThatType() {
        Account ann = server.account("Ann", "secret1");
        social.notify(me.id, SocialApi.NOTIFY_LIKE, ann.id);
        social.notify(me.id, SocialApi.NOTIFY_GIFT, ann.id);
        MainActivity main = open(MainActivity.class, new Intent().putExtra("pageId", 6));
        NotificationsFragment f = (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        idleUntil(() -> f.notifications.size() == 2);
        shadowOf(main).clickMenuItem(R.id.action_notifications_filter);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(filter).clickOnItem(3); // Gifts
        // Positive applies the chosen type, and the reload keeps only the gift notice.
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> f.notifications.size() == 1);
        org.junit.Assert.assertEquals(SocialApi.NOTIFY_GIFT, f.notifications.get(0).getType());

        shadowOf(main).clickMenuItem(R.id.action_notifications_filter);
        // The earlier filter dialog stays the latest until the menu opens a new one, so the test
        // waits for a different object.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != filter);
        // The neutral button drops the filter, and both notices come back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleUntil(() -> f.notifications.size() == 2);
    }
}
