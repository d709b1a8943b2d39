/*
 * Holds the user fields that Gson fills from JSON, exposed only through getters. It is
 * Serializable so a whole user can be passed in an intent, and UserDao stores it whole as JSON
 * keyed by userId.
 */
package com.mc.papapa.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the backend sends it.
 */
public class UserModel implements Serializable {

    /**
     * The primary key of UserDao's table.
     */
    private long userId;
    private long groupId;
    private String nick;
    /**
     * The image source for the round avatars loaded through GlideImageUtil.
     */
    private String face;
    private int sex;
    private boolean real;
    private int newFlag;
    /**
     * Used by TabMainFragment as a MediaPlayer data source.
     */
    private String soundRecord;
    private String eventDesc;
    private int mode;
    private int chatting;
    private int wealth;
    private String score;
    /**
     * Its TagModel items must stay Serializable for the user to pass through an intent.
     */
    private List<TagModel> appraisalTags;
    private int fee;

    public long getUserId() {
        return userId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getNick() {
        return nick;
    }

    public String getFace() {
        return face;
    }

    public int getSex() {
        return sex;
    }

    public boolean isReal() {
        return real;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public String getSoundRecord() {
        return soundRecord;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public int getMode() {
        return mode;
    }

    public int getChatting() {
        return chatting;
    }

    public int getWealth() {
        return wealth;
    }

    public String getScore() {
        return score;
    }

    public List<TagModel> getAppraisalTags() {
        return appraisalTags;
    }

    public int getFee() {
        return fee;
    }
}
