/*
 * Shows a paged list of products that comes from HomePresent. initData asks for page 1.
 * Pull-to-refresh, load-more, the ORDER_SUCCESS event and onSelect all go through request with a
 * page number. onHomeSuccess gets a page number along with the model and uses it to decide whether
 * to replace or extend the adapter's list. It then gives the list the paging numbers from the
 * response. Tapping a row opens ProductDetailsActivity with that row's id under
 * Constant.Bundle.LOAN_ID.
 */
package com.teldaria.ddes.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.EventCenter;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.teldaria.ddes.R;
import com.teldaria.ddes.activity.ProductDetailsActivity;
import com.teldaria.ddes.adapter.HomeAdapter;
import com.teldaria.ddes.base.BaseFragment;
import com.teldaria.ddes.model.HomeModel;
import com.teldaria.ddes.present.HomePresent;
import com.teldaria.ddes.utils.Constant;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresent> {


    @BindView(R.id.recyclerLayout)
    CommonRecyclerRefreshLayout recyclerRefreshLayout;

    /**
     * Created in initView. initEvent dereferences it, so initView has to run before initEvent or
     * the listener setup fails on null.
     */
    private HomeAdapter homeAdapter;
    /**
     * Taken from the bound refresh layout rather than bound directly, so recyclerRefreshLayout
     * must already be bound when initView runs.
     */
    private XRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        request(1);
    }


    /**
     * The same number goes both into the "page" entry of the map and as a separate argument. For
     * example, load-more for page 3 sends {"page": 3} along with 3.
     */
    public void request(int page) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("page", page);
        getP().getHome(map, page);
    }


    @Override
    public void initView() {
        setTitle(R.string.common_title_home);
        homeAdapter = new HomeAdapter(context);
        recyclerView = recyclerRefreshLayout.getRecyclerView();
        recyclerView.setAdapter(homeAdapter);
    }

    @Override
    public void initEvent() {
        homeAdapter.setOnItemClickListener(new SimpleRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the adapter's current data. After a page-1 reload has
                // replaced the list, positions refer to the new rows.
                HomeModel.DataBeanX.DataBean homeBean = homeAdapter.getDataSource().get(position);
                Router.newIntent(context).putString(Constant.Bundle.LOAN_ID, homeBean.id)
                        .to(ProductDetailsActivity.class).launch();
            }
        });

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreAdapter() {
            @Override
            public void onRefresh() {
                request(1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from XRecyclerView, which is fed the response's paging
                // numbers in onHomeSuccess.
                request(page);
            }
        });
    }

    @Override
    public HomePresent newP() {
        return new HomePresent();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Page 1 (or any value up to 1) replaces the list, so refresh, ORDER_SUCCESS and onSelect all
     * reset it. Higher pages append to it.
     */
    public void onHomeSuccess(HomeModel model, int page) {
        // For example, page 2 appends the new rows after the existing ones, while page 1 (or 0, or
        // a negative value) replaces the whole list.
        if (page > 1) {
            homeAdapter.addData(model.data.data);
        } else {
            homeAdapter.setData(model.data.data);
        }
        // The response's currentPage and totalPages are passed, not the requested page, so the
        // list's paging follows what the server reports.
        recyclerView.setPage(model.data.currentPage, model.data.totalPages);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCenter event) {
        switch (event.getEventCode()) {
            // ORDER_SUCCESS reloads from page 1.
            case Constant.Event.ORDER_SUCCESS:
                request(1);
                break;
            default:
                break;
        }

    }

    @Override
    public void onSelect() {
        request(1);
    }
}
