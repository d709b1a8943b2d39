/*
 * Binds recommended users into RecyclerView rows. The row layout is chosen once in the constructor
 * from the signed-in user's sex: sex 1 gets item_home_female and any other value gets
 * item_home_recommend. bindUserItem fills in the avatar, new-user badge, nick, sound icon, status
 * text, and one of three contact icons. It also shows either a wealth line or a score with up to
 * three colored labels, checking the current user's sex again on every bind. Sound, chat and call
 * clicks go to listener classes that read activity and soundListener back from this adapter.
 */
package com.mc.papapa.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.mc.papapa.AppSession;
import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.model.UserModel;
import com.mc.papapa.util.CornersUtil;
import com.mc.papapa.util.PropertiesUtil;
import com.mc.papapa.util.StringUtil;
import com.mc.papapa.util.glide.GlideImageUtil;

public class UserListAdapter extends BGARecyclerViewAdapter<UserModel> {

    /**
     * These fields are package-visible so the click listener classes can reach the activity and
     * the sound callback.
     */
    BaseActivity activity;
    /**
     * Screen size in pixels, read once in the constructor; only the width is used, to size
     * female-layout cells.
     */
    int screenWidth, screenHeight;
    SoundClickCallback soundListener;
    private int[] levelIconIds = new int[]{R.drawable.tag_lv_1_10, R.drawable.tag_lv_11_20, R.drawable.tag_lv_21_30, R.drawable.tag_lv_31_40, R.drawable.tag_lv_41_50};
    /**
     * Overwritten on every bind from the CHAT_FREESWITCH preference; 1, the default, hides the
     * price.
     */
    private int chatFreeSwitch = 1;


    public UserListAdapter(RecyclerView recyclerView, BaseActivity activity) {
        // AppSession.getCurrentUser() must be non-null when the adapter is built, because its sex
        // picks the one layout used for the adapter's lifetime.
        super(recyclerView, AppSession.getCurrentUser().getSex() == 1 ? R.layout.item_home_female : R.layout.item_home_recommend);
        this.activity = activity;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }


