/*
 * Holds one image URL read from backend JSON, with only a getter.
 */
package com.mc.papapa.model.bigemoji;

public class FaceModel {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
