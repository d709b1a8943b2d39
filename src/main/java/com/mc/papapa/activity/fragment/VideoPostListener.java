/*
 * Dismisses the release dialog and, from the fragment, starts whatever app handles
 * ACTION_VIDEO_CAPTURE. Because startActivity asks for no result, the recording is never returned
 * to this code.
 */
package com.mc.papapa.activity.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 视频: closes the release dialog and starts the device's video recorder.
 */
class VideoPostListener implements View.OnClickListener {
    private final TabDynamicFragment fragment;
    private final AlertDialog dialog;

    VideoPostListener(TabDynamicFragment tabDynamicFragment, AlertDialog alertDialog) {
        fragment = tabDynamicFragment;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.startActivity(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
    }
}