    public void setSoundClickListener(SoundClickCallback callback) {
        soundListener = callback;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    protected void fillData(BGAViewHolderHelper viewHolder, int position, UserModel model) {
        bindUserItem(viewHolder, position, model);
    }

    protected void bindUserItem(BGAViewHolderHelper holder, int position, UserModel model) {
        if (model != null) {

            ImageView headView = holder.getImageView(R.id.roundimg_headview);
            // For sex 1, cells are squares with side screenWidth - 20 pixels; a 1080-pixel-wide
            // screen gives 1060 by 1060. The cast only holds when rl_female_item is the row's root
            // inside a GridLayoutManager.
            if (AppSession.getCurrentUser().getSex() == 1) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.getView(R.id.rl_female_item).getLayoutParams();
                params.width = screenWidth - 20;
                params.height = screenWidth - 20;
                holder.getView(R.id.rl_female_item).setLayoutParams(params);
            }

            GlideImageUtil.setPhotoFast(activity, null, model.getFace(), headView, R.drawable.ic_gf_default_photo, 120, 120);

            TextView rlNewPeople = holder.getTextView(R.id.rl_newpeople);
            // The new-user badge shows only when newFlag == 1; any other value hides it.
            rlNewPeople.setVisibility(model.getNewFlag() == 1 ? View.VISIBLE : View.GONE);

            holder.getTextView(R.id.text_tuijian_name).setText(model.getNick());

            ImageView imgSound = holder.getImageView(R.id.img_sound);
            // Only the icon's visibility depends on having a recording; the click listener is
            // attached in both cases.
            if (StringUtil.isNotBlank(model.getSoundRecord())) {
                imgSound.setVisibility(View.VISIBLE);
            } else {
                imgSound.setVisibility(View.GONE);
            }
            // A new listener is made on each bind, so the position it carries is the one this row
            // was last bound at.
            imgSound.setOnClickListener(new SoundClickListener(this, imgSound, position));

            TextView myDesc = holder.getTextView(R.id.tv_my_desc);

            // A null description falls back to "暂无动态" (no activity yet); an empty string is shown
            // as-is.
            if (model.getEventDesc() != null) {
                myDesc.setText(model.getEventDesc());
            } else {
                myDesc.setText("暂无动态");
            }

            ImageView imgChatting = holder.getImageView(R.id.img_home_hascall);
            ImageView imgChat = holder.getImageView(R.id.img_home_chat);
            ImageView imgCall = holder.getImageView(R.id.img_home_call);
            // A user whose sex is not 1 always sees chat. For sex 1, mode 0 shows chat; any other
            // mode shows the in-call icon when chatting == 1 and the call icon otherwise. Exactly
            // one icon is visible in every branch: mode 2 with chatting 0 shows only the call
            // icon.
            if (AppSession.getCurrentUser().getSex() != 1) {
                imgChat.setVisibility(View.VISIBLE);
                imgCall.setVisibility(View.GONE);
                imgChatting.setVisibility(View.GONE);
            } else {
                if (model.getMode() == 0) {
                    imgChat.setVisibility(View.VISIBLE);
                    imgCall.setVisibility(View.GONE);
                    imgChatting.setVisibility(View.GONE);
                } else {
                    if (model.getChatting() == 1) {
                        imgChat.setVisibility(View.GONE);
                        imgCall.setVisibility(View.GONE);
                        imgChatting.setVisibility(View.VISIBLE);
                    } else {
                        imgChat.setVisibility(View.GONE);
                        imgCall.setVisibility(View.VISIBLE);
                        imgChatting.setVisibility(View.GONE);
                    }
                }
            }

            // The model is stored as the tag so the listeners can fetch the user at click time;
            // both listeners are attached even when their icon is hidden.
            imgChat.setTag(model);
            imgChat.setOnClickListener(new ChatClickListener(this));

            imgCall.setTag(model);
            imgCall.setOnClickListener(new CallClickListener(this));
            // When sex is not 1, only the wealth line ("土豪值") is filled in and the score and label
            // views are left untouched.
            if (AppSession.getCurrentUser().getSex() != 1) {
                TextView tvExp = holder.getTextView(R.id.tv_exp);
                tvExp.setText("土豪值:" + model.getWealth());
            } else {
                TextView tvScore = holder.getTextView(R.id.tv_user_score);
                // The score is compared as a string: exactly "10.0" displays as "评价: 10", any
                // other string is shown raw (for example "8.5" gives "评价: 8.5"), and null gives
                // "评价:7.0" with no space.
                if (model.getScore() != null) {
                    if (model.getScore().equals("10.0")) {
                        tvScore.setText("评价: 10");
                    } else {
                        tvScore.setText("评价: " + model.getScore());
                    }
                } else {
                    tvScore.setText("评价:7.0");
                }

                TextView tvLabel1 = holder.getTextView(R.id.tv_label_1);
                TextView tvLabel2 = holder.getTextView(R.id.tv_label_2);
                TextView tvLabel3 = holder.getTextView(R.id.tv_label_3);

                // One tag fills label 1 and makes labels 2 and 3 INVISIBLE, which keeps their
                // space; two tags fill labels 1 and 2; three or more fill all three and ignore the
                // rest. A null or empty list hides all three with GONE. Colors are stored without
                // '#', so it is prepended, and a value that is not a valid hex color makes
                // Color.parseColor throw IllegalArgumentException.
                if (model.getAppraisalTags() != null && model.getAppraisalTags().size() > 0) {
                    if (model.getAppraisalTags().size() == 1) {
                        tvLabel1.setVisibility(View.VISIBLE);
                        tvLabel2.setVisibility(View.INVISIBLE);
                        tvLabel3.setVisibility(View.INVISIBLE);
                        tvLabel1.setText(model.getAppraisalTags().get(0).getTagName());
                        tvLabel1.setBackgroundDrawable(CornersUtil.setHomeCorners(Color.parseColor("#" + model.getAppraisalTags().get(0).getFontColor()), Color.parseColor("#" + model.getAppraisalTags().get(0).getBackGroundColor())));

                    } else if (model.getAppraisalTags().size() == 2) {
                        tvLabel1.setVisibility(View.VISIBLE);
                        tvLabel2.setVisibility(View.VISIBLE);
                        tvLabel3.setVisibility(View.INVISIBLE);
                        tvLabel1.setText(model.getAppraisalTags().get(0).getTagName());
                        tvLabel1.setBackgroundDrawable(CornersUtil.setHomeCorners(Color.parseColor("#" + model.getAppraisalTags().get(0).getFontColor()), Color.parseColor("#" + model.getAppraisalTags().get(0).getBackGroundColor())));
                        tvLabel2.setText(model.getAppraisalTags().get(1).getTagName());
                        tvLabel2.setBackgroundDrawable(CornersUtil.setHomeCorners(Color.parseColor("#" + model.getAppraisalTags().get(1).getFontColor()), Color.parseColor("#" + model.getAppraisalTags().get(1).getBackGroundColor())));

                    } else {
                        tvLabel1.setVisibility(View.VISIBLE);
                        tvLabel2.setVisibility(View.VISIBLE);
                        tvLabel3.setVisibility(View.VISIBLE);
                        tvLabel1.setText(model.getAppraisalTags().get(0).getTagName());
                        tvLabel1.setBackgroundDrawable(CornersUtil.setHomeCorners(Color.parseColor("#" + model.getAppraisalTags().get(0).getFontColor()), Color.parseColor("#" + model.getAppraisalTags().get(0).getBackGroundColor())));
                        tvLabel2.setText(model.getAppraisalTags().get(1).getTagName());
                        tvLabel2.setBackgroundDrawable(CornersUtil.setHomeCorners(Color.parseColor("#" + model.getAppraisalTags().get(1).getFontColor()), Color.parseColor("#" + model.getAppraisalTags().get(1).getBackGroundColor())));
                        tvLabel3.setText(model.getAppraisalTags().get(2).getTagName());
                        tvLabel3.setBackgroundDrawable(CornersUtil.setHomeCorners(Color.parseColor("#" + model.getAppraisalTags().get(2).getFontColor()), Color.parseColor("#" + model.getAppraisalTags().get(2).getBackGroundColor())));
                    }
                } else {
                    tvLabel1.setVisibility(View.GONE);
                    tvLabel2.setVisibility(View.GONE);
                    tvLabel3.setVisibility(View.GONE);
                }


            }
            TextView tvChatPrice = holder.getTextView(R.id.tv_home_price);
            // The switch is read from preferences with default 1 on every bind, so a changed
            // setting applies at the next bind. Value 1 hides the price; any other value shows the
            // fee per minute, for example fee 30 gives "30金币/分钟".
            chatFreeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
            if (chatFreeSwitch == 1) {
                tvChatPrice.setVisibility(View.GONE);
            } else {
                tvChatPrice.setVisibility(View.VISIBLE);
                tvChatPrice.setText(model.getFee() + "金币/分钟");
            }

        }

    }

    /**
     * The host implements this to react when a row's sound icon is tapped; it receives the icon
     * view and the row position.
     */
    public interface SoundClickCallback {
        public void onSoundClick(ImageView imgSound, int position);
    }

}
