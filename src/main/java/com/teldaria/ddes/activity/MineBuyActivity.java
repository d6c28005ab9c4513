/*
 * Lists what the logged-in user has bought. initData asks MineBuyPresent for the list by the phone
 * stored in SpProvider, and onMineBuySuccess hands the returned data to the MineAdapter attached
 * to the refresh layout's recycler view.
 */
package com.teldaria.ddes.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.teldaria.ddes.R;
import com.teldaria.ddes.adapter.MineAdapter;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.model.MineModel;
import com.teldaria.ddes.present.MineBuyPresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

public class MineBuyActivity extends BaseActivity<MineBuyPresent> {
    @BindView(R.id.recyclerLayout)
    CommonRecyclerRefreshLayout recyclerRefreshLayout;

    private XRecyclerView recyclerView;
    /**
     * Created with the field, so it exists whether initView or the data callback runs first.
     */
    private MineAdapter mineAdapter = new MineAdapter(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getMineBuy(SpProvider.getPhone());
    }

    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.profile_mine_buy);
        recyclerView = recyclerRefreshLayout.getRecyclerView();
        recyclerView.setAdapter(mineAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_buy;
    }

    @Override
    public MineBuyPresent newP() {
        return new MineBuyPresent();
    }

    public void onMineBuySuccess(MineModel model) {
        // Fills the already attached adapter with model.data; the want list uses the same
        // MineAdapter and MineModel.
        mineAdapter.setData(model.data);
    }
}
