/*
 * Fills each item_dynamic row from a DynamicModel. The author's nick and the post text go in as
 * strings. The author's face loads through the circle transform and the post picture loads without
 * one, both with ic_gf_default_photo as the fallback drawable.
 */
package com.mc.papapa.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.model.DynamicModel;
import com.mc.papapa.util.glide.GlideCircleTransform;
import com.mc.papapa.util.glide.GlideImageUtil;

/**
 * Binds dynamics: the author's nick and round avatar, the text and the picture.
 */
public class DynamicAdapter extends BGARecyclerViewAdapter<DynamicModel> {

    /**
     * The activity passed to the image loader as its context.
     */
    BaseActivity activity;

    public DynamicAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.item_dynamic);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolder, int position, DynamicModel model) {
        // Both setText calls chain on the same holder.
        viewHolder.setText(R.id.text_nick, model.getUser().getNick()).setText(R.id.text_content, model.getContent());
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), model.getUser().getFace(),
                viewHolder.getImageView(R.id.image_user_head), R.drawable.ic_gf_default_photo);
        // Passing null as the transform leaves the post picture without the circle crop used for
        // the avatar.
        GlideImageUtil.setPhotoFast(activity, null, model.getPic(), viewHolder.getImageView(R.id.image_pic),
                R.drawable.ic_gf_default_photo);
    }
}
