/*
 * Builds one styled TextView for each TagModel in a RoomAdapter row's TagFlowLayout. Each view is
 * inflated against the owning layout without being attached, then styled in code: unchecked
 * background, check text color, centered 10sp text, and padding from ScreenUtil.dip2px of 7
 * horizontally and 1 vertically. The activity used for inflation and resources comes from the
 * owning RoomAdapter.
 */
package com.mc.papapa.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mc.papapa.R;
import com.mc.papapa.model.TagModel;
import com.mc.papapa.util.ScreenUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

class TagFlowAdapter extends TagAdapter<TagModel> {
    final RoomAdapter owner;
    final TagFlowLayout layout;

    /**
     * The raw list goes straight to TagAdapter; RoomAdapter passes null when a room has no group.
     */
    TagFlowAdapter(RoomAdapter roomAdapter, List list, TagFlowLayout tagFlowLayout) {
        super(list);
        owner = roomAdapter;
        layout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagModel model) {
        TextView tv = (TextView) LayoutInflater.from(owner.activity)
                .inflate(R.layout.include_tag, layout, false);
        tv.setText(model.getTagName());
        tv.setBackgroundResource(R.drawable.room_tag_uncheck_bg_c);
        tv.setTextColor(owner.activity.getResources().getColor(R.color.room_tag_check_text_c));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(10);
        tv.setPadding(ScreenUtil.dip2px(owner.activity, 7), ScreenUtil.dip2px(owner.activity, 1),
                ScreenUtil.dip2px(owner.activity, 7), ScreenUtil.dip2px(owner.activity, 1));
        return tv;
    }
}
