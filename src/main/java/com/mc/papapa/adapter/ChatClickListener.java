/*
 * Opens a chat with the UserModel tagged on the clicked view. It first saves or updates that user
 * through UserDao, because ChatActivity receives only the user id. Untagged views do nothing.
 */
package com.mc.papapa.adapter;

import android.view.View;

import com.mc.papapa.activity.ChatActivity;
import com.mc.papapa.dao.UserDao;
import com.mc.papapa.model.UserModel;

class ChatClickListener implements View.OnClickListener {
    private final UserListAdapter adapter;

    ChatClickListener(UserListAdapter userListAdapter) {
        adapter = userListAdapter;
    }

    @Override
    public void onClick(View view) {
        UserModel userModel = (UserModel) view.getTag();
        if (userModel != null) {
            UserDao.getInstance(adapter.activity).saveOrUpdateUser(userModel);
            ChatActivity.start(adapter.activity, userModel.getUserId());
        }
    }
}
