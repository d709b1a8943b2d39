/*
 * Binds RoomModel entries into R.layout.adapter_main_atten rows. Each row gets a flow layout of
 * the room group's tags through TagFlowAdapter, the owner's nick and circle-cropped face, and the
 * group's person count and name. The activity field is package-visible because TagFlowAdapter
 * reads it to inflate and style tag views.
 */
package com.mc.papapa.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.model.room.RoomModel;
import com.mc.papapa.util.StringUtil;
import com.mc.papapa.util.glide.GlideCircleTransform;
import com.mc.papapa.util.glide.GlideImageUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RoomAdapter extends BGARecyclerViewAdapter<RoomModel> {

    BaseActivity activity;

    public RoomAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_main_atten);
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns only the base type, so every row shares the one layout passed to the
        // constructor.
        return super.getItemViewType(position);
    }


    @Override
    protected void fillData(BGAViewHolderHelper viewHolder, int position, RoomModel model) {
        bindRoom(viewHolder, position, model);
    }


    protected void bindRoom(BGAViewHolderHelper holder, int position, RoomModel model) {
        TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.flow_tag);
        // A new tag adapter is built on every bind from the room group's tags, none without a group.
        flowLayout.setAdapter(new TagFlowAdapter(this, model.getGroup() == null ? null : model.getGroup().getTagModels(), flowLayout));

        // A missing user gives an empty nick; the "" prefix turns a null nick into the text "null"
        // instead of passing null to setText.
        holder.setText(R.id.text_nick, model.getUser() == null ? "" : "" + model.getUser().getNick());
        // No load happens when there is no user or the face URL is blank, so a recycled row keeps
        // the previous room's avatar in that case.
        if (model.getUser() != null && StringUtil.isNotBlank(model.getUser().getFace())) {
            GlideImageUtil.setPhotoFast(activity, new GlideCircleTransform(activity), model.getUser().getFace(), holder.getImageView(R.id.image_user_head), R.drawable.ic_gf_default_photo);
        }
        // The online count and the "房间：" (room) name are set only when a group exists; otherwise
        // both text views keep their earlier text.
        if (model.getGroup() != null) {
            holder.setText(R.id.text_online, "" + model.getGroup().getPersons()).setText(R.id.text_user_info, "房间：" + model.getGroup().getName());
        }
    }
}
