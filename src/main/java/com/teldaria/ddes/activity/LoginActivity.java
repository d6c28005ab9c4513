/*
 * Login screen. The button is enabled only once both fields are filled and the phone passes
 * StringUtils.isPhone, and a click sends the phone and password to the presenter. onLoginSuccess
 * stores the nickname, avatar and phone in SpProvider before opening MainActivity and posting
 * LOGIN_SUCCESS. The phone saved here is the value SpProvider.getPhone returns to the purchase and
 * listing screens in this package.
 */
package com.teldaria.ddes.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.EventCenter;
import cn.droidlover.xdroidmvp.router.Router;

import com.teldaria.ddes.MainActivity;
import com.teldaria.ddes.R;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.model.LoginModel;
import com.teldaria.ddes.present.LoginPresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.utils.Constant;
import com.teldaria.ddes.utils.StringUtils;
import com.teldaria.ddes.widget.InputPhoneView;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresent> implements TextWatcher {
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.ipvPhone)
    InputPhoneView ipvPhone;
    @BindView(R.id.ipvPassword)
    InputPhoneView ipvPassword;
    @BindView(R.id.register)
    TextView register;

    /**
     * Read both by the watcher and at click time, taken from the InputPhoneView widgets in
     * initView.
     */
    private EditText edtPhone;
    private EditText edtPassword;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.login_btn_in);
        edtPhone = ipvPhone.getClearEditText();
        edtPassword = ipvPassword.getPassEditText();
        register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        register.getPaint().setAntiAlias(true);//抗锯齿
        // The button starts disabled; onTextChanged is the only place that enables it.
        btnLogin.setBackgroundResource(R.drawable.bg_gray_corner);
        btnLogin.setClickable(false);
    }

    @Override
    public void initEvent() {
        // Both fields share this watcher, so an edit to either reruns the full check.
        edtPhone.addTextChangedListener(this);
        edtPassword.addTextChangedListener(this);
    }

    @OnClick({R.id.btnLogin, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Values are read fresh at click time rather than cached, so the request carries
                // exactly what is on screen.
                String phoneStr = edtPhone.getEditableText().toString();
                String passwordStr = edtPassword.getEditableText().toString();
                getP().getLogin(phoneStr, passwordStr);
                break;
            case R.id.register:
                // Opens registration without looking at the inputs.
                Router.newIntent(context).to(RegisterActivity.class).launch();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phoneStr = edtPhone.getEditableText().toString();
        String passwordStr = edtPassword.getEditableText().toString();
        // Example: an empty password keeps the button disabled whatever the phone, and a filled
        // password still leaves it disabled if isPhone rejects the phone text.
        if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(passwordStr) && StringUtils.isPhone(phoneStr)) {
            btnLogin.setBackgroundResource(R.drawable.bg_glient_color);
            btnLogin.setClickable(true);
        } else {
            btnLogin.setBackgroundResource(R.drawable.bg_gray_corner);
            btnLogin.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void onLoginSuccess(LoginModel model) {
        // The profile is saved before navigation and the event, so anything reacting to the launch
        // or to LOGIN_SUCCESS already finds the new values in SpProvider.
        SpProvider.saveNickName(model.data.cname);
        SpProvider.saveAvatar(model.data.avatar);
        SpProvider.savePhone(model.data.phone);
        Router.newIntent(context).to(MainActivity.class).launch();
        EventBus.getDefault().post(new EventCenter<>(Constant.Event.LOGIN_SUCCESS));
    }
}
