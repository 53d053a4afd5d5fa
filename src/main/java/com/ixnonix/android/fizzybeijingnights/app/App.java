/*
 * Holds the signed-in account in memory for the whole process and mirrors it to SharedPreferences.
 * onCreate reads the stored copy, authorize fills fields from a server account answer and saves
 * them, and setters change memory only until the next saveData. The sign-out and reset methods
 * wipe storage but keep the push token, and several getter names read the same field. All network
 * traffic goes through one lazily built Volley queue whose URL rewriter passes each request
 * through backend(), so the fizzy.backend property redirects requests when they are sent.
 */
package com.ixnonix.android.fizzybeijingnights.app;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * The application: the signed-in account and its settings (kept once, whatever name a caller
 * reads them by), their copy in SharedPreferences, and the one Volley queue every request goes
 * through.
 */
public class App extends Application {

    /** The one setting: when this system property is set, every backend URL goes to it. */
    public static final String BACKEND_PROPERTY = "fizzy.backend";

    /**
     * Name of the one preferences file holding the saved account; saveData, readData and
     * removeData all reach it through prefs().
     */
    private static final String PREFS = "fizzy_app";

    /**
     * Set in onCreate; getInstance returns null before the platform has created the application.
     */
    private static App instance;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private SharedPreferences prefs;

    // session
    private long id;
    private String accessToken = "";
    private int accountState;
    private int accountType;
    private int errorCode;
    private String gcmToken = "";

    // own profile
    private String username = "";
    private String fullname = "";
    private String email = "";
    private String sex = "0";
    private String photoUrl = "";
    private String dpLarge = "";
    private String bigPhotoUrl = "";
    private String coverUrl = "";
    private String facebookId = "";
    /**
     * The field defaults match readData's defaults and clearSettings, so a fresh install, an empty
     * store and a reset all start from the same values.
     */
    private int moderated = 1;

    // money and upgrades
    private int balance;
    private int pro;
    private int freeMessagesCount;
    private int ghostMode;
    private int verify;
    private int allowAds = 1;
    private int vip;

    // counters
    private int notificationsCount;
    private int messagesCount;
    private int guestsCount;
    private int friendsCount;
    private int matchesCount;
    private int clickCount;

    // chat
    private int currentChatId;
    private int chatNotifications = 1;

    // settings
    private int allowPhotosComments = 1;
    private int allowMessagesGCM = 1;
    private int allowLikesGCM = 1;
    private int allowFollowersGCM = 1;
    private boolean settingEnabled;
    private boolean needUpdate;

