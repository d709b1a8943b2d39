/*
 * Dismisses the guide dialog it was given when the view is clicked. The fragment passed in is not
 * stored.
 */
package com.mc.papapa.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dynamics guide on a tap.
 */
class GuideClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    GuideClickListener(TabDynamicFragment tabDynamicFragment, AlertDialog alertDialog) {
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
