/*
 * Holds one profile visitor read from a backend JSON object, with no setters and no Parcelable
 * support. The three flags go through boolOf, so true, a nonzero number, or a string such as
 * "true" or "1" all count as set.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import org.json.JSONObject;

/**
 * A visitor of the own profile.
 */
public class Guest {

    private long guestUserId;
    private String guestUserFullname = "";
    private String guestUserUsername = "";
    private String guestUserPhotoUrl = "";
    private boolean guestUserPro;
    private boolean verify;
    private boolean online;
    private String timeAgo = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Guest(JSONObject json) {
        // A null object leaves the id at 0, all flags false and all strings empty.
        if (json == null) {
            return;
        }
        guestUserId = Json.longOf(json, "guestUserId", 0);
        guestUserFullname = Json.str(json, "guestUserFullname");
        guestUserUsername = Json.str(json, "guestUserUsername");
        guestUserPhotoUrl = Json.str(json, "guestUserPhotoUrl");
        guestUserPro = Json.boolOf(json, "guestUserPro", false);
        verify = Json.boolOf(json, "verify", false);
        online = Json.boolOf(json, "online", false);
        timeAgo = Json.str(json, "timeAgo");
    }

    public long getGuestUserId() {
        return guestUserId;
    }

    public String getGuestUserFullname() {
        return guestUserFullname;
    }

    public String getGuestUserUsername() {
        return guestUserUsername;
    }

    public String getGuestUserPhotoUrl() {
        return guestUserPhotoUrl;
    }

    public boolean isVerify() {
        return verify;
    }

    public boolean isOnline() {
        return online;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    /**
     * Named get rather than is, unlike the other two flag getters, but returns the same kind of
     * boolean.
     */
    public boolean getGuestUserPro() {
        return guestUserPro;
    }

}
