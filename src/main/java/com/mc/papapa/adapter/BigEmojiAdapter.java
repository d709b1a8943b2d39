/*
 * Binds big-emoji items into R.layout.big_emoji_item cells of a RecyclerView through the BGA
 * adapter base. The base calls fillData for each position, and fillData hands off to bindFace,
 * which loads the item image into the iv view with the default photo as placeholder.
 */
package com.mc.papapa.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.model.bigemoji.FaceItemModel;
import com.mc.papapa.util.StringUtil;
import com.mc.papapa.util.glide.GlideImageUtil;

public class BigEmojiAdapter extends BGARecyclerViewAdapter<FaceItemModel> {

    private BaseActivity activity;

    public BigEmojiAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.big_emoji_item);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolder, int position, FaceItemModel model) {
        bindFace(viewHolder, position, model);
    }

    protected void bindFace(BGAViewHolderHelper holder, int position, FaceItemModel model) {
        // Nothing is loaded for a null model or a blank image URL. When loading does happen,
        // getImgUrl() is the URL used.
        if (model != null && StringUtil.isNotBlank(model.getImgUrl())) {
            // The second argument is the transformation slot, which EmojiTabAdapter fills with a
            // circle transform; passing null here applies none. When nothing is loaded, a recycled
            // cell keeps whatever image it last showed.
            GlideImageUtil.setPhotoFast(activity, null, model.getImgUrl(), holder.getImageView(R.id.iv),
             R.drawable.ic_gf_default_photo);
        }
    }
}
