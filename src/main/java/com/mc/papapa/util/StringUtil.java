/*
 * Holds small text helpers: a blank check, and a filter that hides digit runs in user text.
 */
package com.mc.papapa.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Five or more digits in a row are taken for a contact number.
     */
    private static final Pattern CONTACT_NUMBER = Pattern.compile("[0-9]{5,}");

    public static boolean isNotBlank(String text) {
        // Whitespace-only text counts as blank, as null does.
        return text != null && text.trim().length() > 0;
    }

    /**
     * Masks each digit of a contact number with one '*'. Other text stays as it is.
     */
    public static String contentFilter(String text) {
        Matcher matcher = CONTACT_NUMBER.matcher(text);
        StringBuffer filtered = new StringBuffer();
        while (matcher.find()) {
            // Every character of the run becomes one star, so the length is kept: "QQ 12345678"
            // becomes "QQ ********", while "1234" has too few digits and stays.
            matcher.appendReplacement(filtered, matcher.group().replaceAll(".", "*"));
        }
        matcher.appendTail(filtered);
        return filtered.toString();
    }
}
