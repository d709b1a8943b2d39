/*
 * Binds emoji category tabs into R.layout.item_big_emoji_tab cells. Each tab shows its FaceModel
 * cover as a circle-cropped image, except the final position, which shows the fixed icon_pro
 * drawable. The BGA base calls fillData for each position, and fillData passes it to bindTab;
 * onTabSelected has an empty body.
 */
package com.mc.papapa.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.model.bigemoji.FaceModel;
import com.mc.papapa.util.glide.GlideCircleTransform;
import com.mc.papapa.util.glide.GlideImageUtil;

public class EmojiTabAdapter extends BGARecyclerViewAdapter<FaceModel> {

    private BaseActivity activity;
    private int tabIndex = 0;

    public EmojiTabAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.item_big_emoji_tab);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolder, int position, FaceModel model) {
        bindTab(viewHolder, position, model);
    }

    protected void bindTab(BGAViewHolderHelper holder, final int position, FaceModel model) {
        if (model != null) {
            // the last tab shows the "more" icon instead of an emoji cover
            boolean lastMore = false;
            // With 5 items, position 4 gives 4 + 1 == 5 and shows the icon, while positions 0 to 3
            // load their covers. The check uses the current getItemCount, so which tab counts as
            // last moves when items are added or removed.
            if (position + 1 == getItemCount()) {
                lastMore = true;
            }

            if (lastMore) {
                holder.setImageResource(R.id.iv_tab, R.drawable.icon_pro);
            } else {
                GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), model.getImgUrl(),holder.getImageView(R.id.iv_tab),R.drawable.ic_gf_default_photo);
            }
        }
    }

    public void onTabSelected(int position) {
    }

}