    // location (0 = unknown)
    private double lat;
    private double lng;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The stored account is loaded at start, so getters return the saved session before any
        // network call.
        readData();
    }

    public static synchronized App getInstance() {
        return instance;
    }

    public static App M() {
        return getInstance();
    }

    /**
     * With the system property fizzy.backend set (e.g. http://127.0.0.1:41234), replaces
     * scheme://host[:port] of url with it and keeps path and query; unset, url stays as written.
     */
    public static String backend(String url) {
        String base = System.getProperty(BACKEND_PROPERTY);
        // An unset or empty property, or a null url, returns url unchanged; the property is read
        // on every call, so setting it later affects calls made afterwards.
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "" : url.substring(path);
        // A trailing slash on the base is dropped because rest already starts with one; otherwise
        // the result would contain a double slash.
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + rest;
    }

    // --- network

    public RequestQueue getRequestQueue() {
        // Built on first use with the application context, so the queue outlives any activity and
        // every later request shares it.
        if (requestQueue == null) {
            // HurlStack asks the rewriter for the final URL of each request it performs, so every
            // request, wherever it was built, passes through backend.
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return backend(originalUrl);
                }
            }));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /**
     * A JSON-typed entry point to the same queue.
     */
    public void addRequest(Request<JSONObject> request) {
        addToRequestQueue(request);
    }

    public ImageLoader getImageLoader() {
        // Uses the same queue, so image downloads are also rewritten by backend and are cached in
        // memory by BitmapCache.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue(), new BitmapCache());
        }
        return imageLoader;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline; a network that is
        // still connecting already counts as connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** Bitmaps for ImageLoader, up to 1/8 of the heap. */
    static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        BitmapCache() {
            // Capacity is in KiB: with a 256 MiB heap, maxMemory / 1024 is 262144 KiB, and
            // dividing by 8 gives 32768 KiB.
            super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // The unit matches the capacity, so a 100 x 100 ARGB_8888 bitmap of 40000 bytes counts
            // as 39; bitmaps under 1 KiB count as 0.
            return bitmap.getByteCount() / 1024;
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }

    // --- the account answer

    /**
     * Reads an account answer (sign-in, sign-up, session check). "error" false: keeps accountId,
     * accessToken and the account fields, saves them and returns true; otherwise keeps
     * "error_code" for getErrorCode() and returns false.
     */
    public boolean authorize(JSONObject response) {
        // A missing "error" key counts as failure because of the true default; a missing
        // "error_code" gives 0.
        if (response.optBoolean("error", true)) {
            errorCode = response.optInt("error_code");
            return false;
        }
        // Cleared on success so that getErrorCode does not report an earlier failure.
        errorCode = 0;
        id = response.optLong("accountId");
        accessToken = response.optString("accessToken");
        accountState = response.optInt("state");
        username = response.optString("username");
        fullname = response.optString("fullname");
        email = response.optString("email");
        sex = response.optString("sex");
        photoUrl = response.optString("photoUrl");
        dpLarge = response.optString("dpLarge");
        facebookId = response.optString("facebookId");
        // Switches are stored as 1/0 via flag, and a key absent from the answer becomes 0, even
        // for moderated and allowAds, whose field defaults are 1.
        moderated = flag(response, "moderated");
        balance = response.optInt("balance");
        pro = flag(response, "pro");
        freeMessagesCount = response.optInt("freeMessagesCount");
        ghostMode = flag(response, "ghostMode");
        verify = flag(response, "verify");
        allowAds = flag(response, "allowAds");
        vip = flag(response, "vip");
        allowPhotosComments = flag(response, "allowPhotosComments");
        allowMessagesGCM = flag(response, "allowMessagesGCM");
        allowLikesGCM = flag(response, "allowLikesGCM");
        allowFollowersGCM = flag(response, "allowFollowersGCM");
        chatNotifications = flag(response, "chatNotifications");
        notificationsCount = response.optInt("notificationsCount");
        messagesCount = response.optInt("messagesCount");
        guestsCount = response.optInt("guestsCount");
        friendsCount = response.optInt("friendsCount");
        matchesCount = response.optInt("matchesCount");
        // 0 stands for unknown: an answer with both coordinates 0 or absent keeps the location
        // already held, while one nonzero coordinate is enough to take both.
        double newLat = response.optDouble("lat", 0);
        double newLng = response.optDouble("lng", 0);
        if (newLat != 0 || newLng != 0) {
            lat = newLat;
            lng = newLng;
        }
        // Fields the answer does not carry, such as gcmToken and settingEnabled, keep their values
        // and are saved along with the new ones.
        saveData();
        return true;
    }

    /** The same contract as authorize. */
    public boolean isResponseSuccess(JSONObject response) {
        return authorize(response);
    }

    /** A switch of the account answer (true/false) as the 1/0 that App keeps. */
    private static int flag(JSONObject o, String key) {
        // optBoolean without a default gives false for a missing key, so such a key reads as 0.
        return o.optBoolean(key) ? 1 : 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    // --- session life

    /** Called after a successful session check, before the main screen opens. */
    public void prepareSession() {
        // Only writes the current in-memory state to storage; it does not reload anything or
        // contact the server.
        saveData();
    }

    /** Called when the main screen opens: takes up the stored account again. */
    public void updateSession() {
        // Reloads only when the in-memory id is 0, so a session already held in memory is not
        // overwritten by the stored copy.
        if (id == 0) {
            readData();
        }
    }

    /** Local sign-out: forgets the account id and access token, here and in storage. */
    public void logout() {
        // Profile, counters and settings stay in memory; only clearSettings resets them.
        id = 0;
        accessToken = "";
        accountState = 0;
        // removeData wipes every stored key except the push token, so a restart after logout reads
        // the defaults.
        removeData();
    }

    // --- persistence

    public void saveData() {
        // The writes are batched in one editor, and apply() commits them asynchronously.
        // accountType, errorCode, clickCount, currentChatId, needUpdate, bigPhotoUrl and coverUrl
        // are not saved, so they return to their field defaults in a new process.
        SharedPreferences.Editor e = prefs().edit();
        e.putLong("id", id);
        e.putString("accessToken", accessToken);
        e.putInt("accountState", accountState);
        e.putString("gcmToken", gcmToken);
        e.putString("username", username);
        e.putString("fullname", fullname);
        e.putString("email", email);
        e.putString("sex", sex);
        e.putString("photoUrl", photoUrl);
        e.putString("dpLarge", dpLarge);
        e.putString("facebookId", facebookId);
        e.putInt("moderated", moderated);
        e.putInt("balance", balance);
        e.putInt("pro", pro);
        e.putInt("freeMessagesCount", freeMessagesCount);
        e.putInt("ghostMode", ghostMode);
        e.putInt("verify", verify);
        e.putInt("allowAds", allowAds);
        e.putInt("vip", vip);
        e.putInt("notificationsCount", notificationsCount);
        e.putInt("messagesCount", messagesCount);
        e.putInt("guestsCount", guestsCount);
        e.putInt("friendsCount", friendsCount);
        e.putInt("matchesCount", matchesCount);
        e.putInt("chatNotifications", chatNotifications);
        e.putInt("allowPhotosComments", allowPhotosComments);
        e.putInt("allowMessagesGCM", allowMessagesGCM);
        e.putInt("allowLikesGCM", allowLikesGCM);
        e.putInt("allowFollowersGCM", allowFollowersGCM);
        e.putBoolean("settingEnabled", settingEnabled);
        // SharedPreferences has no double type, so the coordinates are stored as strings;
        // Double.toString gives back the same value through Double.parseDouble in readData.
        e.putString("lat", Double.toString(lat));
        e.putString("lng", Double.toString(lng));
        e.apply();
    }

    /** Reads back what saveData wrote (onCreate). */
    public void readData() {
        SharedPreferences p = prefs();
        id = p.getLong("id", 0);
        accessToken = p.getString("accessToken", "");
        accountState = p.getInt("accountState", 0);
        gcmToken = p.getString("gcmToken", "");
        username = p.getString("username", "");
        fullname = p.getString("fullname", "");
        email = p.getString("email", "");
        sex = p.getString("sex", "0");
        photoUrl = p.getString("photoUrl", "");
        dpLarge = p.getString("dpLarge", "");
        facebookId = p.getString("facebookId", "");
        moderated = p.getInt("moderated", 1);
        balance = p.getInt("balance", 0);
        pro = p.getInt("pro", 0);
        freeMessagesCount = p.getInt("freeMessagesCount", 0);
        ghostMode = p.getInt("ghostMode", 0);
        verify = p.getInt("verify", 0);
        allowAds = p.getInt("allowAds", 1);
        vip = p.getInt("vip", 0);
        notificationsCount = p.getInt("notificationsCount", 0);
        messagesCount = p.getInt("messagesCount", 0);
        guestsCount = p.getInt("guestsCount", 0);
        friendsCount = p.getInt("friendsCount", 0);
        matchesCount = p.getInt("matchesCount", 0);
        chatNotifications = p.getInt("chatNotifications", 1);
        allowPhotosComments = p.getInt("allowPhotosComments", 1);
        allowMessagesGCM = p.getInt("allowMessagesGCM", 1);
        allowLikesGCM = p.getInt("allowLikesGCM", 1);
        allowFollowersGCM = p.getInt("allowFollowersGCM", 1);
        settingEnabled = p.getBoolean("settingEnabled", false);
        // The "0" default gives 0.0 when nothing was saved, which is the unknown location.
        lat = Double.parseDouble(p.getString("lat", "0"));
        lng = Double.parseDouble(p.getString("lng", "0"));
    }

    /** Removes the stored account (sign-out); the push token stays, it belongs to the device. */
    public void removeData() {
        String token = gcmToken;
        // Android applies clear() before the puts of the same editor, whatever their order, so the
        // token written here survives the wipe.
        prefs().edit().clear().putString("gcmToken", token).apply();
    }

    /** Back to the defaults of a signed-out app (in memory). */
    public void clearSettings() {
        // Leaves id, accessToken, accountState and gcmToken alone and does not touch storage;
        // resetSettings adds the storage part.
        username = "";
        fullname = "";
        email = "";
        sex = "0";
        photoUrl = "";
        dpLarge = "";
        facebookId = "";
        moderated = 1;
        balance = 0;
        pro = 0;
        freeMessagesCount = 0;
        ghostMode = 0;
        verify = 0;
        allowAds = 1;
        vip = 0;
        notificationsCount = 0;
        messagesCount = 0;
        guestsCount = 0;
        friendsCount = 0;
        matchesCount = 0;
        clickCount = 0;
        chatNotifications = 1;
        allowPhotosComments = 1;
        allowMessagesGCM = 1;
        allowLikesGCM = 1;
        allowFollowersGCM = 1;
        settingEnabled = false;
        lat = 0;
        lng = 0;
    }

    /** After deactivation: settings back to their defaults, here and in storage. */
    public void resetSettings() {
        // Memory first, then storage; removeData also drops the stored id and token, while the
        // in-memory id and token remain until clearAccountData or logout.
        clearSettings();
        removeData();
    }

    /** After deactivation: forgets the account. */
    public void clearAccountData() {
        // Does the same as logout.
        id = 0;
        accessToken = "";
        accountState = 0;
        removeData();
    }

    /** The database file name for the local message cache, one per account. */
    public String aa() {
        // The account id is part of the name, so each account gets its own file; with no signed-in
        // account the id is 0 and the name is fizzy_0.db.
        return "fizzy_" + id + ".db";
    }

    private SharedPreferences prefs() {
        // Opened lazily on first use, which is normally readData in onCreate.
        if (prefs == null) {
            prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    // --- session values

    public long getId() {
        return id;
    }

    /**
     * This setter and the others below change memory only; the value reaches storage at the next
     * saveData and is lost if the process ends first.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getAccountId() {
        return id;
    }

    public long K() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String d() {
        return accessToken;
    }

    public int getAccountState() {
        return accountState;
    }

    public int getState() {
        return accountState;
    }

    public void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public String getGcmRegId() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
        // Unlike the other setters, this writes the push token to storage at once, so it is stored
        // even if saveData never runs, and removeData keeps it.
        prefs().edit().putString("gcmToken", this.gcmToken).apply();
    }

    // --- own profile

    public String getUsername() {
        return username;
    }

    public String getUserName() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** "0" male, anything else female. */
    public String getSex() {
        return sex;
    }

    public String getGender() {
        return sex;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Stores into photoUrl, the same field setPhotoUrl writes.
     */
    public void setSmallPhotoUrl(String smallPhotoUrl) {
        setPhotoUrl(smallPhotoUrl);
    }

    public String getDpLarge() {
        return dpLarge;
    }

    /**
     * Stores into dpLarge, the field getDpLarge reads and authorize fills from "dpLarge".
     */
    public void setOriginPhotoUrl(String originPhotoUrl) {
        this.dpLarge = originPhotoUrl;
    }

    /**
     * bigPhotoUrl and coverUrl live in memory only; saveData and readData do not include them.
     */
    public void setBigPhotoUrl(String bigPhotoUrl) {
        this.bigPhotoUrl = bigPhotoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public int getModerated() {
        return moderated;
    }

    // --- money and upgrades

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public boolean isPro() {
        // Any nonzero pro value counts as pro.
        return pro != 0;
    }

    public int getProMode() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public int getFreeMessagesCount() {
        return freeMessagesCount;
    }

    public int getGhostMode() {
        return ghostMode;
    }

    public void setGhostMode(int ghostMode) {
        this.ghostMode = ghostMode;
    }

    public int getVerifiedBadge() {
        return verify;
    }

    public void setVerifiedBadge(int verify) {
        this.verify = verify;
    }

    /** 1 = ads shown. */
    public int getAllowAds() {
        return allowAds;
    }

    public int getAdmob() {
        return allowAds;
    }

    public void setAdsMode(int allowAds) {
        this.allowAds = allowAds;
    }

    /** Not 0 = VIP. */
    public int getVip() {
        return vip;
    }

    public int getVipLevel() {
        return vip;
    }

    public void setSubscriptionState(int vip) {
        this.vip = vip;
    }

    // --- counters

    public int getNotificationsCount() {
        return notificationsCount;
    }

    public void setNotificationsCount(int notificationsCount) {
        this.notificationsCount = notificationsCount;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public void setMessagesCount(int messagesCount) {
        this.messagesCount = messagesCount;
    }

    public int getGuestsCount() {
        return guestsCount;
    }

    public void setGuestsCount(int guestsCount) {
        this.guestsCount = guestsCount;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public int getMatchesCount() {
        return matchesCount;
    }

    public void setMatchesCount(int matchesCount) {
        this.matchesCount = matchesCount;
    }

    public void addClickCount() {
        // Counts in memory only; it is never saved and is reset by resetClickCount or
        // clearSettings.
        clickCount++;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void resetClickCount() {
        clickCount = 0;
    }

    // --- chat

    public void setCurrentChatId(int currentChatId) {
        this.currentChatId = currentChatId;
    }

    /** Removes the shown notifications of that chat (posted under the chat id). */
    public void clearChatNotifications(int chatId) {
        // cancel(chatId) removes a notification posted under that id; if no notification service
        // is available, nothing happens.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(chatId);
        }
    }

    public int getChatNotifications() {
        return chatNotifications;
    }

    // --- settings

    public int getAllowPhotosComments() {
        return allowPhotosComments;
    }

    public void setAllowPhotosComments(int allowPhotosComments) {
        this.allowPhotosComments = allowPhotosComments;
    }

    public int getAllowMessagesGCM() {
        return allowMessagesGCM;
    }

    public void setAllowMessagesGCM(int allowMessagesGCM) {
        this.allowMessagesGCM = allowMessagesGCM;
    }

    public int getAllowLikesGCM() {
        return allowLikesGCM;
    }

    public void setAllowLikesGCM(int allowLikesGCM) {
        this.allowLikesGCM = allowLikesGCM;
    }

    public int getAllowFollowersGCM() {
        return allowFollowersGCM;
    }

    public void setAllowFollowersGCM(int allowFollowersGCM) {
        this.allowFollowersGCM = allowFollowersGCM;
    }

    public void setSettingEnabled(boolean settingEnabled) {
        this.settingEnabled = settingEnabled;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    // --- location: one stored place, read and written under both pairs of names

    public Double getLat() {
        // The double field is autoboxed, so these Double getters never return null, and 0 means
        // unknown.
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public Double getLatitude() {
        return lat;
    }

    public Double getLongitude() {
        return lng;
    }

    public void setLatitude(Double latitude) {
        // A null coordinate becomes 0, the value used for an unknown location.
        this.lat = latitude == null ? 0 : latitude;
    }

    public void setLongitude(Double longitude) {
        this.lng = longitude == null ? 0 : longitude;
    }
}
