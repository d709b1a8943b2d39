/*
 * Dismisses the photo sheet, then calls the fragment's pickPhoto to choose a picture from the
 * gallery.
 */
package com.mc.papapa.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * 从相册选择: closes the photo sheet and starts the gallery pick.
 */
class PickPhotoListener implements View.OnClickListener {
    private final TabDynamicFragment fragment;
    private final AlertDialog dialog;

    PickPhotoListener(TabDynamicFragment tabDynamicFragment, AlertDialog alertDialog) {
        fragment = tabDynamicFragment;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.pickPhoto();
    }
}
