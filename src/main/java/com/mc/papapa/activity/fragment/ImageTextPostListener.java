/*
 * Dismisses the release dialog first, then asks the fragment to open its photo sheet, so the first
 * dialog is closed before the second opens.
 */
package com.mc.papapa.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * 图文: closes the release dialog and opens the photo sheet.
 */
class ImageTextPostListener implements View.OnClickListener {
    private final TabDynamicFragment fragment;
    private final AlertDialog dialog;

    ImageTextPostListener(TabDynamicFragment tabDynamicFragment, AlertDialog alertDialog) {
        fragment = tabDynamicFragment;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.showPhotoDialog();
    }
}
