/*
 * Holds one received gift, filled from a backend JSON object or rebuilt from a Parcel so it can
 * pass between Android components. The Parcel layout is positional: writeToParcel emits long,
 * long, three strings, an int, a long and three strings. The Parcel constructor must read exactly
 * those types in that order. Every string field is kept non-null by Json.str when parsing and by
 * Json.nn when unparcelling, and no field changes after construction.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A gift received (giftFromUserId 0 = anonymous).
 */
public class Gift implements Parcelable {

    private long id;
    private long giftFromUserId;
    private String giftFromUserUsername = "";
    private String giftFromUserFullname = "";
    private String giftFromUserPhotoUrl = "";
    private int giftFromUserVerify;
    private long giftToUserId;
    private String imgUrl = "";
    private String message = "";
    private String timeAgo = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Gift(JSONObject json) {
        // Without an object, giftFromUserId stays 0, so such a gift reads as having no sender.
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        giftFromUserId = Json.longOf(json, "giftFromUserId", 0);
        giftFromUserUsername = Json.str(json, "giftFromUserUsername");
        giftFromUserFullname = Json.str(json, "giftFromUserFullname");
        giftFromUserPhotoUrl = Json.str(json, "giftFromUserPhotoUrl");
        // A JSON true or "true" becomes 1 and false becomes 0 through the number readers.
        giftFromUserVerify = Json.intOf(json, "giftFromUserVerify", 0);
        giftToUserId = Json.longOf(json, "giftToUserId", 0);
        imgUrl = Json.str(json, "imgUrl");
        message = Json.str(json, "message");
        timeAgo = Json.str(json, "timeAgo");
    }

    /**
     * Reads must mirror writeToParcel; adding a field means inserting it at the same position in
     * both methods, or every later value shifts.
     */
    protected Gift(Parcel in) {
        id = in.readLong();
        giftFromUserId = in.readLong();
        giftFromUserUsername = Json.nn(in.readString());
        giftFromUserFullname = Json.nn(in.readString());
        giftFromUserPhotoUrl = Json.nn(in.readString());
        giftFromUserVerify = in.readInt();
        giftToUserId = in.readLong();
        imgUrl = Json.nn(in.readString());
        message = Json.nn(in.readString());
        timeAgo = Json.nn(in.readString());
    }

    public long getId() {
        return id;
    }

    public long getGiftFromUserId() {
        return giftFromUserId;
    }

    public String getGiftFromUserUsername() {
        return giftFromUserUsername;
    }

    public String getGiftFromUserFullname() {
        return giftFromUserFullname;
    }

    public String getGiftFromUserPhotoUrl() {
        return giftFromUserPhotoUrl;
    }

    public int getGiftFromUserVerify() {
        return giftFromUserVerify;
    }

    public long getGiftToUserId() {
        return giftToUserId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    /**
     * Returns 0 because the object writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(giftFromUserId);
        dest.writeString(giftFromUserUsername);
        dest.writeString(giftFromUserFullname);
        dest.writeString(giftFromUserPhotoUrl);
        dest.writeInt(giftFromUserVerify);
        dest.writeLong(giftToUserId);
        dest.writeString(imgUrl);
        dest.writeString(message);
        dest.writeString(timeAgo);
    }

    /**
     * Android looks up this public static field to recreate Gift objects; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}
