/*
 * Models one message, built either from a backend JSON object or empty through the no-argument
 * constructor and then filled in with setters. Both paths keep the same rule: string fields start
 * as empty strings and every string setter passes its argument through Json.nn, so a string getter
 * never returns null. Numeric fields default to 0 and are read with intOf or longOf, which accept
 * numbers, booleans and numeric strings. The object is mutable, and no field is synchronized.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import org.json.JSONObject;

/**
 * One chat message (id 0 = a local copy not yet sent).
 */
public class ChatItem {

    /**
     * An int, so a JSON id beyond the int range wraps when intOf narrows it; 2147483648 reads as
     * -2147483648.
     */
    private int id;
    private long fromUserId;
    private int fromUserState;
    private int fromUserVerify;
    private String fromUserUsername = "";
    private String fromUserFullname = "";
    private String fromUserPhotoUrl = "";
    private String message = "";
    private String imgUrl = "";
    /**
     * Kept as a long while seenAt is an int; both come from the same number readers and default to
     * 0.
     */
    private long createAt;
    private int seenAt;
    private String date = "";
    private String timeAgo = "";
    private String dpLarge = "";
    private long stickerId;
    private String stickerImgUrl = "";
    private int listId;

    /**
     * Leaves every number at 0 and every string empty, ready for the setters.
     */
    public ChatItem() {
    }

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public ChatItem(JSONObject json) {
        // A null object gives the same all-default item as the no-argument constructor.
        if (json == null) {
            return;
        }
        id = Json.intOf(json, "id", 0);
        fromUserId = Json.longOf(json, "fromUserId", 0);
        fromUserState = Json.intOf(json, "fromUserState", 0);
        fromUserVerify = Json.intOf(json, "fromUserVerify", 0);
        fromUserUsername = Json.str(json, "fromUserUsername");
        fromUserFullname = Json.str(json, "fromUserFullname");
        fromUserPhotoUrl = Json.str(json, "fromUserPhotoUrl");
        message = Json.str(json, "message");
        imgUrl = Json.str(json, "imgUrl");
        createAt = Json.longOf(json, "createAt", 0);
        // A string such as " 12.9 " is trimmed, parsed as a double, then truncated to 12.
        seenAt = Json.intOf(json, "seenAt", 0);
        date = Json.str(json, "date");
        timeAgo = Json.str(json, "timeAgo");
        dpLarge = Json.str(json, "dpLarge");
        stickerId = Json.longOf(json, "stickerId", 0);
        stickerImgUrl = Json.str(json, "stickerImgUrl");
        listId = Json.intOf(json, "listId", 0);
    }

    public int getId() {
        return id;
    }

    /**
     * Plain assignment with no check; any int, including 0 or a negative value, is stored as
     * given.
     */
    public void setId(int value) {
        this.id = value;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long value) {
        this.fromUserId = value;
    }

    public int getFromUserState() {
        return fromUserState;
    }

    public void setFromUserState(int value) {
        this.fromUserState = value;
    }

    public int getFromUserVerify() {
        return fromUserVerify;
    }

    public void setFromUserVerify(int value) {
        this.fromUserVerify = value;
    }

    public String getFromUserUsername() {
        return fromUserUsername;
    }

    /**
     * Json.nn keeps the non-null rule: passing null stores an empty string.
     */
    public void setFromUserUsername(String value) {
        this.fromUserUsername = Json.nn(value);
    }

    public String getFromUserFullname() {
        return fromUserFullname;
    }

    public void setFromUserFullname(String value) {
        this.fromUserFullname = Json.nn(value);
    }

    public String getFromUserPhotoUrl() {
        return fromUserPhotoUrl;
    }

    public void setFromUserPhotoUrl(String value) {
        this.fromUserPhotoUrl = Json.nn(value);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = Json.nn(value);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String value) {
        this.imgUrl = Json.nn(value);
    }

    public long getCreateAt() {
        return createAt;
    }

    /**
     * Stored as given; no unit or range is enforced here.
     */
    public void setCreateAt(long value) {
        this.createAt = value;
    }

    public int getSeenAt() {
        return seenAt;
    }

    public void setSeenAt(int value) {
        this.seenAt = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = Json.nn(value);
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public void setTimeAgo(String value) {
        this.timeAgo = Json.nn(value);
    }

    public String getDpLarge() {
        return dpLarge;
    }

    public void setDpLarge(String value) {
        this.dpLarge = Json.nn(value);
    }

    public long getStickerId() {
        return stickerId;
    }

    public void setStickerId(long value) {
        this.stickerId = value;
    }

    public String getStickerImgUrl() {
        return stickerImgUrl;
    }

    public void setStickerImgUrl(String value) {
        this.stickerImgUrl = Json.nn(value);
    }

    public void setListId(int value) {
        this.listId = value;
    }

}
