/*
 * Holds one VIP price offer as read-only fields with getters and no setters, so its values are
 * filled only by reflection, as AdaptersTest does with Gson; prices are whole numbers.
 */
package com.mc.papapa.model.vip;

public class VipPriceModel {

    private String icon;
    private String title;
    private String desc;
    private int initPrice;
    private int price;
    private int presented;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getInitPrice() {
        return initPrice;
    }

    public int getPrice() {
        return price;
    }

    public int getPresented() {
        return presented;
    }
}
