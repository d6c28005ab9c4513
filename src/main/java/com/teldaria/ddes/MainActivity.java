/*
 * Hosts the main screen: a tab bar and two page fragments inside R.id.content, switched by hiding
 * one fragment and showing another rather than replacing them. initView builds the pages,
 * initEvent turns tab clicks into page indices, and an EventBus event forces a return to the home
 * page. mFragments and mIndex are the shared state: the page for each tab position and the tab
 * currently showing.
 */
package com.teldaria.ddes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.EventCenter;

import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.base.BaseFragment;
import com.teldaria.ddes.fragment.HomeFragment;
import com.teldaria.ddes.fragment.ProfileFragment;
import com.teldaria.ddes.utils.Constant;
import com.teldaria.ddes.widget.TabBarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {


    @BindView(R.id.tabBarView)
    TabBarView tabBarView;
    private HomeFragment mHomeFragment;
    private ProfileFragment mProfileFragment;

    /**
     * Indexed by tab position; slot 1 stays null because the middle tab has no page, so
     * setIndexSelected must return before it indexes with 1.
     */
    private BaseFragment[] mFragments;
    /**
     * Tab index of the page now showing; starts at 0 and changes only at the end of a switch in
     * setIndexSelected.
     */
    private int mIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Object newP() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The tab bar is set up before the pages exist; clicks can only reach setIndexSelected
        // once initEvent has attached the listener.
        tabBarView.initWidget();
        initFragment();
    }

    /**
     * Only the home fragment is added here. The profile fragment is added the first time its tab
     * is selected. Pages that a recreated activity gets back from its saved state are removed first.
     */
    public void initFragment(){
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseFragment) {
                // Without this removal, restored pages would remain in R.id.content underneath the
                // newly added ones.
                getSupportFragmentManager().beginTransaction().remove(page).commit();
            }
        }
        mHomeFragment = HomeFragment.newInstance();
        mProfileFragment = ProfileFragment.newInstance();
        mFragments = new BaseFragment[]{mHomeFragment, null, mProfileFragment};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, mHomeFragment)
                .commit();
        // mIndex is already 0 at this point, so this call returns at once; home is visible only
        // because it was just added.
        setIndexSelected(0);
    }

    private void setIndexSelected(int index) {
        // Selecting the tab that is already showing does nothing, so the page is not hidden and
        // shown again.
        if (mIndex == index) {
            return;
        }
        // 中间的页面没有对应的Fragment
        if (index == 1) {
            return;
        }
        @SuppressLint("CommitTransaction")
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The old page is hidden rather than removed, so it stays in the manager and keeps its
        // state across switches.
        ft.hide(mFragments[mIndex]);

        // 切换页面
        if (!mFragments[index].isAdded()) {
            // A page is added on its first visit, e.g. profile at index 2 on the first click of
            // its tab; later visits only show it.
            ft.add(R.id.content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity has saved its
        // state, where commit() would throw; such a switch may then be lost on restore.
        ft.commitAllowingStateLoss();
        mIndex = index;
    }

    @Override
    public void initEvent(){

        tabBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab id minus START_ID gives the index, so ids 7000, 7001 and 7002 map to 0,
                // 1 and 2.
                int index = v.getId()-TabBarView.START_ID;
                setIndexSelected(index);

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();
        // RELEASE_SUCCESS switches to home and calls onSelect even when home is already showing.
        if (Constant.Event.RELEASE_SUCCESS == eventCode){
            setIndexSelected(0);
            mFragments[0].onSelect();
        }
    }

}
