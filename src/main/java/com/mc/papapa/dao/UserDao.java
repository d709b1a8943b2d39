/*
 * Stores users in a SQLite table, one JSON text per userId. Saving the same id again overwrites
 * the row. One instance is shared per application context, and reads turn the stored JSON back
 * into a UserModel.
 */
package com.mc.papapa.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.mc.papapa.model.UserModel;

/**
 * The users met in chats, kept as JSON by their id.
 */
public class UserDao extends SQLiteOpenHelper {

    private static UserDao instance;
    private final Context context;
    private final Gson gson = new Gson();

    private UserDao(Context context) {
        super(context, "papapa.db", null, 1);
        this.context = context;
    }

    /**
     * Always keeps the application context, so an activity passed in is never the context that is
     * stored. A different application context replaces the instance.
     */
    public static synchronized UserDao getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UserDao(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // userId is the primary key, which is what lets CONFLICT_REPLACE below overwrite an
        // existing user.
        db.execSQL("CREATE TABLE user (userId INTEGER PRIMARY KEY, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveOrUpdateUser(UserModel user) {
        ContentValues values = new ContentValues();
        values.put("userId", user.getUserId());
        values.put("data", gson.toJson(user));
        // Any existing row with the same userId is replaced by the new one.
        getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public UserModel getUser(long userId) {
        try (Cursor cursor = getReadableDatabase().query("user", new String[]{"data"}, "userId = ?",
                new String[]{String.valueOf(userId)}, null, null, null)) {
            // Returns null when no row matches. The try block closes the cursor either way.
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), UserModel.class) : null;
        }
    }
}
