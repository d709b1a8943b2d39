/*
 * Binds TabHomeFragment's three tab labels and their underline views, the notice bar and its
 * image, the marquee text, the tab_3 container and the viewpager container to its fields by id.
 * Each view is cast to its field's type except the plain View fields. tab_1, tab_2 and tab_3 get
 * debouncing click listeners that forward to target.OnClick, which dispatches on the view id.
 * unbind nulls all eleven fields, and the listeners stay attached to the views.
 */
package com.mc.papapa.activity.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mc.papapa.R;

public class TabHomeFragment$$ViewBinder<T extends TabHomeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.text_1 = finder.castView(finder.findRequiredView(source, R.id.text_1, "field 'text_1'"), R.id.text_1, "field 'text_1'");
    // v_1, v_2 and v_3 are plain View fields, so they are stored without a cast.
    target.v_1 = finder.findRequiredView(source, R.id.v_1, "field 'v_1'");
    target.text_2 = finder.castView(finder.findRequiredView(source, R.id.text_2, "field 'text_2'"), R.id.text_2, "field 'text_2'");
    target.v_2 = finder.findRequiredView(source, R.id.v_2, "field 'v_2'");
    target.text_3 = finder.castView(finder.findRequiredView(source, R.id.text_3, "field 'text_3'"), R.id.text_3, "field 'text_3'");
    target.v_3 = finder.findRequiredView(source, R.id.v_3, "field 'v_3'");
    target.ll_notice = finder.castView(finder.findRequiredView(source, R.id.ll_notice, "field 'll_notice'"), R.id.ll_notice, "field 'll_notice'");
    target.img_notice = finder.castView(finder.findRequiredView(source, R.id.img_notice, "field 'img_notice'"), R.id.img_notice, "field 'img_notice'");
    // The layout id tv_run is bound to the field runTextView, and the description strings name the
    // field, so a failure message mentions runTextView.
    target.runTextView = finder.castView(finder.findRequiredView(source, R.id.tv_run, "field 'runTextView'"), R.id.tv_run, "field 'runTextView'");
    View view;
    // The same view found for tab_3 is both cast into the field and given the click listener.
    view = finder.findRequiredView(source, R.id.tab_3, "field 'tab_3' and method 'OnClick'");
    target.tab_3 = finder.castView(view, R.id.tab_3, "field 'tab_3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tab_1, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_2, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.text_1 = null;
    target.v_1 = null;
    target.text_2 = null;
    target.v_2 = null;
    target.text_3 = null;
    target.v_3 = null;
    target.ll_notice = null;
    target.img_notice = null;
    target.runTextView = null;
    target.tab_3 = null;
    target.viewpager = null;
  }
}
