/*
 * Stand-in for the backend's profile and photo endpoints (under .../api/v2/method/): profile.get, the profile
 * editor (account.saveEditSettings, photos.uploadUserImg, photos.deleteUserImg), discovery settings
 * (account.saveFindSettings, account.setLocation), profile actions (profile.like, profile.follow, profile.report,
 * friends.remove, profile.uploadPhoto, profile.uploadCover), the gallery and the item viewer (photos.get,
 * photos.uploadImg, video.uploadVideo, photos.new, images.get, images.like, images.remove, images.report,
 * comments.new, comments.remove) and moods (feelings.get, account.setFeeling). Friends, likes, the blacklist and
 * the stream's images are the social area's (SocialApi). State in memory; every answer is computed from what
 * earlier calls stored.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ProfileApi {

    /** Items a photos.get page holds. */
    public static final int PAGE = 20;
    /** error_code when the caller may not do this (not the owner). */
    public static final int ERROR_DENIED = 403;

    /** A published photo (itemType 0) or video (itemType 1). */
    public static class Item {
        public final long id;
        public final long fromUserId;
        public int itemType;
        public int accessMode;
        public int showInStream = 1;
        public String comment = "";
        public String imgUrl = "";
        public String originImgUrl = "";
        public String previewImgUrl = "";
        public String videoUrl = "";
        public String area = "";
        public String country = "";
        public String city = "";
        public double lat;
        public double lng;
        public long createAt = System.currentTimeMillis() / 1000;
        public long moderateAt;
        public final Set<Long> likes = Collections.synchronizedSet(new LinkedHashSet<Long>());
        public final List<Comment> comments = Collections.synchronizedList(new ArrayList<Comment>());
        public final List<long[]> reports = Collections.synchronizedList(new ArrayList<long[]>());

        Item(long id, long fromUserId) {
            this.id = id;
            this.fromUserId = fromUserId;
        }
    }

    public static class Comment {
        public final long id;
        public final long itemId;
        public final long fromUserId;
        public final long replyToUserId;
        public final String text;
        public final long createAt = System.currentTimeMillis() / 1000;

        Comment(long id, long itemId, long fromUserId, long replyToUserId, String text) {
            this.id = id;
            this.itemId = itemId;
            this.fromUserId = fromUserId;
            this.replyToUserId = replyToUserId;
            this.text = text;
        }
    }

    final Backend b;
    /** Published items by id, in publishing order. */
    public final Map<Long, Item> items = Collections.synchronizedMap(new LinkedHashMap<Long, Item>());
    /** account id -> ids of the accounts it follows. */
    public final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    /** [reporter, profile, reason] of each profile.report. */
    public final List<long[]> profileReports = Collections.synchronizedList(new ArrayList<long[]>());
    /** The mood catalogue: id to image URL, in order. */
    public final Map<Long, String> feelings = Collections.synchronizedMap(new LinkedHashMap<Long, String>());

    ProfileApi(Backend b) {
        this.b = b;
        for (int i = 1; i <= 24; i++) feelings.put((long) i, b.fileUrl("feeling" + i + ".png"));
    }

    public static void register(Backend b) {
        ProfileApi api = new ProfileApi(b);
        b.state.put("profile", api);
        b.on("profile.get", api::profileGet);
        b.on("account.saveEditSettings", api::saveEditSettings);
        b.on("photos.uploadUserImg", api::uploadUserImg);
        b.on("photos.deleteUserImg", api::deleteUserImg);
        b.on("account.saveFindSettings", api::saveFindSettings);
        b.on("account.setLocation", api::setLocation);
        b.on("profile.like", api::profileLike);
        b.on("profile.follow", api::profileFollow);
        b.on("friends.remove", api::friendsRemove);
        b.on("profile.uploadPhoto", api::uploadPhoto);
        b.on("profile.uploadCover", api::uploadCover);
        b.on("photos.get", api::photosGet);
        b.on("photos.uploadImg", api::photosUploadImg);
        b.on("video.uploadVideo", api::videoUpload);
        b.on("photos.new", api::photosNew);
        b.on("images.get", api::imagesGet);
        b.on("images.like", api::imagesLike);
        b.on("images.remove", api::imagesRemove);
        b.on("images.report", api::imagesReport);
        b.on("comments.new", api::commentsNew);
        b.on("comments.remove", api::commentsRemove);
        b.on("feelings.get", api::feelingsGet);
        b.on("account.setFeeling", api::setFeeling);
        b.on("profile.report", api::profileReport);
    }

    public static ProfileApi get(Backend b) {
        return (ProfileApi) b.state.get("profile");
    }

    // ---- shared state helpers ----

    static Set<Long> setOf(Map<Long, Set<Long>> map, long id) {
        Set<Long> s = map.get(id);
        if (s == null) {
            s = Collections.synchronizedSet(new LinkedHashSet<Long>());
            map.put(id, s);
        }
        return s;
    }

    /** The social area's state: friends, profile likes and the stream's images live there. */
    SocialApi social() {
        return SocialApi.of(b);
    }

    /** Friends are kept by the social area (both ways). */
    Set<Long> friendsOf(long id) {
        Map<Long, SocialApi.Mark> m = social().friends.get(id);
        return m == null ? new LinkedHashSet<Long>() : new LinkedHashSet<>(m.keySet());
    }

    public void makeFriends(long a, long c) {
        social().friends.computeIfAbsent(a, k -> Collections.synchronizedMap(new LinkedHashMap<Long, SocialApi.Mark>())).put(c, new SocialApi.Mark(b.nextId(), c));
        social().friends.computeIfAbsent(c, k -> Collections.synchronizedMap(new LinkedHashMap<Long, SocialApi.Mark>())).put(a, new SocialApi.Mark(b.nextId(), a));
    }

    /** The accounts that like profile id (the social area's likes: people nearby and the profile page). */
    Set<Long> likersOf(long id) {
        Set<Long> out = new LinkedHashSet<>();
        for (Map.Entry<Long, Map<Long, SocialApi.Mark>> e : social().likes.entrySet()) {
            if (e.getValue().containsKey(id)) out.add(e.getKey());
        }
        return out;
    }

    static String str(Account a, String key) {
        Object o = a.extra.get(key);
        return o == null ? "" : o.toString();
    }

    int followersCount(long id) {
        int n = 0;
        for (Set<Long> s : follows.values()) if (s.contains(id)) n++;
        return n;
    }

    int photosCount(long id) {
        int n = 0;
        synchronized (items) {
            for (Item i : items.values()) if (i.fromUserId == id) n++;
        }
        return n;
    }

    Account target(Backend.Call c, String key) {
        Account a = b.account(c.longParam(key, 0));
        if (a == null) throw new Backend.Answer(Backend.error(Backend.ERROR_NOT_FOUND));
        return a;
    }

    // ---- JSON ----

    /** A profile as the app's Profile model reads it, seen by viewer (may be null). */
    public JSONObject profileJson(Account a, Account viewer) throws JSONException {
        JSONObject o = a.toJson();
        long me = viewer == null ? 0 : viewer.id;
        String small = a.photoUrl;
        String big = str(a, "dpLargeBig").isEmpty() ? (a.bigPhotoUrl.isEmpty() ? small : a.bigPhotoUrl) : str(a, "dpLargeBig");
        String origin = a.bigPhotoUrl.isEmpty() ? small : a.bigPhotoUrl;
        o.put("aboutMe", a.status);
        o.put("dpLargeBig", big);
        o.put("dpLargeSmall", small);
        o.put("normalPhotoUrl", big);
        o.put("originPhotoUrl", origin);
        o.put("normalCoverUrl", a.coverUrl);
        for (String k : new String[]{"likeOccoution", "likeMusic", "likeMovie", "likeSport", "likeBook", "likeFoot"}) {
            o.put(k, str(a, k));
        }
        for (int i = 1; i <= 4; i++) {
            o.put("pic" + i, str(a, "pic" + i));
            o.put("pic" + i + "Big", str(a, "pic" + i + "Big"));
            o.put("pic" + i + "Small", str(a, "pic" + i + "Small"));
        }
        o.put("photosCount", photosCount(a.id));
        o.put("friendsCount", friendsOf(a.id).size());
        o.put("likesCount", likersOf(a.id).size());
        o.put("followersCount", followersCount(a.id));
        o.put("myLike", social().liked(me, a.id));
        o.put("follow", setOf(follows, me).contains(a.id));
        o.put("friend", friendsOf(me).contains(a.id));
        o.put("inBlackList", social().blocks(me, a.id));
        o.put("allowMessages", a.extra.containsKey("allowMessages") ? a.extra.get("allowMessages") : 1);
        o.put("online", SocialApi.isOnline(a));
        o.put("proMode", a.pro);
        o.put("verify", a.verify ? 1 : 0);
        o.put("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(a.createdAt * 1000)));
        o.put("android_fcm_regId", a.gcmRegId);
        o.put("iOS_fcm_regId", "");
        o.put("feeling", a.extra.containsKey("feeling") ? a.extra.get("feeling") : 0);
        return o;
    }

    public JSONObject itemJson(Item i, Account viewer) throws JSONException {
        Account from = b.account(i.fromUserId);
        JSONObject o = new JSONObject();
        o.put("id", i.id);
        o.put("itemId", i.id);
        o.put("fromUserId", i.fromUserId);
        o.put("fromUserUsername", from == null ? "" : from.username);
        o.put("fromUserFullname", from == null ? "" : from.fullname);
        o.put("fromUserPhotoUrl", from == null ? "" : from.photoUrl);
        o.put("fromUserVerify", from != null && from.verify ? 1 : 0);
        o.put("fromUserAllowPhotosComments", from == null || from.allowPhotosComments ? 1 : 0);
        o.put("accessMode", i.accessMode);
        o.put("itemType", i.itemType);
        o.put("comment", i.comment);
        o.put("imgUrl", i.imgUrl);
        o.put("originImgUrl", i.originImgUrl);
        o.put("previewImgUrl", i.previewImgUrl);
        o.put("videoUrl", i.videoUrl);
        o.put("likesCount", likesOf(i).size());
        o.put("commentsCount", i.comments.size());
        o.put("myLike", viewer != null && likesOf(i).contains(viewer.id));
        o.put("moderateAt", i.moderateAt);
        o.put("createAt", i.createAt);
        o.put("timeAgo", Backend.timeAgo(i.createAt));
        o.put("area", i.area);
        o.put("country", i.country);
        o.put("city", i.city);
        o.put("lat", i.lat);
        o.put("lng", i.lng);
        return o;
    }

    public JSONObject commentJson(Comment c) throws JSONException {
        Account from = b.account(c.fromUserId);
        Account to = c.replyToUserId == 0 ? null : b.account(c.replyToUserId);
        JSONObject o = new JSONObject();
        o.put("id", c.id);
        o.put("itemId", c.itemId);
        o.put("fromUserId", c.fromUserId);
        o.put("fromUserUsername", from == null ? "" : from.username);
        o.put("fromUserFullname", from == null ? "" : from.fullname);
        o.put("fromUserPhotoUrl", from == null ? "" : from.photoUrl);
        o.put("fromUserVerify", from != null && from.verify ? 1 : 0);
        o.put("replyToUserId", c.replyToUserId);
        o.put("replyToUserUsername", to == null ? "" : to.username);
        o.put("replyToUserFullname", to == null ? "" : to.fullname);
        o.put("text", c.text);
        o.put("createAt", c.createAt);
        o.put("timeAgo", Backend.timeAgo(c.createAt));
        return o;
    }

    // ---- profile ----

    /** params: accountId, accessToken, profileId (itemId, language ignored). */
    JSONObject profileGet(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Account a = target(c, "profileId");
        JSONObject o = profileJson(a, me);
        o.put("error", false);
        o.put("error_code", Backend.ERROR_SUCCESS);
        return o;
    }

    /** params: sex, age, aboutMe, likeFoot, likeSport, likeMusic, likeMovie, likeBook, likeOccoution. */
    JSONObject saveEditSettings(Backend.Call c) throws JSONException {
        Account a = c.auth();
        if (c.has("sex")) a.sex = c.intParam("sex", a.sex);
        if (c.has("age")) a.age = c.intParam("age", a.age);
        a.status = c.param("aboutMe", a.status);
        for (String k : new String[]{"likeOccoution", "likeMusic", "likeMovie", "likeSport", "likeBook", "likeFoot"}) {
            if (c.params.containsKey(k)) a.extra.put(k, c.param(k));
        }
        return Backend.ok();
    }

    static final String[] SLOTS = {"dpLarge", "pic1", "pic2", "pic3", "pic4"};

    static String slot(Backend.Call c) {
        String type = c.need("typeStr");
        for (String s : SLOTS) if (s.equals(type)) return s;
        throw new Backend.Answer(Backend.error(Backend.ERROR_PARAMS));
    }

    /** multipart: uploaded_origin_file (optional), uploaded_file, typeStr (dpLarge, pic1..pic4). */
    JSONObject uploadUserImg(Backend.Call c) throws JSONException {
        Account a = c.auth();
        String type = slot(c);
        Backend.FilePart crop = c.file("uploaded_file");
        if (crop == null) return Backend.error(Backend.ERROR_PARAMS);
        Backend.FilePart originPart = c.file("uploaded_origin_file");
        String small = b.saveFile(crop);
        String origin = originPart == null ? small : b.saveFile(originPart);
        String big = small;
        if (type.equals("dpLarge")) {
            a.bigPhotoUrl = origin;
            a.extra.put("dpLargeBig", big);
            a.photoUrl = small;
        } else {
            a.extra.put(type, origin);
            a.extra.put(type + "Big", big);
            a.extra.put(type + "Small", small);
        }
        JSONObject o = Backend.ok();
        o.put("typeStr", type);
        o.put("originPhotoUrl", origin);
        o.put("bigPhotoUrl", big);
        o.put("smallPhotoUrl", small);
        return o;
    }

    /** multipart: typeStr. */
    JSONObject deleteUserImg(Backend.Call c) throws JSONException {
        Account a = c.auth();
        String type = slot(c);
        if (type.equals("dpLarge")) {
            a.bigPhotoUrl = "";
            a.photoUrl = "";
            a.extra.remove("dpLargeBig");
        } else {
            a.extra.remove(type);
            a.extra.remove(type + "Big");
            a.extra.remove(type + "Small");
        }
        JSONObject o = Backend.ok();
        o.put("typeStr", type);
        return o;
    }

    /** params: lat, lng, unit, distance, sex_orientation, minAge, maxAge, showme. */
    JSONObject saveFindSettings(Backend.Call c) throws JSONException {
        Account a = c.auth();
        int minAge = c.intParam("minAge", 18);
        int maxAge = c.intParam("maxAge", 65);
        if (minAge < 18 || maxAge < minAge) return Backend.error(Backend.ERROR_PARAMS);
        a.lat = c.doubleParam("lat", a.lat);
        a.lng = c.doubleParam("lng", a.lng);
        a.sexOrientation = c.intParam("sex_orientation", a.sexOrientation);
        a.extra.put("minAge", minAge);
        a.extra.put("maxAge", maxAge);
        a.extra.put("unit", c.intParam("unit", 0));
        a.extra.put("distance", c.intParam("distance", 200));
        a.extra.put("showme", c.intParam("showme", 0));
        return Backend.ok();
    }

    /** params: profileId (own), lat, lng. The VIP check is the app's (paid through Play). */
    JSONObject setLocation(Backend.Call c) throws JSONException {
        Account a = c.auth();
        if (c.longParam("profileId", a.id) != a.id) return Backend.error(ERROR_DENIED);
        if (!c.has("lat") || !c.has("lng")) return Backend.error(Backend.ERROR_PARAMS);
        a.lat = c.doubleParam("lat", a.lat);
        a.lng = c.doubleParam("lng", a.lng);
        return Backend.ok();
    }

    /** params: profileId. Likes the profile, or takes the like back. */
    JSONObject profileLike(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Account a = target(c, "profileId");
        if (a.id == me.id) return Backend.error(ERROR_DENIED);
        boolean myLike = !social().liked(me.id, a.id);
        if (myLike) {
            social().like(me.id, a.id);
            social().notify(a.id, SocialApi.NOTIFY_LIKE, me.id);
        } else {
            social().likes.get(me.id).remove(a.id);
        }
        JSONObject o = Backend.ok();
        o.put("likesCount", likersOf(a.id).size());
        o.put("myLike", myLike);
        return o;
    }

    /** params: profileId. Follows the profile, or stops following it. */
    JSONObject profileFollow(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Account a = target(c, "profileId");
        if (a.id == me.id) return Backend.error(ERROR_DENIED);
        Set<Long> mine = setOf(follows, me.id);
        boolean follow = !mine.remove(a.id);
        if (follow) mine.add(a.id);
        JSONObject o = Backend.ok();
        o.put("follow", follow);
        o.put("followersCount", followersCount(a.id));
        return o;
    }

    /** params: friendId. */
    JSONObject friendsRemove(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Account a = target(c, "friendId");
        Map<Long, SocialApi.Mark> mine = social().friends.get(me.id);
        if (mine == null || mine.remove(a.id) == null) return Backend.error(Backend.ERROR_NOT_FOUND);
        Map<Long, SocialApi.Mark> theirs = social().friends.get(a.id);
        if (theirs != null) theirs.remove(me.id);
        JSONObject o = Backend.ok();
        o.put("friendsCount", friendsOf(me.id).size());
        return o;
    }

    /** params: profileId, reason. */
    JSONObject profileReport(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Account a = target(c, "profileId");
        profileReports.add(new long[]{me.id, a.id, c.longParam("reason", 0)});
        return Backend.ok();
    }

    JSONObject uploaded(Account a, Backend.FilePart part, boolean cover) throws JSONException {
        String url = b.saveFile(part);
        JSONObject o = Backend.ok();
        if (cover) {
            a.coverUrl = url;
            o.put("normalCoverUrl", url);
        } else {
            a.photoUrl = url;
            a.bigPhotoUrl = url;
            a.extra.put("dpLargeBig", url);
            o.put("lowPhotoUrl", url);
            o.put("bigPhotoUrl", url);
            o.put("normalPhotoUrl", url);
        }
        return o;
    }

    /** multipart: uploaded_file. The new profile photo. */
    JSONObject uploadPhoto(Backend.Call c) throws JSONException {
        Account a = c.auth();
        Backend.FilePart part = c.anyFile();
        if (part == null) return Backend.error(Backend.ERROR_PARAMS);
        return uploaded(a, part, false);
    }

    /** multipart: uploaded_file. The new cover. */
    JSONObject uploadCover(Backend.Call c) throws JSONException {
        Account a = c.auth();
        Backend.FilePart part = c.anyFile();
        if (part == null) return Backend.error(Backend.ERROR_PARAMS);
        return uploaded(a, part, true);
    }

    // ---- gallery and items ----

    /**
     * params: profileId, photoId (0 = newest page; else the id the last page ended at). photos: newest first;
     * photoId: the id to ask for next. Others see only public items (accessMode 0).
     */
    JSONObject photosGet(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Account a = target(c, "profileId");
        long from = c.longParam("photoId", 0);
        List<Item> list = new ArrayList<>();
        synchronized (items) {
            for (Item i : items.values()) {
                if (i.fromUserId == a.id && (a.id == me.id || i.accessMode == 0)) list.add(i);
            }
        }
        list.sort((x, y) -> Long.compare(y.id, x.id)); // newest first, in id order, as the id cursor pages
        JSONArray arr = new JSONArray();
        long last = 0;
        for (Item i : list) {
            if (from != 0 && i.id >= from) continue;
            if (arr.length() == PAGE) break;
            arr.put(itemJson(i, me));
            last = i.id;
        }
        JSONObject o = Backend.ok();
        o.put("photoId", last);
        o.put("photos", arr);
        return o;
    }

    /** multipart: uploaded_file. */
    JSONObject photosUploadImg(Backend.Call c) throws JSONException {
        c.auth();
        Backend.FilePart part = c.anyFile();
        if (part == null) return Backend.error(Backend.ERROR_PARAMS);
        String url = b.saveFile(part);
        JSONObject o = Backend.ok();
        o.put("originPhotoUrl", url);
        o.put("normalPhotoUrl", url);
        o.put("previewPhotoUrl", url);
        return o;
    }

    /** multipart: uploaded_video_file. */
    JSONObject videoUpload(Backend.Call c) throws JSONException {
        c.auth();
        Backend.FilePart part = c.anyFile();
        if (part == null) return Backend.error(Backend.ERROR_PARAMS);
        String url = b.saveFile(part);
        JSONObject o = Backend.ok();
        o.put("videoFileUrl", url);
        o.put("imgFileUrl", b.fileUrl("video_preview_" + part.fileName + ".png"));
        return o;
    }

    /**
     * params: accessMode, itemType, itemShowInStream, comment, imgUrl, videoUrl, originImgUrl, previewImgUrl,
     * postArea, postCountry, postCity, postLat, postLng. An item needs an image or a video.
     */
    JSONObject photosNew(Backend.Call c) throws JSONException {
        Account a = c.auth();
        if (!c.has("imgUrl") && !c.has("videoUrl")) return Backend.error(Backend.ERROR_PARAMS);
        Item i = new Item(b.nextId(), a.id);
        i.accessMode = c.intParam("accessMode", 0);
        i.itemType = c.intParam("itemType", 0);
        i.showInStream = c.intParam("itemShowInStream", 1);
        i.comment = c.param("comment");
        i.imgUrl = c.param("imgUrl");
        i.videoUrl = c.param("videoUrl");
        i.originImgUrl = c.param("originImgUrl", i.imgUrl);
        i.previewImgUrl = c.param("previewImgUrl", i.imgUrl);
        i.area = c.param("postArea");
        i.country = c.param("postCountry");
        i.city = c.param("postCity");
        i.lat = c.doubleParam("postLat", 0);
        i.lng = c.doubleParam("postLng", 0);
        items.put(i.id, i);
        // Public items shown in the stream are the social area's stream images too, under the same id.
        if (i.accessMode == 0 && i.showInStream == 1) {
            social().images.put(i.id, new SocialApi.Image(i.id, a.id, i.imgUrl));
        }
        JSONObject o = Backend.ok();
        o.put("itemId", i.id);
        o.put("item", itemJson(i, a));
        return o;
    }

    /** The item of the id param. */
    Item item(Backend.Call c, String key) {
        Item i = items.get(c.longParam(key, 0));
        if (i == null) throw new Backend.Answer(Backend.error(Backend.ERROR_NOT_FOUND));
        return i;
    }

    /** The gallery item of a stream image that SocialApi.addImage stored (photos.new stores both at once). */
    void takeOver(SocialApi.Image image) {
        Item i = new Item(image.id, image.fromUserId);
        i.imgUrl = image.imgUrl;
        i.originImgUrl = image.imgUrl;
        i.previewImgUrl = image.imgUrl;
        i.createAt = image.createAt;
        items.put(i.id, i);
    }

    /** Item likes: the stream image's likes when the item is in the stream, else the item's own. */
    Set<Long> likesOf(Item i) {
        SocialApi.Image image = social().images.get(i.id);
        if (image == null) return i.likes;
        Set<Long> out = new LinkedHashSet<>();
        synchronized (image.likes) {
            for (SocialApi.Mark m : image.likes) out.add(m.userId);
        }
        return out;
    }

    /** params: itemId, language. items: [the item]; comments.comments: newest first. */
    JSONObject imagesGet(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Item i = item(c, "itemId");
        if (i.accessMode != 0 && i.fromUserId != me.id) return Backend.error(ERROR_DENIED);
        JSONObject o = Backend.ok();
        o.put("itemId", i.id);
        o.put("items", new JSONArray().put(itemJson(i, me)));
        JSONArray arr = new JSONArray();
        List<Comment> list = new ArrayList<>(i.comments);
        for (int k = list.size() - 1; k >= 0; k--) arr.put(commentJson(list.get(k)));
        JSONObject comments = new JSONObject();
        comments.put("comments", arr);
        comments.put("commentsCount", list.size());
        o.put("comments", comments);
        return o;
    }

    /** params: itemId. Likes the item, or takes the like back. */
    JSONObject imagesLike(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Item i = item(c, "itemId");
        SocialApi.Image image = social().images.get(i.id);
        boolean myLike = !likesOf(i).contains(me.id);
        if (image != null) {
            if (myLike) {
                social().likeImage(i.id, me.id);
            } else {
                synchronized (image.likes) {
                    image.likes.removeIf(m -> m.userId == me.id);
                }
            }
        } else if (myLike) {
            i.likes.add(me.id);
        } else {
            i.likes.remove(me.id);
        }
        JSONObject o = Backend.ok();
        o.put("itemId", i.id);
        o.put("likesCount", likesOf(i).size());
        o.put("myLike", myLike);
        return o;
    }

    /** params: itemId. The owner only. */
    JSONObject imagesRemove(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Item i = item(c, "itemId");
        if (i.fromUserId != me.id) return Backend.error(ERROR_DENIED);
        items.remove(i.id);
        social().images.remove(i.id);
        return Backend.ok();
    }

    /** params: itemId, abuseId. */
    JSONObject imagesReport(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Item i = item(c, "itemId");
        i.reports.add(new long[]{me.id, c.longParam("abuseId", 0)});
        return Backend.ok();
    }

    /** params: itemId, commentText, replyToUserId. comment: the stored comment. */
    JSONObject commentsNew(Backend.Call c) throws JSONException {
        Account me = c.auth();
        Item i = item(c, "itemId");
        Account owner = b.account(i.fromUserId);
        if (owner != null && !owner.allowPhotosComments) return Backend.error(ERROR_DENIED);
        String text = c.param("commentText").trim();
        if (text.isEmpty()) return Backend.error(Backend.ERROR_PARAMS);
        Comment comment = new Comment(b.nextId(), i.id, me.id, c.longParam("replyToUserId", 0), text);
        i.comments.add(comment);
        JSONObject o = Backend.ok();
        o.put("commentsCount", i.comments.size());
        o.put("comment", commentJson(comment));
        return o;
    }

    /** params: commentId. The comment's author or the item's owner only. */
    JSONObject commentsRemove(Backend.Call c) throws JSONException {
        Account me = c.auth();
        long id = c.longParam("commentId", 0);
        synchronized (items) {
            for (Item i : items.values()) {
                synchronized (i.comments) {
                    for (Comment comment : i.comments) {
                        if (comment.id != id) continue;
                        if (comment.fromUserId != me.id && i.fromUserId != me.id) return Backend.error(ERROR_DENIED);
                        i.comments.remove(comment);
                        JSONObject o = Backend.ok();
                        o.put("commentsCount", i.comments.size());
                        return o;
                    }
                }
            }
        }
        return Backend.error(Backend.ERROR_NOT_FOUND);
    }

    // ---- moods ----

    /** params: itemId (0 = first page; else the last id of the previous page). Pages of 20. */
    JSONObject feelingsGet(Backend.Call c) throws JSONException {
        c.auth();
        long from = c.longParam("itemId", 0);
        JSONArray arr = new JSONArray();
        long last = 0;
        synchronized (feelings) {
            for (Map.Entry<Long, String> e : feelings.entrySet()) {
                if (e.getKey() <= from) continue;
                if (arr.length() == PAGE) break;
                JSONObject o = new JSONObject();
                o.put("id", e.getKey());
                o.put("imgUrl", e.getValue());
                arr.put(o);
                last = e.getKey();
            }
        }
        return Backend.page(arr, last);
    }

    /** params: feeling (a mood id; 0 clears it). */
    JSONObject setFeeling(Backend.Call c) throws JSONException {
        Account a = c.auth();
        long id = c.longParam("feeling", -1);
        if (id < 0 || (id != 0 && !feelings.containsKey(id))) return Backend.error(Backend.ERROR_PARAMS);
        a.extra.put("feeling", id);
        return Backend.ok();
    }
}
