/*
 * Carries the full set of user data the app displays, built from a backend JSON object, rebuilt
 * from a Parcel, or created empty and filled through setters. Every path keeps strings non-null:
 * fields start empty, the JSON constructor reads through Json.str, and the Parcel constructor and
 * every string setter pass values through Json.nn. Numbers and flags use the tolerant Json
 * readers, except distance, lat and lng, which use optDouble directly so fractions survive.
 * writeToParcel and the Parcel constructor share one positional layout of 52 values, so any field
 * added or moved must change in both at the same position.
 */
package com.ixnonix.android.fizzybeijingnights.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A user profile as the lists, cards and the details screen show it.
 */
public class Profile implements Parcelable {

    private long id;
    private String username = "";
    private String fullname = "";
    /**
     * sex, age and state are read with intOf and are fixed after construction; the class offers
     * only getters for them.
     */
    private int sex;
    private int age;
    private int state;
    /**
     * Kept as the raw int; isVerify reduces it to a boolean that is true only for 1.
     */
    private int verify;
    private boolean online;
    private boolean proMode;
    /**
     * Kept as the double from optDouble; the class does no conversion or rounding of it.
     */
    private double distance;
    private String lastVisit = "";
    private String createDate = "";
    private String aboutMe = "";
    /**
     * The key read into this field is spelled the same way, likeOccoution, so renaming one side
     * alone would leave it empty.
     */
    private String likeOccoution = "";
    private String likeMusic = "";
    private String likeMovie = "";
    private String likeSport = "";
    private String likeBook = "";
    private String likeFoot = "";
    /**
     * lat and lng default to 0.0, the same value a missing key gives, so a real position of 0,0
     * can't be told from no position.
     */
    private double lat;
    private double lng;
    private String lowPhotoUrl = "";
    private String normalPhotoUrl = "";
    private String bigPhotoUrl = "";
    private String normalCoverUrl = "";
    private String dpLarge = "";
    private String dpLargeBig = "";
    private String dpLargeSmall = "";
    /**
     * The four picture slots are numbered 1 to 4, each in a plain, Big and Small form, and each of
     * the twelve fields is read, parcelled and set on its own.
     */
    private String pic1 = "";
    private String pic2 = "";
    private String pic3 = "";
    private String pic4 = "";
    private String pic1Big = "";
    private String pic2Big = "";
    private String pic3Big = "";
    private String pic4Big = "";
    private String pic1Small = "";
    private String pic2Small = "";
    private String pic3Small = "";
    private String pic4Small = "";
    private int friendsCount;
    private int giftsCount;
    private int likesCount;
    private int photosCount;
    private int followersCount;
    private boolean follow;
    private boolean friend;
    private boolean inBlackList;
    /**
     * An int read with intOf, so a JSON true gives 1; the class does not interpret its values.
     */
    private int allowMessages;
    private boolean myLike;
    /**
     * These two fields keep their underscores, and their getters, get_android_fcm_regId and
     * get_iOS_fcm_regId, are named to match.
     */
    private String android_fcm_regId = "";
    private String iOS_fcm_regId = "";

    /**
     * Leaves every number at 0, every flag false and every string empty, for a caller to fill
     * through the setters.
     */
    public Profile() {
    }

