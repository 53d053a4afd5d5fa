/*
 * Holds one friend entry, read once from a backend JSON object and then only read; there are no
 * setters. A null object or missing keys leave the id at 0 and the name and photo address empty.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import org.json.JSONObject;

/**
 * A friend of a profile.
 */
public class Friend {

    private long friendUserId;
    private String friendUserFullname = "";
    private String friendUserPhotoUrl = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Friend(JSONObject json) {
        if (json == null) {
            return;
        }
        friendUserId = Json.longOf(json, "friendUserId", 0);
        friendUserFullname = Json.str(json, "friendUserFullname");
        friendUserPhotoUrl = Json.str(json, "friendUserPhotoUrl");
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public String getFriendUserFullname() {
        return friendUserFullname;
    }

    public String getFriendUserPhotoUrl() {
        return friendUserPhotoUrl;
    }
}
