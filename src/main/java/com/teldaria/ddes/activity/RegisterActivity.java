/*
 * Reads the four inputs on the register tap and passes them to the presenter with no check here.
 * It keeps the phone in a field for onRegisterSuccess to store. After success it opens
 * AvatarSettingActivity and finishes, so back does not return to the form.
 */
package com.teldaria.ddes.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.teldaria.ddes.R;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.present.RegisterPresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.widget.InputPhoneView;

/**
 * Registration: phone, password twice and school. The server checks the values; on success the
 * phone is stored and the avatar screen follows.
 */
public class RegisterActivity extends BaseActivity<RegisterPresent> {
    @BindView(R.id.ipvPhone)
    InputPhoneView ipvPhone;
    @BindView(R.id.ipvPassword)
    InputPhoneView ipvPassword;
    @BindView(R.id.ipvRePassword)
    InputPhoneView ipvRePassword;
    @BindView(R.id.edtSchool)
    EditText edtSchool;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    /**
     * Overwritten on each tap, so it holds the phone of the latest attempt when success arrives.
     */
    private String phone = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresent newP() {
        return new RegisterPresent();
    }

    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.register_title);
    }

    /**
     * Nothing to load; the form starts empty.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btnRegister)
    public void onClick(View view) {
        // All fields are read fresh on each tap, so edits between attempts take effect, and empty
        // values are sent as they are.
        phone = ipvPhone.getClearEditText().getEditableText().toString();
        String pass = ipvPassword.getPassEditText().getEditableText().toString();
        String repass = ipvRePassword.getPassEditText().getEditableText().toString();
        String school = edtSchool.getEditableText().toString();
        getP().getRegister(phone, pass, repass, school);
    }

    public void onRegisterSuccess(BaseModel model) {
        // Saves the phone captured at tap time, not a fresh read of the input.
        SpProvider.savePhone(phone);
        Router.newIntent(context).to(AvatarSettingActivity.class).launch();
        finish();
    }
}