    /** Reads the keys the backend writes; a missing key leaves the default. */
    public Profile(JSONObject json) {
        // A null object returns the same all-default profile as the no-argument constructor.
        if (json == null) {
            return;
        }
        id = Json.longOf(json, "id", 0);
        username = Json.str(json, "username");
        fullname = Json.str(json, "fullname");
        sex = Json.intOf(json, "sex", 0);
        age = Json.intOf(json, "age", 0);
        state = Json.intOf(json, "state", 0);
        verify = Json.intOf(json, "verify", 0);
        // online and proMode use boolOf, so a string "0" or the number 0 leaves them false.
        online = Json.boolOf(json, "online", false);
        proMode = Json.boolOf(json, "proMode", false);
        // optDouble keeps the fraction, unlike the Json readers, and gives 0 when the key is
        // missing.
        distance = json.optDouble("distance", 0);
        lastVisit = Json.str(json, "lastVisit");
        createDate = Json.str(json, "createDate");
        aboutMe = Json.str(json, "aboutMe");
        likeOccoution = Json.str(json, "likeOccoution");
        likeMusic = Json.str(json, "likeMusic");
        likeMovie = Json.str(json, "likeMovie");
        likeSport = Json.str(json, "likeSport");
        likeBook = Json.str(json, "likeBook");
        likeFoot = Json.str(json, "likeFoot");
        lat = json.optDouble("lat", 0);
        lng = json.optDouble("lng", 0);
        // Falls back to the photoUrl key when lowPhotoUrl is missing or null: {"photoUrl":"a"}
        // gives "a", and an object with neither key gives an empty string.
        lowPhotoUrl = Json.str(json, "lowPhotoUrl", Json.str(json, "photoUrl"));
        // Tries normalPhotoUrl, then lowPhotoUrl, then photoUrl, so with only photoUrl present
        // both fields end up equal. The inner reads run every time, whether or not the outer key
        // exists.
        normalPhotoUrl = Json.str(json, "normalPhotoUrl", Json.str(json, "lowPhotoUrl", Json.str(json, "photoUrl")));
        // bigPhotoUrl has no fallback; if its key is missing it stays empty even when photoUrl is
        // present.
        bigPhotoUrl = Json.str(json, "bigPhotoUrl");
        // Falls back to the coverUrl key, the same way lowPhotoUrl falls back to photoUrl.
        normalCoverUrl = Json.str(json, "normalCoverUrl", Json.str(json, "coverUrl"));
        dpLarge = Json.str(json, "dpLarge");
        dpLargeBig = Json.str(json, "dpLargeBig");
        dpLargeSmall = Json.str(json, "dpLargeSmall");
        pic1 = Json.str(json, "pic1");
        pic2 = Json.str(json, "pic2");
        pic3 = Json.str(json, "pic3");
        pic4 = Json.str(json, "pic4");
        pic1Big = Json.str(json, "pic1Big");
        pic2Big = Json.str(json, "pic2Big");
        pic3Big = Json.str(json, "pic3Big");
        pic4Big = Json.str(json, "pic4Big");
        pic1Small = Json.str(json, "pic1Small");
        pic2Small = Json.str(json, "pic2Small");
        pic3Small = Json.str(json, "pic3Small");
        pic4Small = Json.str(json, "pic4Small");
        // Counts go through intOf, so a numeric string such as "12" is accepted and a missing key
        // gives 0.
        friendsCount = Json.intOf(json, "friendsCount", 0);
        giftsCount = Json.intOf(json, "giftsCount", 0);
        likesCount = Json.intOf(json, "likesCount", 0);
        photosCount = Json.intOf(json, "photosCount", 0);
        followersCount = Json.intOf(json, "followersCount", 0);
        // follow, friend, inBlackList and myLike use boolOf, so 1, true and "true" all count as
        // set.
        follow = Json.boolOf(json, "follow", false);
        friend = Json.boolOf(json, "friend", false);
        inBlackList = Json.boolOf(json, "inBlackList", false);
        allowMessages = Json.intOf(json, "allowMessages", 0);
        myLike = Json.boolOf(json, "myLike", false);
        android_fcm_regId = Json.str(json, "android_fcm_regId");
        iOS_fcm_regId = Json.str(json, "iOS_fcm_regId");
    }

    /**
     * Reads in exactly the order writeToParcel writes. A flag is one byte, where any nonzero value
     * is true, and each string passes through Json.nn, so a null from the Parcel becomes empty.
     */
    protected Profile(Parcel in) {
        id = in.readLong();
        username = Json.nn(in.readString());
        fullname = Json.nn(in.readString());
        sex = in.readInt();
        age = in.readInt();
        state = in.readInt();
        verify = in.readInt();
        online = in.readByte() != 0;
        proMode = in.readByte() != 0;
        distance = in.readDouble();
        lastVisit = Json.nn(in.readString());
        createDate = Json.nn(in.readString());
        aboutMe = Json.nn(in.readString());
        likeOccoution = Json.nn(in.readString());
        likeMusic = Json.nn(in.readString());
        likeMovie = Json.nn(in.readString());
        likeSport = Json.nn(in.readString());
        likeBook = Json.nn(in.readString());
        likeFoot = Json.nn(in.readString());
        lat = in.readDouble();
        lng = in.readDouble();
        lowPhotoUrl = Json.nn(in.readString());
        normalPhotoUrl = Json.nn(in.readString());
        bigPhotoUrl = Json.nn(in.readString());
        normalCoverUrl = Json.nn(in.readString());
        dpLarge = Json.nn(in.readString());
        dpLargeBig = Json.nn(in.readString());
        dpLargeSmall = Json.nn(in.readString());
        pic1 = Json.nn(in.readString());
        pic2 = Json.nn(in.readString());
        pic3 = Json.nn(in.readString());
        pic4 = Json.nn(in.readString());
        pic1Big = Json.nn(in.readString());
        pic2Big = Json.nn(in.readString());
        pic3Big = Json.nn(in.readString());
        pic4Big = Json.nn(in.readString());
        pic1Small = Json.nn(in.readString());
        pic2Small = Json.nn(in.readString());
        pic3Small = Json.nn(in.readString());
        pic4Small = Json.nn(in.readString());
        friendsCount = in.readInt();
        giftsCount = in.readInt();
        likesCount = in.readInt();
        photosCount = in.readInt();
        followersCount = in.readInt();
        follow = in.readByte() != 0;
        friend = in.readByte() != 0;
        inBlackList = in.readByte() != 0;
        allowMessages = in.readInt();
        myLike = in.readByte() != 0;
        android_fcm_regId = Json.nn(in.readString());
        iOS_fcm_regId = Json.nn(in.readString());
    }

