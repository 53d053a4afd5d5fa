/*
 * Holds one notification, read once from a backend JSON object and only read afterwards. A null
 * object or missing keys leave type 0, fromUserId 0, and the name, photo and time strings empty.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import org.json.JSONObject;

/**
 * A notification (type says what happened; fromUserId 0 = the system).
 */
public class Notify {

    private int type;
    private long fromUserId;
    private String fromUserFullname = "";
    private String fromUserPhotoUrl = "";
    private String timeAgo = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Notify(JSONObject json) {
        if (json == null) {
            return;
        }
        // intOf also accepts a numeric string or a boolean, so "3" reads as 3 and true as 1.
        type = Json.intOf(json, "type", 0);
        fromUserId = Json.longOf(json, "fromUserId", 0);
        fromUserFullname = Json.str(json, "fromUserFullname");
        fromUserPhotoUrl = Json.str(json, "fromUserPhotoUrl");
        timeAgo = Json.str(json, "timeAgo");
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

    public String getFromUserPhotoUrl() {
        return fromUserPhotoUrl;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

}
