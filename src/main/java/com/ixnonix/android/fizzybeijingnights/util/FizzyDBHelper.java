/*
 * SQLiteOpenHelper that creates the single Message table read and written by ChatHelper, with
 * msgId as primary key and every column typed VARCHAR except sendState.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FizzyDBHelper extends SQLiteOpenHelper {
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade, which changes nothing.
     */
    public static final int DATABASE_VERSION = 1;

    public FizzyDBHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public FizzyDBHelper(final Context context, final String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // sendState 发送成功后设为真
        String CREATE_MSG = "CREATE TABLE Message (msgId VARCHAR PRIMARY KEY,"
                + "ChatId VARCHAR, fromUserId VARCHAR, fromUserState VARCHAR, fromUserVerify VARCHAR,"
                + "fromUserUsername VARCHAR, fromUserFullname VARCHAR, fromUserPhotoUrl VARCHAR, "
                + "message VARCHAR,imgUrl VARCHAR, createAt VARCHAR, seenAt VARCHAR, date VARCHAR,"
                + " timeAgo VARCHAR, dpLarge VARCHAR, stickerId VARCHAR, sendState BOOLEAN)";

        db.execSQL(CREATE_MSG);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
