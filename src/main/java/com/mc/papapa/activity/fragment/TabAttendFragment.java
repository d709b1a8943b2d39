/*
 * Lists rooms from /room/attend in a vertical list. The first load happens once, on the first
 * visible show, through onLazyLoad. Later reloads happen only when reloadAttendList is called from
 * outside; showing or hiding the tab does nothing.
 */
package com.mc.papapa.activity.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.adapter.RoomAdapter;
import com.mc.papapa.http.HttpApi;
import com.mc.papapa.model.room.RoomModel;

import java.util.List;

/**
 * The rooms that the user follows.
 */
public class TabAttendFragment extends BaseFragment implements HttpApi.Callback<List<RoomModel>> {

    private RoomAdapter adapter;

    public TabAttendFragment() {
        super(R.layout.fragment_list);
    }

    /**
     * Each result replaces the whole list through onResult. The call can be repeated.
     */
    public void reloadAttendList() {
        HttpApi.get("/room/attend", new TypeToken<List<RoomModel>>() {
        }.getType(), this);
    }

    @Override
    public void onResult(List<RoomModel> rooms) {
        // Runs on the main thread. A null result from a failed request is passed to the adapter as
        // it is.
        adapter.setDatas(rooms);
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RoomAdapter(recyclerView, (BaseActivity) getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onLazyLoad() {
        reloadAttendList();
    }

    @Override
    protected void onFragmentShow() {
    }

    @Override
    protected void onFragmentHide() {
    }
}
