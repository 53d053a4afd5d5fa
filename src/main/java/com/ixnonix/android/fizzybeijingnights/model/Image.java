/*
 * Holds one gallery or stream item, filled from a backend JSON object or rebuilt from a Parcel.
 * The like count, comment count and myLike flag have setters, and every other field is fixed after
 * construction. writeToParcel and the Parcel constructor share one positional layout, with myLike
 * stored as a single byte, so both must change together.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A photo or video of a gallery or the stream (itemType 1 = video).
 */
public class Image implements Parcelable {

    private long id;
    private long fromUserId;
    private String imgUrl = "";
    /**
     * Read with intOf; an item whose itemType key is missing gets 0.
     */
    private int itemType;
    private String videoUrl = "";
    private int moderateAt;
    private int commentsCount;
    private int likesCount;
    private boolean myLike;
    /**
     * An int rather than a boolean, read with intOf, so true in the JSON gives 1 and false gives
     * 0.
     */
    private int fromUserAllowPhotosComments;
    private String fromUserFullname = "";
    private String comment = "";
    private String timeAgo = "";

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Image(JSONObject json) {
        // With no object, every count is 0, myLike is false and all strings are empty.
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        fromUserId = Json.longOf(json, "fromUserId", 0);
        imgUrl = Json.str(json, "imgUrl");
        itemType = Json.intOf(json, "itemType", 0);
        videoUrl = Json.str(json, "videoUrl");
        moderateAt = Json.intOf(json, "moderateAt", 0);
        commentsCount = Json.intOf(json, "commentsCount", 0);
        likesCount = Json.intOf(json, "likesCount", 0);
        // boolOf reads 1, true or "true" as a like; a missing key leaves false.
        myLike = Json.boolOf(json, "myLike", false);
        fromUserAllowPhotosComments = Json.intOf(json, "fromUserAllowPhotosComments", 0);
        fromUserFullname = Json.str(json, "fromUserFullname");
        comment = Json.str(json, "comment");
        timeAgo = Json.str(json, "timeAgo");
    }

    protected Image(Parcel in) {
        id = in.readLong();
        fromUserId = in.readLong();
        imgUrl = Json.nn(in.readString());
        itemType = in.readInt();
        videoUrl = Json.nn(in.readString());
        moderateAt = in.readInt();
        commentsCount = in.readInt();
        likesCount = in.readInt();
        // Any nonzero byte counts as true, matching the 1 or 0 that writeToParcel writes.
        myLike = in.readByte() != 0;
        fromUserAllowPhotosComments = in.readInt();
        fromUserFullname = Json.nn(in.readString());
        comment = Json.nn(in.readString());
        timeAgo = Json.nn(in.readString());
    }

    public long getId() {
        return id;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getModerateAt() {
        return moderateAt;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    /**
     * Stored as given; nothing here keeps the count at or above zero or ties it to the comments
     * actually held.
     */
    public void setCommentsCount(int value) {
        this.commentsCount = value;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int value) {
        this.likesCount = value;
    }

    public boolean isMyLike() {
        return myLike;
    }

    /**
     * Changes only the flag; likesCount is a separate field that the caller must update alongside
     * it.
     */
    public void setMyLike(boolean value) {
        this.myLike = value;
    }

    public int getFromUserAllowPhotosComments() {
        return fromUserAllowPhotosComments;
    }

    public String getFromUserFullname() {
        return fromUserFullname;
    }

    /** The caption written when the item was published. */
    public String getComment() {
        return comment;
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
        dest.writeLong(fromUserId);
        dest.writeString(imgUrl);
        dest.writeInt(itemType);
        dest.writeString(videoUrl);
        dest.writeInt(moderateAt);
        dest.writeInt(commentsCount);
        dest.writeInt(likesCount);
        // The flag travels as one byte, 1 for true and 0 for false, at this exact position between
        // likesCount and fromUserAllowPhotosComments.
        dest.writeByte((byte) (myLike ? 1 : 0));
        dest.writeInt(fromUserAllowPhotosComments);
        dest.writeString(fromUserFullname);
        dest.writeString(comment);
        dest.writeString(timeAgo);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
