/*
 * Lists the posts of one type. It fetches /dynamic/list with that type every time the fragment
 * becomes visible and replaces the adapter's data with the result. setDynamicType only records the
 * type for the next show. switchDynamicType records it and fetches at once.
 */
package com.mc.papapa.activity.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.mc.papapa.R;
import com.mc.papapa.activity.BaseActivity;
import com.mc.papapa.adapter.DynamicAdapter;
import com.mc.papapa.http.HttpApi;
import com.mc.papapa.model.DynamicModel;

import java.util.List;

/**
 * The dynamics of one type, loaded again each time the list is shown.
 */
public class NewDynamicFragment extends BaseFragment implements HttpApi.Callback<List<DynamicModel>> {

    private int dynamicType;
    private DynamicAdapter adapter;

    public NewDynamicFragment() {
        super(R.layout.fragment_list);
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void switchDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
        // The anonymous TypeToken subclass keeps the List<DynamicModel> element type for Gson,
        // which a plain List.class would lose.
        HttpApi.get("/dynamic/list?type=" + dynamicType, new TypeToken<List<DynamicModel>>() {
        }.getType(), this);
    }

    @Override
    public void onResult(List<DynamicModel> dynamics) {
        // Replaces all rows. A failed request passes null here.
        adapter.setDatas(dynamics);
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DynamicAdapter(recyclerView, (BaseActivity) getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onFragmentShow() {
        // Reloads on every show, not just once, so coming back to the tab refreshes it.
        switchDynamicType(dynamicType);
    }

    @Override
    protected void onFragmentHide() {
    }
}
