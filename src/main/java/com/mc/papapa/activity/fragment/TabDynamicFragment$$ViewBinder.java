/*
 * Wires the views of TabDynamicFragment's layout to its fields and its click handler. bind looks
 * up each required id in source, casts the view to the field's type and stores it on target. more,
 * icon_follow, tab_1 and tab_2 also get a debouncing click listener that passes the clicked view
 * to target.onclick, which switches on the view id. unbind clears only the five fields and leaves
 * the listeners attached to the views.
 */
package com.mc.papapa.activity.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mc.papapa.R;

public class TabDynamicFragment$$ViewBinder<T extends TabDynamicFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onclick'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    target.text_1 = finder.castView(finder.findRequiredView(source, R.id.text_1, "field 'text_1'"), R.id.text_1, "field 'text_1'");
    view = finder.findRequiredView(source, R.id.icon_follow, "field 'icon_follow' and method 'onclick'");
    target.icon_follow = finder.castView(view, R.id.icon_follow, "field 'icon_follow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    target.text_2 = finder.castView(finder.findRequiredView(source, R.id.text_2, "field 'text_2'"), R.id.text_2, "field 'text_2'");
    target.viewpager_dynamic = finder.castView(finder.findRequiredView(source, R.id.viewpager_dynamic, "field 'viewpager_dynamic'"), R.id.viewpager_dynamic, "field 'viewpager_dynamic'");
    // tab_1 and tab_2 have no field, so the fragment reaches them only through the view passed to
    // onclick.
    view = finder.findRequiredView(source, R.id.tab_1, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_2, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.more = null;
    target.text_1 = null;
    target.icon_follow = null;
    target.text_2 = null;
    target.viewpager_dynamic = null;
  }
}
