/*
 * Stand-in for an account row of the app's backend (see Backend.java): the shared account state that every
 * area's endpoints read and change. Public fields; an area keeps extra values in `extra`.
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class Account {
    public final long id;
    public String username;
    public String password;
    public String email = "";
    public String phone = "";
    public String areaCode = "";
    public String fullname = "";
    public String facebookId = "";
    public String gcmRegId = "";
    public String referrer = "";

    public int sex;               // 0 male, 1 female (as the app sends it)
    public int sexOrientation;
    public int age = 18;
    public int year;
    public int month;
    public int day;

    public String status = "";    // the "about me" text
    public String location = "";
    public String photoUrl = "";  // small photo
    public String bigPhotoUrl = ""; // dpLarge
    public String coverUrl = "";

    public int balance;
    public boolean pro;
    public boolean vip;
    public int state;             // 0 enabled, 2 blocked, 3 deactivated
    public int accountType;
    public boolean verify;
    public boolean ghostMode;
    public boolean allowAds = true;
    public boolean moderated = true;
    public int freeMessagesCount;

    public boolean allowPhotosComments = true;
    public boolean allowMessagesGCM = true;
    public boolean allowLikesGCM = true;
    public boolean allowFollowersGCM = true;
    public boolean chatNotifications = true;

    public double lat;
    public double lng;
    public long createdAt = System.currentTimeMillis() / 1000;
    public long lastAuthorize;

    /** Any other value an area keeps on the account. */
    public final Map<String, Object> extra = new LinkedHashMap<>();

    public Account(long id, String username, String password) {
        this.id = id;
        this.username = username;
        this.password = password;
    }

    /**
     * The account fields in the shape App.authorize reads (the same for sign-in, sign-up and the session check).
     * Counters (notifications, messages, guests, friends, matches) are 0 here; areas that keep them put them in
     * `extra` under those names, and the extra values are written last.
     */
    public JSONObject toJson() {
        try {
            JSONObject o = new JSONObject();
            o.put("id", id);
            o.put("accountId", id);
            o.put("state", state);
            o.put("accountType", accountType);
            o.put("username", username);
            o.put("fullname", fullname);
            o.put("email", email);
            o.put("mobile", phone);
            o.put("areaCode", areaCode);
            o.put("sex", sex);
            o.put("sex_orientation", sexOrientation);
            o.put("age", age);
            o.put("year", year);
            o.put("month", month);
            o.put("day", day);
            o.put("status", status);
            o.put("location", location);
            o.put("photoUrl", photoUrl);
            o.put("lowPhotoUrl", photoUrl);
            o.put("bigPhotoUrl", bigPhotoUrl.isEmpty() ? photoUrl : bigPhotoUrl);
            o.put("dpLarge", bigPhotoUrl.isEmpty() ? photoUrl : bigPhotoUrl);
            o.put("coverUrl", coverUrl);
            o.put("balance", balance);
            o.put("pro", pro);
            o.put("vip", vip);
            o.put("verify", verify);
            o.put("ghostMode", ghostMode);
            o.put("allowAds", allowAds);
            o.put("moderated", moderated);
            o.put("freeMessagesCount", freeMessagesCount);
            o.put("allowPhotosComments", allowPhotosComments);
            o.put("allowMessagesGCM", allowMessagesGCM);
            o.put("allowLikesGCM", allowLikesGCM);
            o.put("allowFollowersGCM", allowFollowersGCM);
            o.put("chatNotifications", chatNotifications);
            o.put("notificationsCount", 0);
            o.put("messagesCount", 0);
            o.put("guestsCount", 0);
            o.put("friendsCount", 0);
            o.put("matchesCount", 0);
            o.put("lat", lat);
            o.put("lng", lng);
            o.put("facebookId", facebookId);
            o.put("createAt", createdAt);
            o.put("lastAuthorize", lastAuthorize);
            for (Map.Entry<String, Object> e : extra.entrySet()) o.put(e.getKey(), e.getValue());
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
