/*
 * Receives a whole serialized UserModel under "user" and an int under "type". It shows the user's
 * nick and round avatar, and turns on a hang-up button that only closes the screen. "type" is put
 * into the intent by start but never read here.
 */
package com.mc.papapa.activity.p2p;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.model.UserModel;
import com.mc.papapa.util.glide.GlideCircleTransform;
import com.mc.papapa.util.glide.GlideImageUtil;

/**
 * The calling screen for one user. The call service itself is not part of this code.
 */
public class CallingForCustomerActivity extends BaseActivity {

    public static void start(Activity activity, UserModel user, int type) {
        // UserModel is Serializable, so the full object can travel in the extra instead of just an
        // id.
        activity.startActivity(new Intent(activity, CallingForCustomerActivity.class)
                .putExtra("user", user).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Cast back from the same key that start writes.
        UserModel user = (UserModel) getIntent().getSerializableExtra("user");
        ((TextView) findViewById(R.id.tv_nick)).setText(user.getNick());
        GlideImageUtil.setPhotoFast(this, GlideCircleTransform.getInstance(this), user.getFace(),
                (ImageView) findViewById(R.id.img_face), R.drawable.ic_gf_default_photo);
        View hangUp = findViewById(R.id.btn_hangup);
        // Made visible here, then set to finish the screen when tapped.
        hangUp.setVisibility(View.VISIBLE);
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
