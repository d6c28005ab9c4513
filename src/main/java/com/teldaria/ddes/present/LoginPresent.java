/*
 * Sends a phone and password to the server and passes the resulting LoginModel to
 * LoginActivity.onLoginSuccess. It uses the same chain of scheduler, API transformer and
 * lifecycle-bound subscriber as the other presenters here.
 */
package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.LoginActivity;
import com.teldaria.ddes.model.LoginModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

public class LoginPresent extends XPresent<LoginActivity>{

    /**
     * Nothing here checks either value, so empty strings are sent as they are.
     */
    public void getLogin(String phone,String password){
        Api.getApiService()
                .getLogin(phone,password)
                .compose(XApi.<LoginModel>getScheduler())
                .compose(XApi.<LoginModel>getApiTransformer())
                .compose(getV().<LoginModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<LoginModel>(getV(), true) {
                    @Override
                    public void onSuccess(LoginModel loginModel) {
                        getV().onLoginSuccess(loginModel);
                    }

                });
    }


}
