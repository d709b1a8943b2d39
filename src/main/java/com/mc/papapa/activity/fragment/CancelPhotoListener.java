/*
 * Dismisses the dialog it was given when clicked. The fragment argument is not stored.
 */
package com.mc.papapa.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消: closes the photo sheet.
 */
class CancelPhotoListener implements View.OnClickListener {
    private final AlertDialog dialog;

    CancelPhotoListener(TabDynamicFragment tabDynamicFragment, AlertDialog alertDialog) {
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
