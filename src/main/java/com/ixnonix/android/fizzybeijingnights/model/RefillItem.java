/*
 * Holds one refill from the balance history (id, amount, date), built from a backend JSON object
 * and passed between Android components as a Parcelable. The Parcel constructor must read in the
 * order writeToParcel writes, long then int then string. If either side changes alone, the values
 * read back land in the wrong fields.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A credit refill of the balance history.
 */
public class RefillItem implements Parcelable {

    private long id;
    private int amount;
    private String date = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public RefillItem(JSONObject json) {
        // A null object leaves id 0, amount 0 and an empty date.
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        amount = Json.intOf(json, "amount", 0);
        date = Json.str(json, "date");
    }

    protected RefillItem(Parcel in) {
        id = in.readLong();
        amount = in.readInt();
        date = Json.nn(in.readString());
    }

    public long getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(amount);
        dest.writeString(date);
    }

    public static final Creator<RefillItem> CREATOR = new Creator<RefillItem>() {
        @Override
        public RefillItem createFromParcel(Parcel in) {
            return new RefillItem(in);
        }

        @Override
        public RefillItem[] newArray(int size) {
            return new RefillItem[size];
        }
    };
}
