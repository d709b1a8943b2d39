package com.mc.papapa.model.bigemoji;

public class FaceItemModel {

    private String gifUrl;
    private String imgUrl;

    public String getGifUrl() {
        return gifUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
