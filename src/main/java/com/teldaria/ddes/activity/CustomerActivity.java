/*
 * Static customer-service page that only sets its back action, title and layout; it has no
 * presenter because newP returns null.
 */
package com.teldaria.ddes.activity;

import android.os.Bundle;

import com.teldaria.ddes.R;
import com.teldaria.ddes.base.BaseActivity;

public class CustomerActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.profile_customer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public Object newP() {
        return null;
    }
}
