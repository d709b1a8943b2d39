/*
 * Keeps the signed-in user and the current group id in static fields that the whole process
 * shares. They stay null and zero until their setters are first called.
 */
package com.mc.papapa;

import com.mc.papapa.model.UserModel;

/**
 * The signed-in user. Sign-in sets it through setUser.
 */
public class AppSession {

    private static UserModel user;
    private static long currentGroupId;

    public static void setUser(UserModel userModel) {
        user = userModel;
    }

    public static UserModel getUser() {
        return user;
    }

    /**
     * Returns the same field as getUser.
     */
    public static UserModel getCurrentUser() {
        return user;
    }

    public static long getCurrentGroupId() {
        return currentGroupId;
    }

    public static void setCurrentGroupId(long groupId) {
        currentGroupId = groupId;
    }
}
