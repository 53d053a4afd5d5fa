/*
 * Stand-in for the backend's chat endpoints (under .../api/v2/method/): dialogs.get (the conversations list),
 * chat.get, chat.getPrevious, chat.update, chat.notify, msg.new, msg.uploadImg and stickers.get. State in memory:
 * the chats with their messages, the sticker catalogue and the chat.notify calls (the pushes a real server would
 * send to the peer). The blacklist it reads is the social area's (SocialApi.blocked).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatApi {

    /** error_code of msg.new when one of the two has blocked the other. */
    public static final int ERROR_BLOCKED = 420;
    /** Messages a chat.get / chat.getPrevious page holds. */
    public static final int PAGE = 20;

    public static class Message {
        public final int id;
        public final long fromUserId;
        public String message = "";
        public String imgUrl = "";
        public long stickerId;
        public String stickerImgUrl = "";
        public long createAt = System.currentTimeMillis() / 1000;
        public long seenAt;

        Message(int id, long fromUserId) {
            this.id = id;
            this.fromUserId = fromUserId;
        }
    }

    public static class Chat {
        public final int id;
        public final long fromUserId;   // who wrote first
        public final long toUserId;
        public final List<Message> messages = Collections.synchronizedList(new ArrayList<Message>());

        Chat(int id, long fromUserId, long toUserId) {
            this.id = id;
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
        }

        public boolean has(long accountId) {
            return accountId == fromUserId || accountId == toUserId;
        }

        public long peerOf(long accountId) {
            return accountId == fromUserId ? toUserId : fromUserId;
        }

        public int unreadFor(long accountId) {
            int n = 0;
            for (Message m : messages) if (m.fromUserId != accountId && m.seenAt == 0) n++;
            return n;
        }

        public Message last() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** One chat.notify call: who told whom what (27 typing, 28 stopped typing). */
    public static class Notify {
        public final int chatId;
        public final long fromUserId;
        public final long toUserId;
        public final int notifyId;

        Notify(int chatId, long fromUserId, long toUserId, int notifyId) {
            this.chatId = chatId;
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.notifyId = notifyId;
        }
    }

    final Backend b;
    public final Map<Integer, Chat> chats = new ConcurrentHashMap<>();
    /** The sticker catalogue: id to image URL, in order. */
    public final Map<Long, String> stickers = Collections.synchronizedMap(new LinkedHashMap<Long, String>());
    public final List<Notify> notifies = Collections.synchronizedList(new ArrayList<Notify>());

    ChatApi(Backend b) {
        this.b = b;
    }

    public static void register(Backend b) {
        ChatApi api = new ChatApi(b);
        b.state.put("chat", api);
        for (int i = 1; i <= 8; i++) api.addSticker(b.fileUrl("sticker_" + i + ".png"));
        b.on("dialogs.get", api::dialogs);
        b.on("chat.get", api::get);
        b.on("chat.getPrevious", api::getPrevious);
        b.on("chat.update", api::update);
        b.on("chat.notify", api::notify);
        b.on("msg.new", api::newMessage);
        b.on("msg.uploadImg", api::uploadImg);
        b.on("stickers.get", api::stickersGet);
    }

    /** The ChatApi of a running stand-in. */
    public static ChatApi of(Backend b) {
        return (ChatApi) b.state.get("chat");
    }

    // ---- state helpers (also for tests) ----

    public long addSticker(String imgUrl) {
        long id = b.nextId();
        stickers.put(id, imgUrl);
        return id;
    }

    /** The chat between the two accounts, or null. */
    public Chat chatOf(long a, long b2) {
        for (Chat c : chats.values()) if (c.has(a) && c.has(b2) && a != b2) return c;
        return null;
    }

    public Chat newChat(long fromUserId, long toUserId) {
        Chat c = new Chat((int) b.nextId(), fromUserId, toUserId);
        chats.put(c.id, c);
        return c;
    }

    /** An unmatch (app.matchUser, matchType "0") deletes the two accounts' chat. */
    public static void unmatched(Backend b, long a, long b2) {
        ChatApi api = of(b);
        Chat chat = api.chatOf(a, b2);
        if (chat != null) api.chats.remove(chat.id);
    }

    /** Stores a message from fromUserId in the chat (as msg.new does). */
    public Message addMessage(Chat chat, long fromUserId, String text) {
        Message m = new Message((int) b.nextId(), fromUserId);
        m.message = text;
        chat.messages.add(m);
        return m;
    }

    // ---- JSON ----

    JSONObject messageJson(Message m) throws JSONException {
        Account from = b.account(m.fromUserId);
        JSONObject o = new JSONObject();
        o.put("id", m.id);
        o.put("fromUserId", m.fromUserId);
        o.put("fromUserState", from == null ? 0 : from.state);
        o.put("fromUserVerify", from != null && from.verify ? 1 : 0);
        o.put("fromUserUsername", from == null ? "" : from.username);
        o.put("fromUserFullname", from == null ? "" : from.fullname);
        o.put("fromUserPhotoUrl", from == null ? "" : from.photoUrl);
        o.put("dpLarge", from == null ? "" : (from.bigPhotoUrl.isEmpty() ? from.photoUrl : from.bigPhotoUrl));
        o.put("message", m.message);
        // A sticker's picture is also its imgUrl: the peer's bubble shows imgUrl only.
        o.put("imgUrl", m.stickerId != 0 ? m.stickerImgUrl : m.imgUrl);
        o.put("stickerId", m.stickerId);
        o.put("stickerImgUrl", m.stickerImgUrl);
        o.put("createAt", m.createAt);
        o.put("seenAt", m.seenAt);
        o.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.createAt * 1000)));
        o.put("timeAgo", Backend.timeAgo(m.createAt));
        return o;
    }

    int unreadTotal(long accountId, int exceptChatId) {
        int n = 0;
        for (Chat c : chats.values()) if (c.has(accountId) && c.id != exceptChatId) n += c.unreadFor(accountId);
        return n;
    }

    /** The chat a call names: chatId when it is one of the caller's, else the caller's chat with profileId. */
    Chat chatOfCall(Backend.Call c, Account me) {
        Chat chat = chats.get(c.intParam("chatId", 0));
        if (chat != null && chat.has(me.id)) return chat;
        if (chat != null) throw new Backend.Answer(Backend.error(Backend.ERROR_NOT_FOUND));
        return chatOf(me.id, c.longParam("profileId", 0));
    }

    /** Messages older than msgId (all when msgId is 0), newest first, one page. */
    JSONObject page(Chat chat, Account me, int msgId) throws JSONException {
        JSONObject o = Backend.ok();
        JSONArray messages = new JSONArray();
        int oldest = 0;
        if (chat != null) {
            List<Message> all;
            synchronized (chat.messages) {
                all = new ArrayList<>(chat.messages);
            }
            for (int i = all.size() - 1; i >= 0 && messages.length() < PAGE; i--) {
                Message m = all.get(i);
                if (msgId != 0 && m.id >= msgId) continue;
                messages.put(messageJson(m));
                oldest = m.id;
            }
        }
        o.put("chatId", chat == null ? 0 : chat.id);
        o.put("msgId", oldest);
        o.put("messages", messages);
        return o;
    }

    // ---- endpoints ----

    /** params: accountId, accessToken. chats: newest activity first; messagesCount: the unread total. */
    JSONObject dialogs(Backend.Call c) throws JSONException {
        Account me = c.auth();
        List<Chat> mine = new ArrayList<>();
        for (Chat chat : chats.values()) if (chat.has(me.id) && chat.last() != null) mine.add(chat);
        Collections.sort(mine, (x, y) -> Integer.compare(y.last().id, x.last().id));
        JSONArray list = new JSONArray();
        for (Chat chat : mine) {
            Account peer = b.account(chat.peerOf(me.id));
            Message last = chat.last();
            JSONObject o = new JSONObject();
            o.put("id", chat.id);
            o.put("fromUserId", chat.fromUserId);
            o.put("toUserId", chat.toUserId);
            o.put("withUserId", chat.peerOf(me.id));
            o.put("withUserUsername", peer == null ? "" : peer.username);
            o.put("withUserFullname", peer == null ? "" : peer.fullname);
            o.put("withUserPhotoUrl", peer == null ? "" : peer.photoUrl);
            o.put("withAndroidFcmRegId", peer == null ? "" : peer.gcmRegId);
            o.put("withiOSFcmRegId", "");
            o.put("withUserState", peer == null ? 0 : peer.state);
            o.put("withUserVerify", peer != null && peer.verify ? 1 : 0);
            o.put("withUserSex", peer == null ? 0 : peer.sex);
            o.put("lastMessage", last.message.isEmpty() && (!last.imgUrl.isEmpty() || last.stickerId != 0) ? "[image]" : last.message);
            o.put("lastMessageAgo", Backend.timeAgo(last.createAt));
            o.put("newMessagesCount", chat.unreadFor(me.id));
            o.put("blocked", SocialApi.of(b).blocked(me.id, chat.peerOf(me.id)));
            list.put(o);
        }
        JSONObject o = Backend.ok();
        o.put("chats", list);
        o.put("messagesCount", unreadTotal(me.id, 0));
        return o;
    }

    /**
     * params: accountId, accessToken, profileId, chatId (0: the chat with profileId, if any), msgId (ignored: the
     * newest page), chatFromUserId, chatToUserId. msgId in the answer is the oldest message sent, the cursor of
     * chat.getPrevious; messagesCount is the chat's total; newMessagesCount the unread total of the other chats.
     */
    JSONObject get(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Chat chat = chatOfCall(c, me);
        JSONObject o = page(chat, me, 0);
        o.put("messagesCount", chat == null ? 0 : chat.messages.size());
        o.put("chatFromUserId", chat == null ? me.id : chat.fromUserId);
        o.put("chatToUserId", chat == null ? c.longParam("profileId", 0) : chat.toUserId);
        o.put("newMessagesCount", unreadTotal(me.id, chat == null ? 0 : chat.id));
        return o;
    }

    /** params as chat.get; msgId: the oldest message the app holds. Answers the page before it. */
    JSONObject getPrevious(Backend.Call c) throws JSONException {
        Account me = c.auth();
        int before = c.intParam("msgId", 0);
        if (before == 0) return Backend.error(Backend.ERROR_PARAMS);
        return page(chatOfCall(c, me), me, before);
    }

    /** params: accountId, accessToken, chatId, chatFromUserId, chatToUserId, freeMessagesCount. Marks the peer's messages seen. */
    JSONObject update(Backend.Call c) {
        Account me = c.auth();
        Chat chat = chats.get(c.intParam("chatId", 0));
        if (chat == null || !chat.has(me.id)) return Backend.error(Backend.ERROR_NOT_FOUND);
        long now = System.currentTimeMillis() / 1000;
        for (Message m : chat.messages) if (m.fromUserId != me.id && m.seenAt == 0) m.seenAt = now;
        return Backend.ok();
    }

    /** params: accountId, accessToken, chatId, notifyId, chatFromUserId, chatToUserId, android_fcm_regId, ios_fcm_regId. */
    JSONObject notify(Backend.Call c) {
        Account me = c.auth();
        Chat chat = chats.get(c.intParam("chatId", 0));
        if (chat == null || !chat.has(me.id)) return Backend.error(Backend.ERROR_NOT_FOUND);
        notifies.add(new Notify(chat.id, me.id, chat.peerOf(me.id), c.intParam("notifyId", 0)));
        return Backend.ok();
    }

    /**
     * params: accountId, accessToken, profileId, chatId (0: the chat with profileId, made when there is none),
     * messageText, messageImg, listId, chatFromUserId, chatToUserId, stickerImgUrl, stickerId.
     * error_code 420: one of the two blocked the other; 3: nothing to send or no peer.
     */
    JSONObject newMessage(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Chat chat = chatOfCall(c, me);
        long peer = chat != null ? chat.peerOf(me.id) : c.longParam("profileId", 0);
        if (peer == 0 || peer == me.id || b.account(peer) == null) return Backend.error(Backend.ERROR_PARAMS);
        String text = c.param("messageText").trim();
        String img = c.param("messageImg").trim();
        long stickerId = c.longParam("stickerId", 0);
        if (text.isEmpty() && img.isEmpty() && stickerId == 0) return Backend.error(Backend.ERROR_PARAMS);
        if (stickerId != 0 && !stickers.containsKey(stickerId)) return Backend.error(Backend.ERROR_NOT_FOUND);
        if (SocialApi.of(b).blocked(me.id, peer)) return Backend.error(ERROR_BLOCKED);
        if (chat == null) chat = newChat(me.id, peer);
        Message m = addMessage(chat, me.id, text);
        m.imgUrl = img;
        m.stickerId = stickerId;
        m.stickerImgUrl = stickerId != 0 ? stickers.get(stickerId) : "";
        JSONObject o = Backend.ok();
        o.put("chatId", chat.id);
        o.put("msgId", m.id);
        o.put("listId", c.intParam("listId", 0));
        o.put("message", messageJson(m));
        return o;
    }

    /** Multipart: uploaded_file, accountId, accessToken. Answers imgUrl, served by the stand-in. */
    JSONObject uploadImg(Backend.Call c) throws JSONException {
        c.auth();
        Backend.FilePart part = c.file("uploaded_file");
        if (part == null || part.data.length == 0) return Backend.error(Backend.ERROR_PARAMS);
        JSONObject o = Backend.ok();
        o.put("imgUrl", b.saveFile(part));
        return o;
    }

    /** params: accountId, accessToken, itemId. items: the catalogue (id, imgUrl). */
    JSONObject stickersGet(Backend.Call c) throws JSONException {
        c.auth();
        JSONArray items = new JSONArray();
        synchronized (stickers) {
            for (Map.Entry<Long, String> e : stickers.entrySet()) {
                JSONObject s = new JSONObject();
                s.put("id", e.getKey());
                s.put("imgUrl", e.getValue());
                items.put(s);
            }
        }
        return Backend.page(items, 0);
    }
}
