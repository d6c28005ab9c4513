/*
 * Shows the app version and a logout entry on a settings screen. Tapping logout opens a confirm
 * popup; on confirm the screen posts LOGIN_OUT, clears the stored user info through SpProvider and
 * closes.
 */
package com.teldaria.ddes.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.EventCenter;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.teldaria.ddes.R;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.present.SettingPresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.utils.Constant;
import com.teldaria.ddes.widget.TextTextArrowLayout;
import com.teldaria.ddes.widget.dialog.PopupWindowDialog;
import com.teldaria.ddes.widget.ppwindow.PopWindowManager;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresent> {
    @BindView(R.id.version)
    TextTextArrowLayout version;
    @BindView(R.id.logout)
    TextTextArrowLayout logout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle bundle) {
        // The label is "v" plus the package version name, so version name "1.2.0" shows as
        // "v1.2.0".
        version.setVersion("v" + Kits.Package.getVersionName(this.context));

    }

    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.profile_setting_title);
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    /**
     * Bound to the logout row; the view argument is not used.
     */
    @OnClick(R.id.logout)
    public void onClick(View view) {
        // Single-action popup with the prompt text and an empty second string; only confirm takes
        // any action.
        PopWindowManager.createSinglePopupWindow(this, "确定退出?", "", new PopupWindowDialog.OnActionListener() {
            @Override
            public void onConfirmClicked(View v) {
                // LOGIN_OUT is posted before the stored user info is cleared, then the screen
                // closes.
                EventBus.getDefault().post(new EventCenter<>(Constant.Event.LOGIN_OUT));
                SpProvider.cleanUseInfo();
                finish();
            }

            @Override
            public void onCancelClicked(View v) {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onGetInputResult(String s) {

            }
        });
    }

    public void onLogoutSuccess(BaseModel baseModel) {
    }
}
