/*
 * Dismisses the photo sheet, then calls the fragment's takePhoto to take a new picture with the
 * camera.
 */
package com.mc.papapa.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * 拍照: closes the photo sheet and starts the camera.
 */
class TakePhotoListener implements View.OnClickListener {
    private final TabDynamicFragment fragment;
    private final AlertDialog dialog;

    TakePhotoListener(TabDynamicFragment tabDynamicFragment, AlertDialog alertDialog) {
        fragment = tabDynamicFragment;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.takePhoto();
    }
}
