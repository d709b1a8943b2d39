/*
 * Reads and writes typed values in the private SharedPreferences file named papapa, each under an
 * SpKey constant. One shared instance serves the whole app, and it looks the preferences up again
 * on every call.
 */
package com.mc.papapa.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mc.papapa.PapapaApp;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class PropertiesUtil {

    public enum SpKey {
        /**
         * Each constant's name() is the stored key, so renaming a constant leaves values saved
         * under the old name unread.
         */
        WHITE_LISTSWITCH, SAY_HISWITCH, CHAT_FREESWITCH, SERVER_URL, DYNAMIC_GUIDE_SHOWN
    }

    private static final PropertiesUtil INSTANCE = new PropertiesUtil();

    public static PropertiesUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // Needs PapapaApp.getContext() to return a context before the first read or write.
        return PapapaApp.getContext().getSharedPreferences("papapa", Context.MODE_PRIVATE);
    }

    public int getInt(SpKey key, int defaultValue) {
        return preferences().getInt(key.name(), defaultValue);
    }

    public void setInt(SpKey key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after a set already sees the new value.
        preferences().edit().putInt(key.name(), value).apply();
    }

    public String getString(SpKey key, String defaultValue) {
        return preferences().getString(key.name(), defaultValue);
    }

    public void setString(SpKey key, String value) {
        preferences().edit().putString(key.name(), value).apply();
    }

    public boolean getBoolean(SpKey key, boolean defaultValue) {
        return preferences().getBoolean(key.name(), defaultValue);
    }

    public void setBoolean(SpKey key, boolean value) {
        preferences().edit().putBoolean(key.name(), value).apply();
    }
}
