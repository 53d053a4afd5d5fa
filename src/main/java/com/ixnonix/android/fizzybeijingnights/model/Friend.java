package com.ixnonix.android.fizzybeijingnights.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A friend of a profile.
 */
public class Friend implements Parcelable {

    private long id;
    private long friendUserId;
    private String friendUserUsername = "";
    private String friendUserFullname = "";
    private String friendUserPhotoUrl = "";
    private String timeAgo = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Friend(JSONObject json) {
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        friendUserId = Json.longOf(json, "friendUserId", 0);
        friendUserUsername = Json.str(json, "friendUserUsername");
        friendUserFullname = Json.str(json, "friendUserFullname");
        friendUserPhotoUrl = Json.str(json, "friendUserPhotoUrl");
        timeAgo = Json.str(json, "timeAgo");
    }

    protected Friend(Parcel in) {
        id = in.readLong();
        friendUserId = in.readLong();
        friendUserUsername = Json.nn(in.readString());
        friendUserFullname = Json.nn(in.readString());
        friendUserPhotoUrl = Json.nn(in.readString());
        timeAgo = Json.nn(in.readString());
    }

    public long getId() {
        return id;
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

    public String getTimeAgo() {
        return timeAgo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(friendUserId);
        dest.writeString(friendUserUsername);
        dest.writeString(friendUserFullname);
        dest.writeString(friendUserPhotoUrl);
        dest.writeString(timeAgo);
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel in) {
            return new Friend(in);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
}
