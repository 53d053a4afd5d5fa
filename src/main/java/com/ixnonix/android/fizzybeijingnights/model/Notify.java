package com.ixnonix.android.fizzybeijingnights.model;

import org.json.JSONObject;

/**
 * A notification (type says what happened; fromUserId 0 = the system).
 */
public class Notify {

    private long id;
    private int type;
    private long fromUserId;
    private String fromUserFullname = "";
    private String fromUserUsername = "";
    private String fromUserPhotoUrl = "";
    private String timeAgo = "";
    private long createAt;

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Notify(JSONObject json) {
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        type = Json.intOf(json, "type", 0);
        fromUserId = Json.longOf(json, "fromUserId", 0);
        fromUserFullname = Json.str(json, "fromUserFullname");
        fromUserUsername = Json.str(json, "fromUserUsername");
        fromUserPhotoUrl = Json.str(json, "fromUserPhotoUrl");
        timeAgo = Json.str(json, "timeAgo");
        createAt = Json.longOf(json, "createAt", 0);
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserFullname() {
        return fromUserFullname;
    }

    public String getFromUserUsername() {
        return fromUserUsername;
    }

    public String getFromUserPhotoUrl() {
        return fromUserPhotoUrl;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public long getCreateAt() {
        return createAt;
    }

}
