/*
 * Holds one comment as read from a backend JSON object, with fields for its author and for the
 * user it replies to. The constructor sets the values once, and they are only read afterwards;
 * there are no setters and no Parcelable support. Missing or null string keys become empty
 * strings, and missing numeric keys become 0.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import org.json.JSONObject;

/**
 * A comment on a photo.
 */
public class Comment {

    private long id;
    private long fromUserId;
    private String fromUserUsername = "";
    private String fromUserFullname = "";
    private String fromUserPhotoUrl = "";
    private int fromUserVerify;
    private long replyToUserId;
    private String replyToUserUsername = "";
    private String replyToUserFullname = "";
    private String text = "";
    private String timeAgo = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Comment(JSONObject json) {
        // A null object yields a comment with id 0 and all text empty.
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        fromUserId = Json.longOf(json, "fromUserId", 0);
        fromUserUsername = Json.str(json, "fromUserUsername");
        fromUserFullname = Json.str(json, "fromUserFullname");
        fromUserPhotoUrl = Json.str(json, "fromUserPhotoUrl");
        fromUserVerify = Json.intOf(json, "fromUserVerify", 0);
        // Read independently of the two reply name keys, so the id and the names can disagree if
        // the object holds only some of them.
        replyToUserId = Json.longOf(json, "replyToUserId", 0);
        replyToUserUsername = Json.str(json, "replyToUserUsername");
        replyToUserFullname = Json.str(json, "replyToUserFullname");
        // optString turns a non-string value into its text, so a numeric text of 5 is stored as
        // "5".
        text = Json.str(json, "text");
        timeAgo = Json.str(json, "timeAgo");
    }

    public long getId() {
        return id;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserUsername() {
        return fromUserUsername;
    }

    public String getFromUserFullname() {
        return fromUserFullname;
    }

    public String getFromUserPhotoUrl() {
        return fromUserPhotoUrl;
    }

    public int getFromUserVerify() {
        return fromUserVerify;
    }

    public long getReplyToUserId() {
        return replyToUserId;
    }

    public String getReplyToUserUsername() {
        return replyToUserUsername;
    }

    public String getReplyToUserFullname() {
        return replyToUserFullname;
    }

    public String getText() {
        return text;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

}
