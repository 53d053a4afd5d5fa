/*
 * Carries one row of the chat list as read from a backend JSON object. It has no setters and no
 * Parcelable support, so its values are fixed once the constructor returns. Every key goes through
 * the Json readers, so numbers, booleans and numeric strings are all accepted, and any string key
 * that is missing or null ends up as an empty string.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import org.json.JSONObject;

/**
 * A conversation of the chat list.
 */
public class Chat {

    /**
     * Read with intOf, so a value beyond the int range is narrowed by the long-to-int cast rather
     * than rejected.
     */
    private int id;
    private long fromUserId;
    private long toUserId;
    private long withUserId;
    private String withUserUsername = "";
    private String withUserFullname = "";
    private String withUserPhotoUrl = "";
    private String withAndroidFcmRegId = "";
    private String withiOSFcmRegId = "";
    private int withUserState;
    private int withUserVerify;
    private int withUserSex;
    private String lastMessage = "";
    private String lastMessageAgo = "";
    private int newMessagesCount;
    private boolean blocked;

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Chat(JSONObject json) {
        // With no object, all numbers stay 0, blocked stays false and the strings stay empty.
        if (json == null) {
            return;
        }
        id = Json.intOf(json, "id", 0);
        fromUserId = Json.longOf(json, "fromUserId", 0);
        toUserId = Json.longOf(json, "toUserId", 0);
        withUserId = Json.longOf(json, "withUserId", 0);
        withUserUsername = Json.str(json, "withUserUsername");
        withUserFullname = Json.str(json, "withUserFullname");
        withUserPhotoUrl = Json.str(json, "withUserPhotoUrl");
        withAndroidFcmRegId = Json.str(json, "withAndroidFcmRegId");
        withiOSFcmRegId = Json.str(json, "withiOSFcmRegId");
        withUserState = Json.intOf(json, "withUserState", 0);
        withUserVerify = Json.intOf(json, "withUserVerify", 0);
        withUserSex = Json.intOf(json, "withUserSex", 0);
        lastMessage = Json.str(json, "lastMessage");
        lastMessageAgo = Json.str(json, "lastMessageAgo");
        newMessagesCount = Json.intOf(json, "newMessagesCount", 0);
        // boolOf turns true, any nonzero number, or a string such as "true" or "1" into true; a
        // missing or unreadable value keeps false.
        blocked = Json.boolOf(json, "blocked", false);
    }

    public int getId() {
        return id;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public long getWithUserId() {
        return withUserId;
    }

    public String getWithUserUsername() {
        return withUserUsername;
    }

    public String getWithUserFullname() {
        return withUserFullname;
    }

    public String getWithUserPhotoUrl() {
        return withUserPhotoUrl;
    }

    public String getWithAndroidFcmRegId() {
        return withAndroidFcmRegId;
    }

    public String getWithiOSFcmRegId() {
        return withiOSFcmRegId;
    }

    public int getWithUserState() {
        return withUserState;
    }

    public int getWithUserVerify() {
        return withUserVerify;
    }

    public int getWithUserSex() {
        return withUserSex;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastMessageAgo() {
        return lastMessageAgo;
    }

    /**
     * Zero both when the key is missing and when it is present with the value 0; the two cases
     * can't be told apart.
     */
    public int getNewMessagesCount() {
        return newMessagesCount;
    }

    public boolean isBlocked() {
        return blocked;
    }

}
