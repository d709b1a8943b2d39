/*
 * Shows the nick and round avatar of the user whose id comes in the "userId" extra. The user is
 * read from the local user table.
 */
package com.mc.papapa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mc.papapa.R;
import com.mc.papapa.dao.UserDao;
import com.mc.papapa.model.UserModel;
import com.mc.papapa.util.glide.GlideCircleTransform;
import com.mc.papapa.util.glide.GlideImageUtil;

/**
 * The chat with one user, read from UserDao. The messaging service is not part of this code.
 */
public class ChatActivity extends BaseActivity {

    /**
     * The id is read back under the same key in onCreate.
     */
    public static void start(Context context, long userId) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("userId", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // A missing extra reads as 0. An id with no saved row gives null, and then the views keep
        // what the layout gives them.
        UserModel user = UserDao.getInstance(this).getUser(getIntent().getLongExtra("userId", 0));
        if (user != null) {
            ((TextView) findViewById(R.id.tv_nick)).setText(user.getNick());
            // The avatar gets the circle transform, with ic_gf_default_photo passed as the
            // fallback drawable.
            GlideImageUtil.setPhotoFast(this, GlideCircleTransform.getInstance(this), user.getFace(),
                    (ImageView) findViewById(R.id.img_face), R.drawable.ic_gf_default_photo);
        }
    }
}
