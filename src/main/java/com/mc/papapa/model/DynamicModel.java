/*
 * Holds a post as Gson parses it from JSON: the author, the text and the picture URL, readable
 * only through getters.
 */
package com.mc.papapa.model;

/**
 * A post: its author, its text and its picture's URL.
 */
public class DynamicModel {

    private UserModel user;
    private String content;
    private String pic;

    public UserModel getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
