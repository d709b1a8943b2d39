/*
 * Pages through a fixed list of caller-built views with optional titles. instantiateItem adds the
 * view at the given position to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package com.mc.papapa.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public ViewPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 pages.
        return views != null && views.size() > 0 ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null or empty titles give no title; otherwise titles needs at least as many entries as
        // views, or get throws.
        return titles != null && titles.size() > 0 ? titles.get(position) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager every page may have changed, so notifyDataSetChanged
        // rebuilds all pages.
        return POSITION_NONE;
    }

}
