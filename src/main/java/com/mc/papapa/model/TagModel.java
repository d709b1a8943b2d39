/*
 * A label parsed from backend JSON. It is Serializable so it can travel inside a UserModel in
 * intent extras.
 */
package com.mc.papapa.model;

import java.io.Serializable;

/**
 * A label; its colours are hex without the leading '#'.
 */
public class TagModel implements Serializable {

    private String tagName;
    private String fontColor;
    private String backGroundColor;

    public String getTagName() {
        return tagName;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }
}
