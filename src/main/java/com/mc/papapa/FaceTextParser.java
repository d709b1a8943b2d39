/*
 * Scans text for bracketed codes and puts an ImageSpan of the matching drawable over each code
 * found in FACES. Unknown codes stay as plain text. The pattern and the table are built once, when
 * the class loads, and every call shares them.
 */
package com.mc.papapa;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns face codes such as [微笑] into their images.
 */
public class FaceTextParser {

    private static final Map<String, Integer> FACES = new HashMap<>();
    /**
     * Matches '[', then one or more characters that are neither bracket, then ']'. In "[[微笑]" only
     * "[微笑]" matches.
     */
    private static final Pattern FACE_CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    static {
        FACES.put("[微笑]", R.drawable.face_smile);
        FACES.put("[大笑]", R.drawable.face_laugh);
        FACES.put("[哭]", R.drawable.face_cry);
    }

    public static Spannable parse(CharSequence text, Context context) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = FACE_CODE.matcher(text);
        while (matcher.find()) {
            Integer faceId = FACES.get(matcher.group());
            // A code missing from FACES, such as "[abc]", is left as text.
            if (faceId != null) {
                Drawable face = context.getResources().getDrawable(faceId);
                // Sets the drawable's bounds to its own size, and the ImageSpan takes its size
                // from these bounds.
                face.setBounds(0, 0, face.getIntrinsicWidth(), face.getIntrinsicHeight());
                spannable.setSpan(new ImageSpan(face), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
