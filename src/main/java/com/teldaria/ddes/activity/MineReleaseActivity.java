/*
 * Shows the items the user has posted. initData requests them from MineReleasePresent by the
 * stored login phone, and onMineReleaseSuccess passes model.data to a ReleaseAdapter that initView
 * attached to the refresh layout's recycler view.
 */
package com.teldaria.ddes.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.teldaria.ddes.R;
import com.teldaria.ddes.adapter.ReleaseAdapter;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.model.MineReleaseModel;
import com.teldaria.ddes.present.MineReleasePresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

public class MineReleaseActivity extends BaseActivity<MineReleasePresent> {
    @BindView(R.id.recyclerLayout)
    CommonRecyclerRefreshLayout refreshLayout;

    private XRecyclerView recyclerView;
    /**
     * The field initializer makes the adapter available before either initView or the result
     * callback runs.
     */
    private ReleaseAdapter releaseAdapter = new ReleaseAdapter(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getMineRelease(SpProvider.getPhone());
    }

    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.profile_mine_release);
        recyclerView = refreshLayout.getRecyclerView();
        recyclerView.setAdapter(releaseAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_release;
    }

    @Override
    public MineReleasePresent newP() {
        return new MineReleasePresent();
    }

    public void onMineReleaseSuccess(MineReleaseModel model) {
        // Fills the adapter attached in initView with the response data; no other method here
        // touches the list.
        releaseAdapter.setData(model.data);
    }
}
