/*
 * Drives DialogsFragment inside a bare FragmentActivity against chats created through the
 * backend's chat API. It also follows a row into ChatActivity and the system-message row into
 * SysMsgActivity. Each test first builds its chats, then calls show, which adds the fragment and
 * waits until the loaded list has the expected size. show then lays the RecyclerView out at a
 * fixed size so the rows get view holders. Assertions read the rows' text views, the fragment's
 * chats list and App's message count, which the list load updates.
 */
package com.ixnonix.android.fizzybeijingnights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.activity.SysMsgActivity;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import backend.Account;
import backend.ChatApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The conversations list (DialogsFragment) and the system message (SysMsgActivity). */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Rule
    public TestBackend server = new TestBackend();

    /**
     * Set up afresh by accounts before each test. me is the signed-in user; lily and ann are
     * peers.
     */
    Account me;
    Account lily;
    Account ann;
    ChatApi api;
    FragmentActivity host;

    @Before
    public void accounts() {
        lily = server.account("lily", "secret1");
        lily.fullname = "Lily";
        lily.sex = 1;
        ann = server.account("ann", "secret1");
        ann.fullname = "Ann";
        // me is signed in last, so the session belongs to tom, while lily and ann exist only as
        // accounts.
        me = server.signedIn("tom");
        api = ChatApi.of(server.backend);
    }

    /**
     * chats is the size the loaded list must reach. Without that wait the layout would run on an
     * empty adapter.
     */
    DialogsFragment show(final int chats) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final DialogsFragment f = new DialogsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestBackend.idleUntil(() -> f.chats.size() == chats);
        // Measuring and laying out at 1080 by 1600 makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition can return them.
        f.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        f.recyclerView.layout(0, 0, 1080, 1600);
        return f;
    }

    View row(DialogsFragment f, int position) {
        // Only positions that show laid out have a view holder here.
        return f.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The chats, newest first, with the peer, the last message and the unread count; the total feeds the badge.
    @Test
    public void listShowsChatsAndUnreadTotal() {
        // lily's id is the first of the two here, which is why the opened chat later reports lily
        // as fromUserId and me as toUserId.
        ChatApi.Chat withLily = api.newChat(lily.id, me.id);
        api.addMessage(withLily, lily.id, "hi");
        api.addMessage(withLily, lily.id, "are you there?");
        ChatApi.Chat withAnn = api.newChat(me.id, ann.id);
        api.addMessage(withAnn, me.id, "see you");
        api.newChat(me.id, server.account("bob", "secret1").id); // no message yet: not listed

        // Two chats are expected because bob's chat has no message. Ann's chat is first because it
        // holds the latest message, and its unread count is hidden since only me wrote in it.
        // lily's two messages give lily's row "2" and the badge total 2.
        DialogsFragment f = show(2);
        assertEquals("Ann", text(row(f, 0), R.id.chat_fullname));
        assertEquals("see you", text(row(f, 0), R.id.chat_last_message));
        assertEquals(View.GONE, row(f, 0).findViewById(R.id.chat_new_count).getVisibility());
        assertEquals("Lily", text(row(f, 1), R.id.chat_fullname));
        assertEquals("2", text(row(f, 1), R.id.chat_new_count));
        assertEquals(2, App.getInstance().getMessagesCount());
        assertEquals(View.GONE, f.emptyText.getVisibility());

        // Shown again (the drawer shell hides and shows its sections): the list is fetched again.
        api.addMessage(withAnn, ann.id, "ok");
        // Hiding and then showing the fragment must trigger a new fetch. The total becomes 3 once
        // ann's "ok" is counted with lily's two, and ann's chat, now first, carries 1 unread.
        host.getSupportFragmentManager().beginTransaction().hide(f).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(f).commitNow();
        TestBackend.idleUntil(() -> App.getInstance().getMessagesCount() == 3);
        assertEquals(1, f.chats.get(0).getNewMessagesCount());
    }

    // A row opens its chat; an unmatch there removes the row, and it stays removed.
    @Test
    public void rowOpensTheChatAndAnUnmatchRemovesIt() {
        ChatApi.Chat withLily = api.newChat(lily.id, me.id);
        api.addMessage(withLily, lily.id, "hi");
        api.addMessage(api.newChat(me.id, ann.id), me.id, "see you");
        final DialogsFragment f = show(2);

        // Position 1 is lily's chat, per the newest-first order.
        row(f, 1).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(withLily.id, started.getIntExtra("chatId", 0));
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals(lily.id, started.getLongExtra("profileId", 0));
        assertEquals("Lily", started.getStringExtra("withProfile"));
        assertEquals(lily.id, started.getLongExtra("fromUserId", 0));
        assertEquals(me.id, started.getLongExtra("toUserId", 0));
        // sex travels as a string, so lily.sex = 1 arrives as "1".
        assertEquals("1", started.getStringExtra("sex"));

        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        final ChatFragment cf = (ChatFragment) chat.currentFragment;
        TestBackend.idleUntil(() -> cf.chatAdapter.getCount() == 1);
        // The menu opens a dialog whose tv_dialog_one choice unmatches. The chat activity finishes
        // once that is done.
        cf.menuImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_one).performClick();
        TestBackend.idleUntil(chat::isFinishing);

        java.util.Set<String> answered = java.util.concurrent.ConcurrentHashMap.newKeySet();
        // The listener is registered before the result is delivered, so the URL of the reload that
        // the result starts is caught.
        App.getInstance().getRequestQueue().addRequestFinishedListener(r -> answered.add(r.getUrl()));
        // Hands the chat's result back to the host, which passes it to the fragment. The row is
        // gone at once, before any reload.
        shadowOf(host).receiveResult(started, shadowOf(chat).getResultCode(), shadowOf(chat).getResultIntent());
        assertEquals(1, f.chats.size());
        assertEquals("Ann", f.chats.get(0).getWithUserFullname());
        // The list's reload (back from the chat) has been answered, and the row stays removed.
        TestBackend.idleUntil(() -> answered.stream().anyMatch(u -> u.contains("dialogs.get")));
        // Checked again after the reload's answer, so the server's list must not bring lily's chat
        // back.
        assertEquals(1, f.chats.size());
    }

    // The system messages row opens the system message, dated by the first use; back closes it.
    @Test
    public void systemMessage() {
        // There are no chats at all, so the empty text shows.
        DialogsFragment f = show(0);
        assertEquals(View.VISIBLE, f.emptyText.getVisibility());
        f.getView().findViewById(R.id.dialogs_sys_msg).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SysMsgActivity.class.getName(), started.getComponent().getClassName());

        // The first-use time is stored before the activity is built, because the shown time comes
        // from it. The expected text formats the same instant with the same pattern in the default
        // time zone.
        new SaveUserUtils(App.getInstance()).setFirstUseTime(1700000000000L);
        SysMsgActivity sys = Robolectric.buildActivity(SysMsgActivity.class, started).setup().get();
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new java.util.Date(1700000000000L)),
                ((TextView) sys.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(((TextView) sys.findViewById(R.id.tv_sys_msg)).getText().length() > 0);
        sys.findViewById(R.id.iv_back).performClick();
        assertTrue(sys.isFinishing());
    }
}
