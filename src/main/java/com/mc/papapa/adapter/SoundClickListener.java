/*
 * Forwards a click on a row's sound icon to UserListAdapter's sound callback, along with the icon
 * and the row position captured at bind time. setSoundClickListener must have been called before
 * any click, because the callback is dereferenced directly.
 */
package com.mc.papapa.adapter;

import android.view.View;
import android.widget.ImageView;

class SoundClickListener implements View.OnClickListener {
    private final UserListAdapter adapter;
    private final ImageView soundView;
    private final int position;

    SoundClickListener(UserListAdapter userListAdapter, ImageView soundView, int position) {
        adapter = userListAdapter;
        this.soundView = soundView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.soundListener.onSoundClick(soundView, position);
    }
}
