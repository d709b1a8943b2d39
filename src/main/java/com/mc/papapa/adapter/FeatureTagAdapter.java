/*
 * Lists feature tag names for an AdapterView and cycles each cell's background through five
 * drawables by position. The tag list starts empty and only grows through addTags, which appends
 * and then refreshes the view.
 */
package com.mc.papapa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mc.papapa.R;
import com.mc.papapa.model.FeatureTagDO;
import com.mc.papapa.view.scoreview.ScoreViewListener;

import java.util.ArrayList;
import java.util.List;

public class FeatureTagAdapter<T> extends BaseAdapter implements ScoreViewListener {
    private final List<FeatureTagDO> tags;
    private final Context context;
    /**
     * Filled with exactly five drawables in the constructor; getView indexes it with position % 5,
     * so that divisor has to match this list's size.
     */
    private ArrayList<Integer> backgroundColors = new ArrayList<>();

    public FeatureTagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
        backgroundColors.add(R.drawable.color_bg1);
        backgroundColors.add(R.drawable.color_bg2);
        backgroundColors.add(R.drawable.color_bg3);
        backgroundColors.add(R.drawable.color_bg4);
        backgroundColors.add(R.drawable.color_bg5);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public FeatureTagDO getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_tag);
        // Positions 0 and 5 both get color_bg1, and position 7 gets color_bg3 because 7 % 5 = 2.
        tv.setBackgroundResource(backgroundColors.get(position % 5));
        tv.setText(tags.get(position).getTagName());
        return convertView;
    }

    public void addTags(List<FeatureTagDO> tags) {
        // Appends rather than replaces, so passing the same list twice shows each tag twice;
        // notifyDataSetChanged makes the view query getCount and getView again.
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }
}
