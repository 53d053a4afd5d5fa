package com.ixnonix.android.fizzybeijingnights.model;

import org.json.JSONObject;

/**
 * A visitor of the own profile.
 */
public class Guest {

    private long id;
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
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        guestUserId = Json.longOf(json, "guestUserId", 0);
        guestUserFullname = Json.str(json, "guestUserFullname");
        guestUserUsername = Json.str(json, "guestUserUsername");
        guestUserPhotoUrl = Json.str(json, "guestUserPhotoUrl");
        guestUserPro = Json.boolOf(json, "guestUserPro", false);
        verify = Json.boolOf(json, "verify", Json.boolOf(json, "guestUserVerify", false));
        online = Json.boolOf(json, "online", Json.boolOf(json, "guestUserOnline", false));
        timeAgo = Json.str(json, "timeAgo");
    }

    public long getId() {
        return id;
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

    public boolean getGuestUserPro() {
        return guestUserPro;
    }

}
