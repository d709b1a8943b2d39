/*
 * Holds one tag name read from backend JSON, with only a getter.
 */
package com.mc.papapa.model;

public class FeatureTagDO {

    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
