/*
 * Shows a static about-us screen with a back action and its title; it has no presenter and loads
 * no data.
 */
package com.teldaria.ddes.activity;

import android.os.Bundle;

import com.teldaria.ddes.R;
import com.teldaria.ddes.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.profile_about_us);
    }
}
