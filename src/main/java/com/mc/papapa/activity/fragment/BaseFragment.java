/*
 * Gives each subclass a layout, view binding and four hooks. onCreateView inflates and binds the
 * views before it calls initData, so initData can already use rootView and the bound fields.
 * onLazyLoad runs once per fragment instance: on its first resume while visible, or its first
 * un-hide. It always runs just before that first onFragmentShow.
 */
package com.mc.papapa.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates its layout, binds it and calls initData; onLazyLoad comes the first time the fragment
 * is shown, onFragmentShow and onFragmentHide each time it is shown or hidden.
 */
public abstract class BaseFragment extends Fragment {

    private final int layoutId;
    protected View rootView;
    /**
     * Becomes true on the first show and stays true. It is a field of the fragment, so it outlives
     * a recreated view.
     */
    private boolean loaded;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed while hidden, such as a hidden tab, reports nothing until
        // onHiddenChanged shows it.
        if (!isHidden()) {
            shown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHide();
        } else {
            shown();
        }
    }

    private void shown() {
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
        onFragmentShow();
    }

    protected abstract void initData();

    protected abstract void onLazyLoad();

    protected abstract void onFragmentShow();

    protected abstract void onFragmentHide();
}
