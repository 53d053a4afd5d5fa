/*
 * Robolectric tests that drive the chat screen through a per-test in-process backend and check
 * both the fragment's fields and the backend's stored chats, messages, reports and blacklist.
 * Setup makes a peer account and a signed-in own account with free messages and a balance. open
 * builds ChatActivity from the extras a conversation row passes and blocks until the content
 * screen is visible. Helpers click and then drain the main looper, and TestBackend.idleUntil waits
 * for asynchronous replies. The picture tests need the FileProvider cache cleared first and native
 * graphics so bitmaps decode.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.MoneyTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixnonix.android.fizzybeijingnights.activity.UserDetailsActicity;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import backend.Account;
import backend.ChatApi;
import backend.ProfileApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Set;

/** The chat screen (ChatActivity / ChatFragment) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * A fresh backend per test, so chats, files and accounts never carry over between tests.
     */
    @Rule
    public TestBackend server = new TestBackend();

    Account me;
    Account peer;
    ChatApi api;

    @Before
    public void accounts() {
        // The peer is created first and given a name and sex 1, which the opened chat shows in its
        // header.
        peer = server.account("lily", "secret1");
        peer.fullname = "Lily";
        peer.sex = 1;
        me = server.account("tom", "secret1");
        me.freeMessagesCount = 10; // the stand-in grants none
        server.signIn(me);
        // A balance of 5 lets text sending pass the balance check; balanceGateAndEmptyText drops
        // it to 0 to block it.
        App.getInstance().setBalance(5);
        api = ChatApi.of(server.backend);
    }

    /** Opens the chat with peer as a conversation row does (chatId 0: as the profile screen does). */
    ChatFragment open(int chatId) {
        Intent intent = new Intent(App.getInstance(), ChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("profileId", peer.id);
        intent.putExtra("withProfile", peer.fullname);
        intent.putExtra("with_user_fullname", peer.fullname);
        intent.putExtra("with_user_photo_url", peer.photoUrl);
        intent.putExtra("blocked", false);
        intent.putExtra("sex", "1");
        // setup() runs the activity through create, start and resume, so the fragment and its
        // first load have begun.
        final ChatFragment f = (ChatFragment) Robolectric.buildActivity(ChatActivity.class, intent).setup().get().currentFragment;
        // Waiting for the content screen means the chat's first load has answered.
        TestBackend.idleUntil(() -> f.contentScreen.getVisibility() == View.VISIBLE);
        return f;
    }

    ChatApi.Chat chatWith(int messages) {
        ChatApi.Chat chat = api.newChat(peer.id, me.id);
        // Senders alternate by parity. For chatWith(3): m1 from the peer, m2 from me, m3 from the
        // peer.
        for (int i = 1; i <= messages; i++) api.addMessage(chat, i % 2 == 0 ? me.id : peer.id, "m" + i);
        return chat;
    }

    void click(View v) {
        v.performClick();
        // Drains the main looper so work posted by the click runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A chat opens with its messages, oldest on top; a chat without messages shows the "matched" panel.
    @Test
    public void openShowsMessagesOldestFirst() {
        ChatApi.Chat chat = chatWith(2);
        ChatFragment f = open(chat.id);
        assertEquals("Lily", f.userNameText.getText().toString());
        assertEquals(2, f.chatAdapter.getCount());
        assertEquals("m1", f.chatItems.get(0).getMessage());
        // Neither the empty-chat panel nor the "earlier messages" header shows for a two-message
        // chat.
        assertEquals(View.GONE, f.neverChatLayout.getVisibility());
        assertEquals(View.GONE, f.headerView.getVisibility());

        // With no chats stored, open(0) finds nothing to load.
        api.chats.clear();
        ChatFragment empty = open(0);
        assertEquals(0, empty.chatAdapter.getCount());
        assertEquals(View.VISIBLE, empty.neverChatLayout.getVisibility());
    }

    // From people nearby: the match dialog's "send a message" opens the chat with the matched person, who gets the message.
    @Test
    public void nearbyMatchStartsAChat() {
        // The own position and the peer's differ by 0.03 degrees of latitude, about 3.3 km, so the
        // peer counts as nearby.
        App.getInstance().setLat(39.90);
        App.getInstance().setLng(116.40);
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        peer.lat = 39.93;
        peer.lng = 116.40;
        // The peer already liked me, so my like below completes a match and brings up the match
        // dialog.
        backend.SocialApi.of(server.backend).like(peer.id, me.id);
        FizzyMainActivity main = Robolectric.buildActivity(FizzyMainActivity.class).setup().get();
        final PeopleNearbyFragment nearby = (PeopleNearbyFragment) main.getSupportFragmentManager().findFragmentByTag("nearby");
        TestBackend.idleUntil(() -> nearby.profiles.size() == 1);
        nearby.likeIcon.performClick();
        TestBackend.idleUntil(() -> NearbyTest.matchText() != null);
        ((View) NearbyTest.matchText().getParent()).findViewById(R.id.tv_sendMsg).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        // The match dialog starts the chat with the peer's id as profileId.
        assertEquals(peer.id, started.getLongExtra("profileId", 0));
        final ChatFragment f = (ChatFragment) Robolectric.buildActivity(ChatActivity.class, started).setup().get().currentFragment;
        TestBackend.idleUntil(() -> f.contentScreen.getVisibility() == View.VISIBLE);
        assertEquals("Lily", f.userNameText.getText().toString());
        f.messageEditText.setText("Hi Lily");
        click(f.sendMessageText);
        // chatId changes from 0 once the server has created the chat for the first message.
        TestBackend.idleUntil(() -> f.chatId != 0);
        assertEquals("Hi Lily", api.chatOf(me.id, peer.id).last().message);
    }

    // More than a page: the header row loads the earlier messages above, and hides when none are left.
    @Test
    public void headerLoadsEarlierMessagesAbove() {
        ChatApi.Chat chat = chatWith(25);
        final ChatFragment f = open(chat.id);
        // A page holds 20 messages, so 25 open as m6..m25 and the header stays visible for the
        // other 5.
        assertEquals(20, f.chatAdapter.getCount());
        assertEquals("m6", f.chatItems.get(0).getMessage());
        assertEquals(View.VISIBLE, f.headerView.getVisibility());

        // The header is the list's row 0; clicking it loads the remaining m1..m5 above.
        f.messageList.performItemClick(f.headerView, 0, 0);
        TestBackend.idleUntil(() -> f.chatAdapter.getCount() == 25);
        assertEquals("m1", f.chatItems.get(0).getMessage());
        assertEquals("m25", f.chatItems.get(24).getMessage());
        assertEquals(View.GONE, f.headerView.getVisibility());
    }

    // A sent text shows at once on the right and reaches the stand-in, which makes the chat.
    @Test
    public void sentTextShowsAndIsStored() {
        final ChatFragment f = open(0);
        // Spaces on both sides are trimmed. The message is counted before any idleUntil, so it
        // appears at once without waiting for the server, and the edit is cleared.
        f.messageEditText.setText("  Hello Lily ");
        click(f.sendMessageText);
        assertEquals(1, f.chatAdapter.getCount());
        assertEquals("Hello Lily", f.chatItems.get(0).getMessage());
        assertEquals("", f.messageEditText.getText().toString());
        TestBackend.idleUntil(() -> f.chatId != 0);
        ChatApi.Chat chat = api.chatOf(me.id, peer.id);
        assertEquals(chat.id, f.chatId);
        assertEquals("Hello Lily", chat.last().message);
        assertEquals(me.id, chat.last().fromUserId);
    }

    // Without pro or balance nothing is sent; an empty text asks for one.
    @Test
    public void balanceGateAndEmptyText() {
        ChatFragment f = open(0);
        // The edit is still empty, which gives the "enter a message" toast before any balance
        // check applies.
        click(f.sendMessageText);
        assertEquals(App.getInstance().getString(R.string.msg_enter_msg), toast());

        // With balance 0 and no pro mode, the message is refused before it is shown or sent.
        App.getInstance().setBalance(0);
        f.messageEditText.setText("hi");
        click(f.sendMessageText);
        assertEquals(App.getInstance().getString(R.string.msg_pro_mode_alert), toast());
        assertEquals(0, f.chatAdapter.getCount());
        assertTrue(api.chats.isEmpty());
    }

    // The emoji button opens the popup and stays; an emoji, a space and backspace edit the message.
    @Test
    public void emojiPopupEditsTheMessage() {
        ChatFragment f = open(0);
        click(f.emojiButton);
        assertEquals(View.VISIBLE, f.emojiButton.getVisibility());
        ViewGroup popup = (ViewGroup) f.emojiconsPopup.getContentView();
        GridView grid = (GridView) popup.getChildAt(0);
        // The first cell of the emoji grid inserts the code point 0x1F600.
        grid.performItemClick(null, 0, 0);
        assertEquals(new String(Character.toChars(0x1F600)), f.messageEditText.getText().toString());
        ViewGroup keys = (ViewGroup) popup.getChildAt(1);
        // Key 1 appends a space; key 0 then leaves the popup closed while the emoji button stays
        // visible.
        click(keys.getChildAt(1));
        assertTrue(f.messageEditText.getText().toString().endsWith(" "));
        click(keys.getChildAt(0));
        assertFalse(f.emojiconsPopup.isShowing());
        assertEquals(View.VISIBLE, f.emojiButton.getVisibility());
    }

    // The sticker panel loads the catalogue; a sticker is sent as a sticker message.
    @Test
    public void stickerIsSent() {
        final ChatFragment f = open(0);
        click(f.addStickerImage);
        // The catalogue served has 8 stickers; loading is done once the adapter has all of them.
        TestBackend.idleUntil(() -> f.stickerAdapter.getItemCount() == 8);
        assertEquals(View.VISIBLE, f.stickersContainer.getVisibility());
        // Measuring and laying out the RecyclerView makes it bind view holders. Without this,
        // findViewHolderForAdapterPosition would find none.
        f.stickersRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        f.stickersRecycler.layout(0, 0, 1080, 800);
        click(((ViewGroup) f.stickersRecycler.findViewHolderForAdapterPosition(2).itemView).getChildAt(0));
        // Choosing a sticker hides the panel and sends at once, with no press of send.
        assertEquals(View.GONE, f.stickersContainer.getVisibility());
        assertEquals(View.VISIBLE, f.emojiButton.getVisibility());
        TestBackend.idleUntil(() -> f.chatId != 0);
        ChatApi.Message m = api.chatOf(me.id, peer.id).last();
        assertEquals(f.stickers.get(2).getId(), m.stickerId);
        assertEquals(f.stickers.get(2).getImgUrl(), m.stickerImgUrl);
    }

    // Without pro or free messages a sticker is not sent.
    @Test
    public void stickerNeedsFreeMessages() {
        // Signing in again after setting zero free messages makes the app see the new count.
        me.freeMessagesCount = 0;
        server.signIn(me);
        final ChatFragment f = open(0);
        click(f.addStickerImage);
        TestBackend.idleUntil(() -> f.stickerAdapter.getItemCount() == 8);
        // The sticker listener is called directly, with stickerId set as a real click would, to
        // reach the free-message check.
        f.stickerId = f.stickers.get(0).getId();
        new ChatStickerClickListener(f).onStickerClick(null, f.stickers.get(0), 0);
        assertEquals(App.getInstance().getString(R.string.msg_pro_mode_alert), toast());
        assertEquals(0, f.chatAdapter.getCount());
        assertTrue(api.chats.isEmpty());
    }

    /**
     * A 640x480 RGB image, all black, encoded as PNG bytes to serve as the picked or photographed
     * picture.
     */
    static byte[] png() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** FileProvider keeps its roots in a static cache, and each test has its own external storage folder. */
    static void clearFileProviderCache() {
        try {
            // sCache is private, so reflection clears it. The FileProvider then resolves its roots
            // again against this test's storage folder.
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks a picture as the gallery would answer: the chooser, then the result the fragment gets. */
    void pickPicture(ChatFragment f) {
        clearFileProviderCache();
        // Storage permission is granted first so the attach button goes on to the chooser dialog.
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(f.addFilesImage);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser's first option starts a system chooser for a picture.
        click(chooser.findViewById(R.id.tv_dialog_one));
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves the PNG bytes for this URI, as a gallery's content URI
        // would.
        shadowOf(App.getInstance().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
        // Request code 6 with the URI as data is the gallery result the fragment handles. The
        // attached picture's container then shows.
        f.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(View.VISIBLE, f.imgContainer.getVisibility());
    }

    // A picture is uploaded to the stand-in, then sent as a message with its URL.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureIsUploadedAndSent() {
        final ChatFragment f = open(0);
        pickPicture(f);
        click(f.sendMessageText);
        TestBackend.idleUntil(() -> f.chatId != 0);
        ChatApi.Message m = api.chatOf(me.id, peer.id).last();
        assertTrue(m.imgUrl, m.imgUrl.startsWith(server.backend.url() + "/files/"));
        assertTrue(server.backend.files.size() > 0);
        assertEquals(View.GONE, f.imgContainer.getVisibility());
    }

    // A failed upload sends no message.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void failedUploadSendsNothing() {
        final ChatFragment f = open(0);
        pickPicture(f);
        // An unknown token makes the upload fail, and the message must not be sent without its
        // picture.
        App.getInstance().setAccessToken("expired");
        f.messageEditText.setText("look");
        click(f.sendMessageText);
        // isLoading going false marks the end of the failed send.
        TestBackend.idleUntil(() -> !f.isLoading);
        assertEquals(0, f.chatAdapter.getCount());
        assertTrue(api.chats.isEmpty());
    }

    // The camera writes chat/msg.jpg through the FileProvider; the picture is then attached.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPictureIsAttached() throws Exception {
        ChatFragment f = open(0);
        clearFileProviderCache();
        click(f.actionImage);
        // The second option starts the camera; its EXTRA_OUTPUT is the FileProvider URI the
        // picture must be written to.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_two));
        Intent camera = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream o = App.getInstance().getContentResolver().openOutputStream(out)) {
            o.write(png());
        }
        // Request code 7 carries no data, because the camera wrote to the URI passed in
        // EXTRA_OUTPUT.
        f.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, f.imgContainer.getVisibility());
        click(f.deleteImage);
        assertEquals(View.GONE, f.imgContainer.getVisibility());
        // Removing the picture also clears the stored path to an empty string.
        assertEquals("", f.imagePath);
    }

    // Storage refused for good: a snackbar leads to the app's settings.
    @Test
    public void refusedStorageLeadsToSettings() {
        ChatFragment f = open(0);
        click(f.addFilesImage);
        // Request code 1 refused for storage leads the fragment to show the settings snackbar.
        f.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        View action = find(f.getActivity().getWindow().getDecorView(), App.getInstance().getString(R.string.action_settings));
        assertTrue(find(f.getActivity().getWindow().getDecorView(), App.getInstance().getString(R.string.label_no_storage_permission)) != null);
        click(action);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(f.getActivity()).getNextStartedActivity().getAction());
        assertEquals(App.getInstance().getString(R.string.label_grant_storage_permission), toast());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one exactly. Returns
     * null when none matches.
     */
    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // A picture bubble opens full screen; a long press copies the text.
    @Test
    public void pictureOpensFullScreenAndTextCopies() {
        ChatApi.Chat chat = chatWith(1);
        // The second message has empty text and a picture URL, so it becomes adapter row 1, shown
        // with the left (peer) picture view.
        ChatApi.Message pic = api.addMessage(chat, peer.id, "");
        pic.imgUrl = server.backend.fileUrl("pic.png");
        ChatFragment f = open(chat.id);

        View row = f.chatAdapter.getView(1, null, f.messageList);
        row.findViewById(R.id.left_img).performClick();
        Intent full = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(pic.imgUrl, full.getStringExtra("imgUrl"));

        // Row 0 is m1 from the peer; a long press on its text puts "m1" on the clipboard.
        f.chatAdapter.getView(0, null, f.messageList).findViewById(R.id.left_message).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("m1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    Dialog menu(ChatFragment f) {
        click(f.menuImage);
        return ShadowDialog.getLatestDialog();
    }

    // Blocking stores the peer on the blacklist.
    @Test
    public void blockFromTheMenu() {
        ChatApi.Chat chat = chatWith(1);
        ChatFragment f = open(chat.id);
        Dialog menu = menu(f);
        // The fourth menu entry blocks; blocked turns true when the server answers.
        click(menu.findViewById(R.id.tv_dialog_four));
        TestBackend.idleUntil(() -> f.blocked);
        // The backend keeps its blacklist as a map from an owner's id to the ids that owner
        // blocked.
        Set<Long> blocked = ((java.util.Map<Long, Set<Long>>) server.backend.state.get("blacklist")).get(me.id);
        assertTrue(blocked.contains(peer.id));
        assertEquals(App.getInstance().getString(R.string.msg_profile_added_to_blacklist), toast());
        assertFalse(menu.isShowing());
    }

    // A user who blocked me gets no message from me.
    @Test
    public void blockedPeerGetsNoMessage() {
        ChatApi.Chat chat = chatWith(1);
        ((java.util.Map<Long, Set<Long>>) server.backend.state.get("blacklist"))
                .computeIfAbsent(peer.id, k -> new java.util.HashSet<Long>()).add(me.id);
        final ChatFragment f = open(chat.id);
        f.messageEditText.setText("are you there?");
        click(f.sendMessageText);
        TestBackend.idleUntil(() -> !f.isLoading);
        assertEquals(App.getInstance().getString(R.string.msg_not_delivered), toast());
        // The chat still holds only its one message from chatWith(1).
        assertEquals(1, chat.messages.size());
    }

    // Unmatch deletes the chat and closes it with "Delete"; report reaches the stand-in; profile opens.
    @Test
    public void unmatchReportAndProfileFromTheMenu() {
        ChatApi.Chat chat = chatWith(1);
        ChatFragment f = open(chat.id);
        // The menu's second entry opens the peer's profile with its id.
        click(menu(f).findViewById(R.id.tv_dialog_two));
        Intent profile = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(UserDetailsActicity.class.getName(), profile.getComponent().getClassName());
        assertEquals(peer.id, profile.getLongExtra("profileId", 0));

        click(menu(f).findViewById(R.id.tv_dialog_three));
        final ProfileApi profiles = ProfileApi.get(server.backend);
        TestBackend.idleUntil(() -> profiles.profileReports.size() == 1);
        // Each stored report is an array with the reported profile's id at index 1.
        assertEquals(peer.id, profiles.profileReports.get(0)[1]);

        final Activity activity = f.getActivity();
        // The first entry unmatches: the server's chat is deleted and the activity finishes with
        // RESULT_OK and action "Delete".
        click(menu(f).findViewById(R.id.tv_dialog_one));
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Delete", shadowOf(activity).getResultIntent().getStringExtra("action"));
        assertNull(api.chatOf(me.id, peer.id));
    }

    // A report that fails is not shown as sent.
    @Test
    public void aFailedReportIsNotShownAsSent() {
        // Every profile.report call now throws, so the report request fails and must end in the
        // failure toast.
        server.backend.on("profile.report", c -> { throw new IllegalStateException("down"); });
        ChatFragment f = open(chatWith(1).id);
        click(menu(f).findViewById(R.id.tv_dialog_three));
        TestBackend.idleUntil(() -> App.getInstance().getString(R.string.msg_report_failed).equals(toast()));
    }

    // The typing, seen and new-message broadcasts a push would send.
    @Test
    public void broadcastsShowTypingSeenAndNewMessages() {
        final ChatApi.Chat chat = chatWith(2);
        final ChatFragment f = open(chat.id);
        // These broadcast actions are the ones the fragment listens for; a push handler would send
        // them.
        App.getInstance().sendBroadcast(new Intent("ru.ifsoft.chat.typing_start"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, f.typingContainer.getVisibility());
        App.getInstance().sendBroadcast(new Intent("ru.ifsoft.chat.typing_end"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, f.typingContainer.getVisibility());

        App.getInstance().sendBroadcast(new Intent("ru.ifsoft.chat.seen"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(f.chatItems.get(1).getSeenAt() > 0);

        ChatApi.Message incoming = api.addMessage(chat, peer.id, "new one");
        Intent push = new Intent("ru.ifsoft.chat.chat").putExtra("chatId", chat.id)
                .putExtra("message", "{\"id\":" + incoming.id + ",\"fromUserId\":" + peer.id + ",\"message\":\"new one\"}");
        App.getInstance().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, f.chatAdapter.getCount());
        assertEquals("new one", f.chatItems.get(2).getMessage());
        // After showing the new message, the fragment reports it as seen to the server.
        TestBackend.idleUntil(() -> incoming.seenAt > 0);
    }

    // Typing tells the peer; leaving by the back arrow marks the chat read and tells the peer it stopped.
    @Test
    public void typingNotifiesAndBackLeaves() {
        final ChatApi.Chat chat = chatWith(1);
        final ChatFragment f = open(chat.id);
        // Opening the chat marks the peer's existing message as seen; the next message arrives
        // after that, unread.
        TestBackend.idleUntil(() -> chat.messages.get(0).seenAt > 0);
        ChatApi.Message unread = api.addMessage(chat, peer.id, "still there?");
        f.messageEditText.setText("typ");
        // Typing into the edit sends one notice to the server, addressed to the peer.
        TestBackend.idleUntil(() -> api.notifies.size() == 1);
        assertEquals(27, api.notifies.get(0).notifyId);
        assertEquals(peer.id, api.notifies.get(0).toUserId);

        Activity activity = f.getActivity();
        click(f.backImage);
        assertTrue(activity.isFinishing());
        // The back arrow finishes the activity, and the still-unread message is then marked seen
        // on the server.
        TestBackend.idleUntil(() -> unread.seenAt > 0);
    }
}
