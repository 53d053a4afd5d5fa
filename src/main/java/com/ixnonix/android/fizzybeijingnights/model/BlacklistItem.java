/*
 * Holds one blocked-user entry and lets it pass between Android components as a Parcelable. The
 * JSON constructor fills it from a backend object through the Json readers. The Parcel constructor
 * rebuilds it from the bytes writeToParcel produced, reading fields back in exactly the order they
 * were written. Strings are never null: they start as empty, and both constructors pass every
 * string through Json.str or Json.nn. Nothing changes a field after construction.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A user on the own blacklist.
 */
public class BlacklistItem implements Parcelable {

    private long id;
    private long blockedUserId;
    private String blockedUserFullname = "";
    private String blockedUserPhotoUrl = "";
    private int blockedUserVerify;
    private String timeAgo = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public BlacklistItem(JSONObject json) {
        // A null object leaves every field at its default: both ids 0, verify 0 and all strings
        // empty.
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        blockedUserId = Json.longOf(json, "blockedUserId", 0);
        blockedUserFullname = Json.str(json, "blockedUserFullname");
        blockedUserPhotoUrl = Json.str(json, "blockedUserPhotoUrl");
        blockedUserVerify = Json.intOf(json, "blockedUserVerify", 0);
        timeAgo = Json.str(json, "timeAgo");
    }

    /**
     * Must read the same types in the same order as writeToParcel; swapping two reads would shift
     * every later value.
     */
    protected BlacklistItem(Parcel in) {
        id = in.readLong();
        blockedUserId = in.readLong();
        blockedUserFullname = Json.nn(in.readString());
        blockedUserPhotoUrl = Json.nn(in.readString());
        blockedUserVerify = in.readInt();
        timeAgo = Json.nn(in.readString());
    }

    public long getId() {
        return id;
    }

    public long getBlockedUserId() {
        return blockedUserId;
    }

    public String getBlockedUserFullname() {
        return blockedUserFullname;
    }

    public String getBlockedUserPhotoUrl() {
        return blockedUserPhotoUrl;
    }

    public int getBlockedUserVerify() {
        return blockedUserVerify;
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
        dest.writeLong(blockedUserId);
        dest.writeString(blockedUserFullname);
        dest.writeString(blockedUserPhotoUrl);
        dest.writeInt(blockedUserVerify);
        dest.writeString(timeAgo);
    }

    /**
     * Android looks this public static field up by name to rebuild BlacklistItem objects from a
     * Parcel.
     */
    public static final Creator<BlacklistItem> CREATOR = new Creator<BlacklistItem>() {
        @Override
        public BlacklistItem createFromParcel(Parcel in) {
            return new BlacklistItem(in);
        }

        @Override
        public BlacklistItem[] newArray(int size) {
            return new BlacklistItem[size];
        }
    };
}
