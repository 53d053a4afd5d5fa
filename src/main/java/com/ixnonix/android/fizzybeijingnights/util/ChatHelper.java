/*
 * Stores and reads chat messages in the local SQLite Message table, using a FizzyDBHelper opened
 * on the database name returned by App.getInstance().aa(). Each method opens its own database
 * handle, does one insert, query or update, and closes the handle before returning, so no
 * connection state is kept between calls. Messages are saved either field by field or from a
 * ChatItem. They are read back a page at a time as ChatItem objects and later marked as sent by
 * msgId.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.ChatItem;

import java.util.ArrayList;
import java.util.List;

public class ChatHelper {
    /**
     * Created once per ChatHelper; every method gets a database from it and closes it again.
     */
    private FizzyDBHelper fizzyDBHelper;

    public ChatHelper(Context context) {
        fizzyDBHelper = new FizzyDBHelper(context, App.getInstance().aa());
    }

    /**
     * Inserts one row with every column given explicitly. The int ChatId goes into a VARCHAR
     * column, so SQLite stores it as text, and it still matches the string ChatId bound by
     * getChatMsgList.
     */
    public void createMessage(int ChatId, String msgId, String fromUserId, String fromUserState, String fromUserVerify, String fromUserUsername,
                              String fromUserFullname, String fromUserPhotoUrl, String message, String imgUrl, String createAt, String seenAt,
                              String date, String timeAgo, String dpLarge, String stickerId, boolean sendState) {
        SQLiteDatabase db = fizzyDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ChatId", ChatId);
        values.put("msgId", msgId);
        values.put("fromUserId", fromUserId);
        values.put("fromUserState", fromUserState);
        values.put("fromUserVerify", fromUserVerify);
        values.put("fromUserUsername", fromUserUsername);
        values.put("fromUserFullname", fromUserFullname);
        values.put("fromUserPhotoUrl", fromUserPhotoUrl);
        values.put("message", message);
        values.put("imgUrl", imgUrl);
        values.put("createAt", createAt);
        values.put("seenAt", seenAt);
        values.put("date", date);
        values.put("timeAgo", timeAgo);
        values.put("dpLarge", dpLarge);
        values.put("stickerId", stickerId);
        values.put("sendState", sendState);

        // insert reports failure by returning -1 instead of throwing, so a row whose msgId (the
        // primary key) already exists is not stored and the caller is not told.
        db.insert("Message", null, values);

        db.close();
    }

    /**
     * Same row layout as createMessage, but the message fields come from chatItem and only ChatId
     * and sendState are passed separately.
     */
    public void createMessageByChatItem(String ChatId, ChatItem chatItem, boolean sendState) {
        SQLiteDatabase db = fizzyDBHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();

            values.put("ChatId", ChatId);
            values.put("msgId", chatItem.getId());
            values.put("fromUserId", chatItem.getFromUserId());
            values.put("fromUserState", chatItem.getFromUserState());
            values.put("fromUserVerify", chatItem.getFromUserVerify());
            values.put("fromUserUsername", chatItem.getFromUserUsername());
            values.put("fromUserFullname", chatItem.getFromUserFullname());
            values.put("fromUserPhotoUrl", chatItem.getFromUserPhotoUrl());

            values.put("message", chatItem.getMessage());
            values.put("imgUrl", chatItem.getImgUrl());

            values.put("createAt", chatItem.getCreateAt());
            values.put("seenAt", chatItem.getSeenAt());
            values.put("date", chatItem.getDate());
            values.put("timeAgo", chatItem.getTimeAgo());
            values.put("dpLarge", chatItem.getDpLarge());
            values.put("stickerId", chatItem.getStickerId());
            values.put("sendState", sendState);

            // insertOrThrow raises SQLException on a constraint failure such as an existing msgId;
            // it is caught and logged, and the finally block still closes the database. On
            // success, result is the new row id.
            long result = db.insertOrThrow("Message", null, values);
            Log.i("sql", "---------" + result);
        } catch (SQLException e) {
            Log.e("sql", e.getMessage());
        } finally {
            db.close();
        }
    }

    /**
     * Returns up to limit messages of one chat, newest createAt first, after skipping offset rows;
     * with offset 20 and limit 20 it yields rows 21 to 40 of that order. An unknown ChatId gives
     * an empty list.
     */
    public List<ChatItem> getChatMsgList(String ChatId, int offset, int limit) {
        List<ChatItem> chatItemList = new ArrayList<>();

        SQLiteDatabase db = fizzyDBHelper.getReadableDatabase();

        // In SQLite, LIMIT a,b skips a rows and then takes b, so offset is bound before limit.
        Cursor cursor = db.rawQuery("SELECT * FROM Message WHERE ChatId=? ORDER BY Message.createAt DESC limit?,?;", new String[]{ChatId, String.valueOf(offset), String.valueOf(limit)});

        while (cursor.moveToNext()) {
            ChatItem item = new ChatItem();

            // The columns are stored as text; getInt converts them back to numbers for the
            // ChatItem setters.
            item.setId(cursor.getInt(cursor.getColumnIndex("msgId")));
            item.setFromUserId(cursor.getInt(cursor.getColumnIndex("fromUserId")));
            item.setFromUserUsername(cursor.getString(cursor.getColumnIndex("fromUserUsername")));
            item.setFromUserFullname(cursor.getString(cursor.getColumnIndex("fromUserFullname")));
            item.setFromUserState(cursor.getInt(cursor.getColumnIndex("fromUserState")));
            item.setFromUserVerify(cursor.getInt(cursor.getColumnIndex("fromUserVerify")));
            item.setFromUserPhotoUrl(cursor.getString(cursor.getColumnIndex("fromUserPhotoUrl")));
            item.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            item.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")));
            item.setCreateAt(cursor.getInt(cursor.getColumnIndex("createAt")));

            item.setSeenAt(cursor.getInt(cursor.getColumnIndex("seenAt")));
            item.setDate(cursor.getString(cursor.getColumnIndex("date")));
            item.setTimeAgo(cursor.getString(cursor.getColumnIndex("timeAgo")));
            item.setDpLarge(cursor.getString(cursor.getColumnIndex("dpLarge")));
            item.setStickerId(cursor.getInt(cursor.getColumnIndex("stickerId")));

            chatItemList.add(item);
        }
        cursor.close();
        db.close();
        return chatItemList;
    }

    /**
     * Sets sendState to true on the row whose msgId matches; if no row matches, nothing changes
     * and no error is raised.
     */
    public void updateMagSendState(String msgId) {
        SQLiteDatabase db = fizzyDBHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("sendState", true);
        db.update("Message", cv, "msgId=?", new String[]{msgId});
        db.close();
    }
}
