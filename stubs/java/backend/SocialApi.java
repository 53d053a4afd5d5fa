/*
 * Stand-in for the discovery and social-list endpoints of the app's backend (see Backend.java): people nearby
 * (app.findUser, app.matchUser), search (app.search, app.searchPreload), the photo stream (photos.stream),
 * guests, fans / liked / likers, matches, friends, notifications, the blacklist and the hot game.
 * State in memory, computed from what earlier calls stored. The blacklist is Backend.state "blacklist" (a Map of
 * account id to the ids it blocked), read by ChatApi and ProfileApi through blocked() and blocks().
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SocialApi {

    public static final int PAGE = 20;

    /** Notify types the app's list knows (NotifyListAdapter). */
    public static final int NOTIFY_LIKE = 0, NOTIFY_FRIEND_REQUEST = 1, NOTIFY_COMMENT = 3, NOTIFY_GIFT = 6, NOTIFY_LIKE_ITEM = 9;

    /** One stored relation with its time (unix seconds). */
    public static class Mark {
        public final long id;
        public final long userId;
        public final long createAt;

        Mark(long id, long userId) {
            this.id = id;
            this.userId = userId;
            this.createAt = System.currentTimeMillis() / 1000;
        }
    }

    public static class Image {
        public final long id;
        public final long fromUserId;
        public final String imgUrl;
        public final long createAt = System.currentTimeMillis() / 1000;
        /** Ids of the accounts that liked it, in order. */
        public final List<Mark> likes = Collections.synchronizedList(new ArrayList<Mark>());

        Image(long id, long fromUserId, String imgUrl) {
            this.id = id;
            this.fromUserId = fromUserId;
            this.imgUrl = imgUrl;
        }
    }

    public static class Notice {
        public final long id;
        public final int type;
        public final long fromUserId;
        public final long createAt = System.currentTimeMillis() / 1000;

        Notice(long id, int type, long fromUserId) {
            this.id = id;
            this.type = type;
            this.fromUserId = fromUserId;
        }
    }

    final Backend b;
    /** account id -> the accounts it liked (matchType 1 or 2), in order. */
    public final Map<Long, Map<Long, Mark>> likes = new ConcurrentHashMap<>();
    /** account id -> the accounts it passed on (matchType 3). */
    public final Map<Long, Set<Long>> passes = new ConcurrentHashMap<>();
    /** account id -> its guests (the last visit of each). */
    public final Map<Long, Map<Long, Mark>> guests = new ConcurrentHashMap<>();
    /** account id -> its friends. */
    public final Map<Long, Map<Long, Mark>> friends = new ConcurrentHashMap<>();
    /** account id -> its notifications, oldest first. */
    public final Map<Long, List<Notice>> notices = new ConcurrentHashMap<>();
    public final Map<Long, Image> images = new ConcurrentHashMap<>();
    /** blocker -> blocked -> when. */
    final Map<Long, Map<Long, Long>> blockedAt = new ConcurrentHashMap<>();

    SocialApi(Backend b) {
        this.b = b;
    }

    public static void register(Backend b) {
        SocialApi api = new SocialApi(b);
        b.state.put("social", api);
        b.state.putIfAbsent("blacklist", new ConcurrentHashMap<Long, Set<Long>>());
        b.on("app.findUser", api::findUser);
        b.on("app.matchUser", api::matchUser);
        b.on("app.searchPreload", c -> api.search(c, false));
        b.on("app.search", c -> api.search(c, true));
        b.on("app.hotgame", api::hotgame);
        b.on("photos.stream", api::stream);
        b.on("guests.get", api::guestsGet);
        b.on("guests.clear", api::guestsClear);
        b.on("profile.getFans", api::fans);
        b.on("profile.getILiked", api::iLiked);
        b.on("images.likes", api::imageLikers);
        b.on("matches.get", api::matches);
        b.on("friends.get", api::friendsGet);
        b.on("friends.acceptRequest", c -> api.answerRequest(c, true));
        b.on("friends.rejectRequest", c -> api.answerRequest(c, false));
        b.on("notifications.get", api::notificationsGet);
        b.on("notifications.clear", api::notificationsClear);
        b.on("blacklist.get", api::blacklistGet);
        b.on("blacklist.add", api::blacklistAdd);
        b.on("blacklist.remove", api::blacklistRemove);
    }

    /** The SocialApi of a running stand-in. */
    public static SocialApi of(Backend b) {
        return (SocialApi) b.state.get("social");
    }

    // ---- state helpers (also for other areas' endpoints and tests) ----

    /** A visit of guestId on ownerId's profile. */
    public void visit(long ownerId, long guestId) {
        if (ownerId == guestId) return;
        guests.computeIfAbsent(ownerId, k -> Collections.synchronizedMap(new LinkedHashMap<Long, Mark>()))
                .put(guestId, new Mark(b.nextId(), guestId));
    }

    public Image addImage(long fromUserId, String imgUrl) {
        Image i = new Image(b.nextId(), fromUserId, imgUrl);
        images.put(i.id, i);
        ProfileApi.get(b).takeOver(i);
        return i;
    }

    public void likeImage(long imageId, long accountId) {
        Image i = images.get(imageId);
        if (i != null) {
            i.likes.add(new Mark(b.nextId(), accountId));
            notify(i.fromUserId, NOTIFY_LIKE_ITEM, accountId);
        }
    }

    public Notice notify(long toUserId, int type, long fromUserId) {
        if (toUserId == fromUserId && fromUserId != 0) return null;
        Notice n = new Notice(b.nextId(), type, fromUserId);
        notices.computeIfAbsent(toUserId, k -> Collections.synchronizedList(new ArrayList<Notice>())).add(n);
        return n;
    }

    /** A friend request from fromUserId to toUserId: a notification the receiver can accept. */
    public void friendRequest(long fromUserId, long toUserId) {
        notify(toUserId, NOTIFY_FRIEND_REQUEST, fromUserId);
    }

    public void like(long from, long to) {
        likes.computeIfAbsent(from, k -> Collections.synchronizedMap(new LinkedHashMap<Long, Mark>()))
                .put(to, new Mark(b.nextId(), to));
    }

    public boolean liked(long from, long to) {
        Map<Long, Mark> m = likes.get(from);
        return m != null && m.containsKey(to);
    }

    public boolean isMatch(long a, long b2) {
        return liked(a, b2) && liked(b2, a);
    }

    @SuppressWarnings("unchecked")
    public Map<Long, Set<Long>> blacklist() {
        return (Map<Long, Set<Long>>) b.state.get("blacklist");
    }

    public boolean blocks(long a, long b2) {
        Set<Long> s = blacklist().get(a);
        return s != null && s.contains(b2);
    }

    /** Whether one of the two has put the other on the blacklist. */
    public boolean blocked(long a, long b2) {
        return blocks(a, b2) || blocks(b2, a);
    }

    public void block(long a, long b2) {
        blacklist().computeIfAbsent(a, k -> Collections.synchronizedSet(new LinkedHashSet<Long>())).add(b2);
        blockedAt.computeIfAbsent(a, k -> new ConcurrentHashMap<Long, Long>()).put(b2, System.currentTimeMillis() / 1000);
    }

    // ---- endpoints ----

    JSONObject findUser(Backend.Call c) throws JSONException {
        Account me = c.auth();
        double lat = c.doubleParam("lat", me.lat), lng = c.doubleParam("lng", me.lng);
        if (lat != 0 || lng != 0) {
            me.lat = lat;
            me.lng = lng;
        }
        int distance = c.intParam("distance", 50);
        int sex = c.intParam("sex", 2);
        int minAge = c.intParam("minAge", 0), maxAge = c.intParam("maxAge", 1000);
        Set<Long> passed = passes.get(me.id);
        List<Account> found = new ArrayList<>();
        for (Account a : sorted()) {
            if (a.id == me.id || a.state != 0 || (a.lat == 0 && a.lng == 0)) continue;
            if (liked(me.id, a.id) || passed != null && passed.contains(a.id)) continue;
            if (blocked(me.id, a.id)) continue;
            if (sex != 2 && a.sex != sex) continue;
            if (a.age < minAge || a.age > maxAge) continue;
            if (km(lat, lng, a) > distance) continue;
            found.add(a);
            if (found.size() == PAGE) break;
        }
        JSONArray items = new JSONArray();
        for (Account a : found) items.put(profile(a, km(lat, lng, a)));
        return Backend.page(items, found.isEmpty() ? 0 : found.get(found.size() - 1).id);
    }

    JSONObject matchUser(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Account other = b.account(c.longParam("otherUserId", c.longParam("profileId", 0)));
        if (other == null) return Backend.error(Backend.ERROR_NOT_FOUND);
        String type = c.param("matchType", "1");
        boolean match = false;
        if (type.equals("1") || type.equals("2")) {
            like(me.id, other.id);
            notify(other.id, NOTIFY_LIKE, me.id);
            match = liked(other.id, me.id);
        } else if (type.equals("3")) {
            passes.computeIfAbsent(me.id, k -> Collections.synchronizedSet(new LinkedHashSet<Long>())).add(other.id);
        } else {
            // "0": unmatch, both likes go.
            Map<Long, Mark> m = likes.get(me.id);
            if (m != null) m.remove(other.id);
            m = likes.get(other.id);
            if (m != null) m.remove(me.id);
            ChatApi.unmatched(b, me.id, other.id);
        }
        JSONObject o = Backend.ok();
        o.put("match", match);
        o.put("superLike", type.equals("2"));
        return o;
    }

    JSONObject search(Backend.Call c, boolean byQuery) throws JSONException {
        Account me = c.auth();
        String query = c.param("query").trim().toLowerCase();
        long cursor = c.longParam(byQuery ? "userId" : "itemId", 0);
        int gender = c.intParam("gender", -1), online = c.intParam("online", -1), photo = c.intParam("photo", -1);
        int pro = c.intParam("pro", -1), ageFrom = c.intParam("ageFrom", 0), ageTo = c.intParam("ageTo", 1000);
        List<Account> all = new ArrayList<>();
        for (Account a : sortedDesc()) {
            if (a.id == me.id || a.state != 0 || blocked(me.id, a.id)) continue;
            if (byQuery && !(a.username.toLowerCase().contains(query) || a.fullname.toLowerCase().contains(query))) continue;
            if (gender >= 0 && a.sex != gender) continue;
            if (online > 0 && !isOnline(a)) continue;
            if (photo > 0 && a.photoUrl.isEmpty()) continue;
            if (pro > 0 && !a.pro) continue;
            if (a.age < ageFrom || a.age > ageTo) continue;
            all.add(a);
        }
        List<Account> page = new ArrayList<>();
        for (Account a : all) {
            if (cursor != 0 && a.id >= cursor) continue;
            page.add(a);
            if (page.size() == PAGE) break;
        }
        JSONArray items = new JSONArray();
        for (Account a : page) items.put(profile(a, 0));
        JSONObject o = Backend.page(items, page.isEmpty() ? 0 : page.get(page.size() - 1).id);
        o.put("itemCount", all.size());
        o.put("query", c.param("query").trim());
        return o;
    }

    JSONObject hotgame(Backend.Call c) throws JSONException {
        Account me = c.auth();
        double lat = c.doubleParam("lat", me.lat), lng = c.doubleParam("lng", me.lng);
        int distance = c.intParam("distance", 50), sex = c.intParam("sex", 2);
        boolean withLiked = c.intParam("liked", 0) != 0, withMatches = c.intParam("matches", 0) != 0;
        long cursor = c.longParam("itemId", 0);
        List<Account> page = new ArrayList<>();
        for (Account a : sorted()) {
            if (a.id == me.id || a.state != 0 || a.id <= cursor || (a.lat == 0 && a.lng == 0)) continue;
            if (blocked(me.id, a.id)) continue;
            if (sex != 2 && a.sex != sex) continue;
            if (km(lat, lng, a) > distance) continue;
            if (!withMatches && isMatch(me.id, a.id)) continue;
            if (!withLiked && liked(me.id, a.id) && !isMatch(me.id, a.id)) continue;
            page.add(a);
            if (page.size() == PAGE) break;
        }
        JSONArray items = new JSONArray();
        for (Account a : page) items.put(profile(a, km(lat, lng, a)));
        return Backend.page(items, page.isEmpty() ? 0 : page.get(page.size() - 1).id);
    }

    JSONObject stream(Backend.Call c) throws JSONException {
        Account me = c.auth();
        long cursor = c.longParam("itemId", 0);
        List<Image> all = new ArrayList<>(images.values());
        all.sort(Comparator.comparingLong((Image i) -> i.id).reversed());
        JSONArray items = new JSONArray();
        long last = 0;
        for (Image i : all) {
            if (cursor != 0 && i.id >= cursor) continue;
            if (blocked(me.id, i.fromUserId)) continue;
            items.put(image(i, me.id));
            last = i.id;
            if (items.length() == PAGE) break;
        }
        return Backend.page(items, last);
    }

    JSONObject guestsGet(Backend.Call c) throws JSONException {
        Account me = c.auth();
        JSONObject o = page(c, "itemId", marks(guests.get(me.id)), m -> {
            Account a = b.account(m.userId);
            JSONObject g = new JSONObject();
            g.put("id", m.id);
            g.put("guestUserId", a.id);
            g.put("guestUserFullname", a.fullname);
            g.put("guestUserUsername", a.username);
            g.put("guestUserPhotoUrl", a.photoUrl);
            g.put("guestUserPro", a.pro);
            g.put("verify", a.verify);
            g.put("online", isOnline(a));
            g.put("timeAgo", Backend.timeAgo(m.createAt));
            return g;
        });
        return o;
    }

    JSONObject guestsClear(Backend.Call c) {
        guests.remove(c.auth().id);
        return Backend.ok();
    }

    JSONObject fans(Backend.Call c) throws JSONException {
        c.auth();
        long profileId = c.longParam("profileId", c.accountId());
        List<Mark> fans = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, Mark>> e : likes.entrySet()) {
            Mark m = e.getValue().get(profileId);
            if (m != null) fans.add(new Mark(m.id, e.getKey()));
        }
        fans.sort(Comparator.comparingLong((Mark m) -> m.id).reversed());
        return page(c, "itemId", fans, m -> profile(b.account(m.userId), 0));
    }

    JSONObject iLiked(Backend.Call c) throws JSONException {
        Account me = c.auth();
        return page(c, "itemId", marks(likes.get(me.id)), m -> profile(b.account(m.userId), 0));
    }

    JSONObject imageLikers(Backend.Call c) throws JSONException {
        c.auth();
        Image i = images.get(c.longParam("itemId", 0));
        if (i == null) return Backend.error(Backend.ERROR_NOT_FOUND);
        List<Mark> all = new ArrayList<>(i.likes);
        Collections.reverse(all);
        JSONObject o = page(c, "likeId", all, m -> profile(b.account(m.userId), 0));
        o.put("likeId", o.getLong("itemId"));
        o.put("likers", o.get("items"));
        return o;
    }

    JSONObject matches(Backend.Call c) throws JSONException {
        c.auth();
        long profileId = c.longParam("profileId", c.accountId());
        List<Mark> all = new ArrayList<>();
        for (Mark m : marks(likes.get(profileId))) if (liked(m.userId, profileId)) all.add(m);
        return page(c, "itemId", all, m -> profile(b.account(m.userId), 0));
    }

    JSONObject friendsGet(Backend.Call c) throws JSONException {
        c.auth();
        long profileId = c.longParam("profileId", c.accountId());
        return page(c, "itemId", marks(friends.get(profileId)), m -> {
            Account a = b.account(m.userId);
            JSONObject f = new JSONObject();
            f.put("id", m.id);
            f.put("friendUserId", a.id);
            f.put("friendUserFullname", a.fullname);
            f.put("friendUserUsername", a.username);
            f.put("friendUserPhotoUrl", a.photoUrl);
            f.put("timeAgo", Backend.timeAgo(m.createAt));
            return f;
        });
    }

    JSONObject answerRequest(Backend.Call c, boolean accept) {
        Account me = c.auth();
        long from = c.longParam("friendId", 0);
        List<Notice> list = notices.get(me.id);
        Notice request = null;
        if (list != null) {
            synchronized (list) {
                for (Notice n : list) if (n.type == NOTIFY_FRIEND_REQUEST && n.fromUserId == from) request = n;
                if (request != null) list.remove(request);
            }
        }
        if (request == null) return Backend.error(Backend.ERROR_NOT_FOUND);
        if (accept) ProfileApi.get(b).makeFriends(me.id, from);
        return Backend.ok();
    }

    JSONObject notificationsGet(Backend.Call c) throws JSONException {
        Account me = c.auth();
        int type = c.intParam("type", -1);
        List<Notice> list = new ArrayList<>(notices.getOrDefault(me.id, Collections.<Notice>emptyList()));
        Collections.reverse(list);
        JSONArray items = new JSONArray();
        for (Notice n : list) {
            if (type >= 0 && n.type != type) continue;
            Account from = b.account(n.fromUserId);
            JSONObject o = new JSONObject();
            o.put("id", n.id);
            o.put("type", n.type);
            o.put("fromUserId", from == null ? 0 : from.id);
            o.put("fromUserFullname", from == null ? "" : from.fullname);
            o.put("fromUserUsername", from == null ? "" : from.username);
            o.put("fromUserPhotoUrl", from == null ? "" : from.photoUrl);
            o.put("timeAgo", Backend.timeAgo(n.createAt));
            o.put("createAt", n.createAt);
            items.put(o);
        }
        return Backend.page(items, 0);
    }

    JSONObject notificationsClear(Backend.Call c) {
        notices.remove(c.auth().id);
        return Backend.ok();
    }

    JSONObject blacklistGet(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Set<Long> set = blacklist().get(me.id);
        List<Mark> all = new ArrayList<>();
        if (set != null) {
            synchronized (set) {
                // Row ids follow the order of blocking, so the newest row has the highest id.
                int seq = 0;
                for (Long id : set) all.add(new Mark(++seq, id));
            }
        }
        Collections.reverse(all);
        return page(c, "itemId", all, m -> {
            Account a = b.account(m.userId);
            Long at = blockedAt.getOrDefault(me.id, Collections.<Long, Long>emptyMap()).get(a.id);
            JSONObject o = new JSONObject();
            o.put("id", a.id);
            o.put("blockedUserId", a.id);
            o.put("blockedUserFullname", a.fullname);
            o.put("blockedUserUsername", a.username);
            o.put("blockedUserPhotoUrl", a.photoUrl);
            o.put("blockedUserVerify", a.verify ? 1 : 0);
            o.put("reason", "");
            o.put("timeAgo", Backend.timeAgo(at == null ? System.currentTimeMillis() / 1000 : at));
            return o;
        });
    }

    JSONObject blacklistAdd(Backend.Call c) {
        Account me = c.auth();
        Account other = b.account(c.longParam("profileId", 0));
        if (other == null) return Backend.error(Backend.ERROR_NOT_FOUND);
        block(me.id, other.id);
        return Backend.ok();
    }

    JSONObject blacklistRemove(Backend.Call c) {
        Account me = c.auth();
        Set<Long> set = blacklist().get(me.id);
        long other = c.longParam("profileId", 0);
        if (set == null || !set.remove(other)) return Backend.error(Backend.ERROR_NOT_FOUND);
        return Backend.ok();
    }

    // ---- JSON and paging ----

    interface Row {
        JSONObject of(Mark m) throws JSONException;
    }

    /** Newest first. */
    static List<Mark> marks(Map<Long, Mark> m) {
        List<Mark> list = new ArrayList<>();
        if (m != null) synchronized (m) {
            list.addAll(m.values());
        }
        list.sort(Comparator.comparingLong((Mark x) -> x.id).reversed());
        return list;
    }

    /** One page of rows after the cursor param (the id of the last row of the page before; 0 = first page). */
    JSONObject page(Backend.Call c, String cursorParam, List<Mark> newestFirst, Row row) throws JSONException {
        long cursor = c.longParam(cursorParam, 0);
        JSONArray items = new JSONArray();
        long last = 0;
        for (Mark m : newestFirst) {
            if (cursor != 0 && m.id >= cursor) continue;
            if (b.account(m.userId) == null) continue;
            items.put(row.of(m));
            last = m.id;
            if (items.length() == PAGE) break;
        }
        return Backend.page(items, last);
    }

    List<Account> sorted() {
        List<Account> list = new ArrayList<>(b.accounts.values());
        list.sort(Comparator.comparingLong((Account a) -> a.id));
        return list;
    }

    List<Account> sortedDesc() {
        List<Account> list = sorted();
        Collections.reverse(list);
        return list;
    }

    static boolean isOnline(Account a) {
        return a.lastAuthorize > 0 && System.currentTimeMillis() / 1000 - a.lastAuthorize < 15 * 60;
    }

    static double km(double lat, double lng, Account a) {
        double r = 6371, dLat = Math.toRadians(a.lat - lat), dLng = Math.toRadians(a.lng - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(a.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** A profile in the keys model.Profile reads. */
    public JSONObject profile(Account a, double distanceKm) throws JSONException {
        JSONObject o = a.toJson();
        o.put("normalPhotoUrl", a.photoUrl);
        o.put("online", isOnline(a));
        o.put("proMode", a.pro);
        o.put("verify", a.verify ? 1 : 0);
        o.put("distance", Math.round(distanceKm * 10) / 10.0);
        o.put("lastVisit", a.lastAuthorize == 0 ? "" : Backend.timeAgo(a.lastAuthorize));
        return o;
    }

    JSONObject image(Image i, long viewerId) throws JSONException {
        Account from = b.account(i.fromUserId);
        JSONObject o = new JSONObject();
        o.put("id", i.id);
        o.put("fromUserId", i.fromUserId);
        o.put("fromUserUsername", from == null ? "" : from.username);
        o.put("fromUserFullname", from == null ? "" : from.fullname);
        o.put("fromUserPhotoUrl", from == null ? "" : from.photoUrl);
        o.put("imgUrl", i.imgUrl);
        o.put("itemType", 0);
        o.put("likesCount", i.likes.size());
        boolean my = false;
        for (Mark m : new ArrayList<>(i.likes)) if (m.userId == viewerId) my = true;
        o.put("myLike", my);
        o.put("timeAgo", Backend.timeAgo(i.createAt));
        return o;
    }
}
