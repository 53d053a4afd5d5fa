/*
 * Holds one feeling picture, an id with an image address, filled from a backend JSON object or
 * rebuilt from a Parcel. writeToParcel writes the long and then the string, and the Parcel
 * constructor reads them back in that same order.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A feeling picture.
 */
public class Feeling implements Parcelable {

    private long id;
    private String imgUrl = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Feeling(JSONObject json) {
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        imgUrl = Json.str(json, "imgUrl");
    }

    /**
     * Json.nn turns a null string from the Parcel into an empty one, so getImgUrl never returns
     * null.
     */
    protected Feeling(Parcel in) {
        id = in.readLong();
        imgUrl = Json.nn(in.readString());
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(imgUrl);
    }

    public static final Creator<Feeling> CREATOR = new Creator<Feeling>() {
        @Override
        public Feeling createFromParcel(Parcel in) {
            return new Feeling(in);
        }

        @Override
        public Feeling[] newArray(int size) {
            return new Feeling[size];
        }
    };
}
