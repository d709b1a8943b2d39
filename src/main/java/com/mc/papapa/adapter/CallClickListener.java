/*
 * Starts the call screen for the UserModel stored as the clicked view's tag, after first recording
 * that user's group id in AppSession. Views with no tag are ignored, and UserListAdapter sets the
 * tag on the call icon before it attaches this listener.
 */
package com.mc.papapa.adapter;

import android.view.View;

import com.mc.papapa.AppSession;
import com.mc.papapa.activity.p2p.CallingForCustomerActivity;
import com.mc.papapa.model.UserModel;

class CallClickListener implements View.OnClickListener {
    private final UserListAdapter adapter;

    CallClickListener(UserListAdapter userListAdapter) {
        adapter = userListAdapter;
    }

    @Override
    public void onClick(View view) {
        UserModel userModel = (UserModel) view.getTag();
        if (userModel != null) {
            AppSession.setCurrentGroupId(userModel.getGroupId());
            CallingForCustomerActivity.start(adapter.activity, userModel, 1);
        }
    }
}
