/*
 * Builds rounded label backgrounds; each call returns a new GradientDrawable, so callers never
 * share one.
 */
package com.mc.papapa.util;

import android.graphics.drawable.GradientDrawable;

public class CornersUtil {

    /**
     * A rounded label background: stroke in the font colour, fill in the background colour.
     */
    public static GradientDrawable setHomeCorners(int fontColor, int backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        // Radius and stroke width are raw pixels, not dp, so they do not scale with screen
        // density.
        drawable.setCornerRadius(20);
        drawable.setStroke(2, fontColor);
        drawable.setColor(backgroundColor);
        return drawable;
    }
}
