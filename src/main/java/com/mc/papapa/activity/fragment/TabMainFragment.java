/*
 * Shows the users of one list type in a one-column grid, loading /user/list?type= once, on its
 * first visible show. Tapping a row's sound icon plays that user's sound record through a single
 * MediaPlayer. The player is released and replaced on each tap, and released again when the
 * fragment is destroyed.
 */
package com.mc.papapa.activity.fragment;

import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.adapter.UserListAdapter;
import com.mc.papapa.http.HttpApi;
import com.mc.papapa.model.UserModel;

import java.io.IOException;
import java.util.List;

/**
 * One home list: the users of its list type.
 */
public class TabMainFragment extends BaseFragment implements UserListAdapter.SoundClickCallback, HttpApi.Callback<List<UserModel>> {

    private int listType;
    private UserListAdapter adapter;
    /**
     * Holds at most one player. A new tap stops the old sound by releasing it.
     */
    MediaPlayer player;

    public TabMainFragment() {
        super(R.layout.fragment_list);
    }

    /**
     * Must be called before the first show, because onLazyLoad loads with this type. It does not
     * load anything itself.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public void reloadList(int listType) {
        this.listType = listType;
        HttpApi.get("/user/list?type=" + listType, new TypeToken<List<UserModel>>() {
        }.getType(), this);
    }

    @Override
    public void onResult(List<UserModel> users) {
        adapter.setDatas(users);
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // A grid with a span of 1 lays the rows out like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new UserListAdapter(recyclerView, (BaseActivity) getActivity());
        adapter.setSoundClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSoundClick(ImageView imgSound, int position) {
        // Releasing stops any sound that is playing and frees the old player before the new one is
        // made.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(adapter.getItem(position).getSoundRecord());
            // prepareAsync returns at once, and playback starts only when this listener reports
            // the player is prepared.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            player.prepareAsync();
        } catch (IOException e) {
            // A bad data source is only logged, and the new player stays unprepared and silent.
            Log.w("TabMainFragment", "sound record failed", e);
        }
    }

    @Override
    protected void onLazyLoad() {
        reloadList(listType);
    }

    @Override
    protected void onFragmentShow() {
    }

    @Override
    protected void onFragmentHide() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the last player, if there is one.
        if (player != null) {
            player.release();
        }
    }
}