    public long getId() {
        return id;
    }

    /**
     * Stored as given with no check; 0 is also what an empty or unparsed profile holds.
     */
    public void setId(long value) {
        this.id = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        // Json.nn stores an empty string for null, the same rule every string setter below
        // follows.
        this.username = Json.nn(value);
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String value) {
        this.fullname = Json.nn(value);
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getState() {
        return state;
    }

    public int getVerify() {
        return verify;
    }

    /**
     * Any int is stored, and isVerify then reports true only for 1; a value of 2 gives getVerify 2
     * but isVerify false.
     */
    public void setVerify(int value) {
        this.verify = value;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean value) {
        this.online = value;
    }

    public boolean isProMode() {
        return proMode;
    }

    public void setProMode(boolean value) {
        this.proMode = value;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Stored as given; no unit conversion or range check happens here.
     */
    public void setDistance(double value) {
        this.distance = value;
    }

    public String getLastVisit() {
        return lastVisit;
    }

    /**
     * Stored as the given text; the class never parses it into a date.
     */
    public void setLastVisit(String value) {
        this.lastVisit = Json.nn(value);
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getLikeOccoution() {
        return likeOccoution;
    }

    public String getLikeMusic() {
        return likeMusic;
    }

    public String getLikeMovie() {
        return likeMovie;
    }

    public String getLikeSport() {
        return likeSport;
    }

    public String getLikeBook() {
        return likeBook;
    }

    public String getLikeFoot() {
        return likeFoot;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLowPhotoUrl() {
        return lowPhotoUrl;
    }

    public void setLowPhotoUrl(String value) {
        this.lowPhotoUrl = Json.nn(value);
    }

    public String getNormalPhotoUrl() {
        return normalPhotoUrl;
    }

    public void setNormalPhotoUrl(String value) {
        this.normalPhotoUrl = Json.nn(value);
    }

    public void setBigPhotoUrl(String value) {
        this.bigPhotoUrl = Json.nn(value);
    }

    public String getNormalCoverUrl() {
        return normalCoverUrl;
    }

    public void setNormalCoverUrl(String value) {
        this.normalCoverUrl = Json.nn(value);
    }

    public String getDpLarge() {
        return dpLarge;
    }

    public void setDpLarge(String value) {
        this.dpLarge = Json.nn(value);
    }

    public String getDpLargeBig() {
        return dpLargeBig;
    }

    public void setDpLargeBig(String value) {
        this.dpLargeBig = Json.nn(value);
    }

    public String getDpLargeSmall() {
        return dpLargeSmall;
    }

    public void setDpLargeSmall(String value) {
        this.dpLargeSmall = Json.nn(value);
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String value) {
        this.pic1 = Json.nn(value);
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String value) {
        this.pic2 = Json.nn(value);
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String value) {
        this.pic3 = Json.nn(value);
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String value) {
        this.pic4 = Json.nn(value);
    }

    public String getPic1Big() {
        return pic1Big;
    }

    public void setPic1Big(String value) {
        this.pic1Big = Json.nn(value);
    }

    public String getPic2Big() {
        return pic2Big;
    }

    public void setPic2Big(String value) {
        this.pic2Big = Json.nn(value);
    }

    public String getPic3Big() {
        return pic3Big;
    }

    public void setPic3Big(String value) {
        this.pic3Big = Json.nn(value);
    }

    public String getPic4Big() {
        return pic4Big;
    }

    public void setPic4Big(String value) {
        this.pic4Big = Json.nn(value);
    }

    public String getPic1Small() {
        return pic1Small;
    }

    public void setPic1Small(String value) {
        this.pic1Small = Json.nn(value);
    }

    public String getPic2Small() {
        return pic2Small;
    }

    public void setPic2Small(String value) {
        this.pic2Small = Json.nn(value);
    }

    public String getPic3Small() {
        return pic3Small;
    }

    public void setPic3Small(String value) {
        this.pic3Small = Json.nn(value);
    }

    public String getPic4Small() {
        return pic4Small;
    }

    public void setPic4Small(String value) {
        this.pic4Small = Json.nn(value);
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    /**
     * Stored as given; nothing here keeps the count non-negative or in step with a friend list.
     */
    public void setFriendsCount(int value) {
        this.friendsCount = value;
    }

    public int getGiftsCount() {
        return giftsCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int value) {
        this.likesCount = value;
    }

    public int getPhotosCount() {
        return photosCount;
    }

    public void setFollowersCount(int value) {
        this.followersCount = value;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Changes only the flag; counters such as followersCount are separate fields that the caller
     * updates itself.
     */
    public void setFollow(boolean value) {
        this.follow = value;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean value) {
        this.friend = value;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    public int getAllowMessages() {
        return allowMessages;
    }

    /**
     * Only writes the flag; likesCount has its own setter and is not touched.
     */
    public void setMyLike(boolean value) {
        this.myLike = value;
    }

    /** 1 = verified. */
    public boolean isVerify() {
        // Any value other than 1, such as 0 or 2, gives false, while getVerify still returns the
        // raw number.
        return verify == 1;
    }

    /** The same flag as isInBlackList. */
    public void setBlocked(boolean value) {
        // Writes inBlackList, so isInBlackList reads the new value at once and the Parcel carries
        // it.
        this.inBlackList = value;
    }

    public String get_android_fcm_regId() {
        return android_fcm_regId;
    }

    public String get_iOS_fcm_regId() {
        return iOS_fcm_regId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 52 values in a fixed order that the Parcel constructor reads back; strings are
        // written as held, and the constructor maps any null back to empty.
        dest.writeLong(id);
        dest.writeString(username);
        dest.writeString(fullname);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeInt(state);
        dest.writeInt(verify);
        // Each boolean becomes one byte, 1 or 0, so the reader turns it back with != 0.
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (proMode ? 1 : 0));
        dest.writeDouble(distance);
        dest.writeString(lastVisit);
        dest.writeString(createDate);
        dest.writeString(aboutMe);
        dest.writeString(likeOccoution);
        dest.writeString(likeMusic);
        dest.writeString(likeMovie);
        dest.writeString(likeSport);
        dest.writeString(likeBook);
        dest.writeString(likeFoot);
        // lat and lng sit here, after the six like strings and before the photo addresses; the
        // reader must take them at the same spot.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(lowPhotoUrl);
        dest.writeString(normalPhotoUrl);
        dest.writeString(bigPhotoUrl);
        dest.writeString(normalCoverUrl);
        dest.writeString(dpLarge);
        dest.writeString(dpLargeBig);
        dest.writeString(dpLargeSmall);
        dest.writeString(pic1);
        dest.writeString(pic2);
        dest.writeString(pic3);
        dest.writeString(pic4);
        dest.writeString(pic1Big);
        dest.writeString(pic2Big);
        dest.writeString(pic3Big);
        dest.writeString(pic4Big);
        dest.writeString(pic1Small);
        dest.writeString(pic2Small);
        dest.writeString(pic3Small);
        dest.writeString(pic4Small);
        // Counters are ints written in the order friends, gifts, likes, photos, followers;
        // reordering them here without changing the reader would swap their values.
        dest.writeInt(friendsCount);
        dest.writeInt(giftsCount);
        dest.writeInt(likesCount);
        dest.writeInt(photosCount);
        dest.writeInt(followersCount);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeByte((byte) (friend ? 1 : 0));
        dest.writeByte((byte) (inBlackList ? 1 : 0));
        dest.writeInt(allowMessages);
        dest.writeByte((byte) (myLike ? 1 : 0));
        // The two push registration ids come last; a new field appended after them must also be
        // read last.
        dest.writeString(android_fcm_regId);
        dest.writeString(iOS_fcm_regId);
    }

    /**
     * Android finds this public static field by name to recreate profiles; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
