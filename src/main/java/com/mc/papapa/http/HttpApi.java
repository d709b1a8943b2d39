/*
 * Builds each URL from the stored server address, or DEFAULT_SERVER_URL when none is stored, plus
 * the path, and runs the request on a new thread. A non-null body makes it a POST with that body;
 * otherwise it is a GET. The response is read as UTF-8 JSON into the given Type, and any exception
 * is logged and becomes a null result.
 */
package com.mc.papapa.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.mc.papapa.util.PropertiesUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The backend client: each call runs off the main thread and hands its JSON, read into the given
 * type, to the callback on the main thread; a failed call hands null.
 */
public class HttpApi {

    /**
     * Called exactly once per request, always on the main thread, with null when the request
     * failed.
     */
    public interface Callback<T> {
        void onResult(T result);
    }

    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8091";
    /**
     * Posts results onto the main looper, so callbacks can update views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public static <T> void get(String path, Type type, Callback<T> callback) {
        call(path, null, type, callback);
    }

    public static <T> void post(String path, byte[] body, Type type, Callback<T> callback) {
        call(path, body, type, callback);
    }

    private static <T> void call(final String path, final byte[] body, final Type type, final Callback<T> callback) {
        // Read on the calling thread when the call starts, so changing the server only affects
        // later calls.
        final String server = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SERVER_URL, DEFAULT_SERVER_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
                    // Only whether a body is present decides POST, so an empty array still makes a
                    // POST.
                    if (body != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    // Gson reads straight from the stream. An error status makes getInputStream
                    // throw, which gives null.
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        result = GSON.fromJson(reader, type);
                    }
                } catch (Exception e) {
                    Log.w("HttpApi", path + " failed", e);
                }
                // Copied into a final local because the inner Runnable can only capture final
                // variables.
                final T answer = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(answer);
                    }
                });
            }
        }, "HttpApi").start();
    }
}
