/*
 * Splash screen: it reads optional params and type values from a VIEW intent's URI, then starts
 * MainActivity after 1.5 seconds and finishes itself. initData creates the main-thread handler and
 * posts the delayed jump. onDestroy empties that handler's queue so the jump cannot fire after the
 * splash is gone.
 */
package com.teldaria.ddes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.teldaria.ddes.base.BaseActivity;

public class PageLoading extends BaseActivity {

    /**
     * Bound to the main looper, so jump and the activity start run on the UI thread.
     */
    private Handler mhandler;

    public static boolean isGift;
    /**
     * These stay empty unless an ACTION_VIEW intent opened the activity; getQueryParameter returns
     * null when its key is absent from the URI.
     */
    private String params = "";
    private String type = "";

    @BindView(R.id.ivLoading)
    ImageView ivLoading;

    private boolean isFirst;

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_loading;
    }

    @Override
    public void initView() {
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = getIntent().getData();
                if (null != uri) {
                    //取得AppSchema
                    params = uri.getQueryParameter("params");
                    type = uri.getQueryParameter("type");
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // An existing handler is reused, so a repeated initData does not create a second one.
        if (mhandler == null) {
            mhandler = new Handler(getMainLooper());
        }
        toMainView();
    }

    private void toMainView() {
        // The 1500 ms delay keeps the splash visible for 1.5 seconds before jump runs.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jump();
            }
        }, 1500);
    }

    /**
     * 页面跳转
     */
    private void jump() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing after the start removes the splash from the back stack, so Back from the main
        // screen does not return here.
        finish();
    }

    /**
     * Leaving during the splash drops the pending jump to MainActivity.
     */
    @Override
    protected void onDestroy() {
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void request() {

    }

    @Override
    public Object newP() {
        return null;
    }
}
