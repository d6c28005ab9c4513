/*
 * Shows the user's wanted items. initData asks WantPresent for them by the stored login phone, and
 * onWantSuccess passes model.data to a MineAdapter attached in initView, the same adapter and
 * model type used by the purchase list.
 */
package com.teldaria.ddes.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.teldaria.ddes.R;
import com.teldaria.ddes.adapter.MineAdapter;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.model.MineModel;
import com.teldaria.ddes.present.WantPresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

public class MineWantActivity extends BaseActivity<WantPresent> {
    @BindView(R.id.recyclerLayout)
    CommonRecyclerRefreshLayout refreshLayout;

    private XRecyclerView recyclerView;
    /**
     * Created with the field, so the adapter exists before initView or the result callback uses
     * it.
     */
    MineAdapter mineAdapter = new MineAdapter(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getWant(SpProvider.getPhone());
    }

    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.profile_mine_want);
        recyclerView = refreshLayout.getRecyclerView();
        recyclerView.setAdapter(mineAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_want;
    }

    @Override
    public WantPresent newP() {
        return new WantPresent();
    }

    public void onWantSuccess(MineModel model) {
        // Fills the adapter already attached to the recycler view with the response data.
        mineAdapter.setData(model.data);
    }
}
