/*
 * Dismisses the release dialog and, from the fragment, starts whatever app handles
 * RECORD_SOUND_ACTION. Because startActivity asks for no result, the recording is never returned
 * to this code.
 */
package com.mc.papapa.activity.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 语音: closes the release dialog and starts the device's sound recorder.
 */
class VoicePostListener implements View.OnClickListener {
    private final TabDynamicFragment fragment;
    private final AlertDialog dialog;

    VoicePostListener(TabDynamicFragment tabDynamicFragment, AlertDialog alertDialog) {
        fragment = tabDynamicFragment;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.startActivity(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION));
    }
}
