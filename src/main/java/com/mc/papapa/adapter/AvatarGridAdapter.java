/*
 * Feeds a grid of user avatars from a caller-supplied list and shows at most six entries, however
 * long the list is. getView inflates a cell only when no recycled view is passed in and caches its
 * three child views in a holder stored as the view's tag. bindAvatar then fills in the nick, a
 * circle-cropped avatar loaded through Glide, and an auth badge that shows only when isReal() is
 * true.
 */
package com.mc.papapa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mc.papapa.R;
import com.mc.papapa.model.UserModel;
import com.mc.papapa.util.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class AvatarGridAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial list with the caller's list reference, so the adapter
     * reads the caller's list directly.
     */
    private List<UserModel> users = new ArrayList<UserModel>();
    private int maxCount = 6;
    private Activity activity;

    public AvatarGridAdapter(List<UserModel> users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    public List<UserModel> getUsers() {
        return users;
    }

    @Override
    public int getCount() {
        // Caps the count at maxCount: 9 users give 6 cells and 4 users give 4, so the grid never
        // asks for positions past the sixth.
        return users.size() > maxCount ? maxCount : users.size();
    }

    @Override
    public UserModel getItem(int index) {
        return users.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The view is inflated against the parent without attaching (false), so the grid adds
            // it itself and the cell keeps the layout params from its XML root.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gv_attend, parent, false);
            AvatarViewHolder holder = new AvatarViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.roundimg_headview_attend);
            holder.nick = (TextView) convertView.findViewById(R.id.tv_nick_attend);
            holder.authBadge = (ImageView) convertView.findViewById(R.id.img_isauther);
            convertView.setTag(holder);
        }

        // Runs for both fresh and recycled cells, so every field has to be set here or a recycled
        // cell keeps the previous user's values.
        bindAvatar((AvatarViewHolder) convertView.getTag(), position);

        return convertView;
    }

    private void bindAvatar(AvatarViewHolder holder, int position) {
        UserModel user = users.get(position);
        holder.nick.setText(user.getNick());
        Glide.with(activity)
                .load(user.getFace()).centerCrop()
                .placeholder( R.drawable.ic_gf_default_photo)
                .diskCacheStrategy( DiskCacheStrategy.SOURCE)
                .transform(GlideCircleTransform.getInstance(activity))
                .into(holder.avatar);
        // Both branches set visibility because the cell may be recycled from a verified user whose
        // badge was visible.
        if (user.isReal()) {
            holder.authBadge.setVisibility(View.VISIBLE);
        } else {
            holder.authBadge.setVisibility(View.GONE);
        }
    }

    private class AvatarViewHolder {
        ImageView avatar;
        TextView nick;
        ImageView authBadge;
    }
}
