package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.activity.RegisterActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

public class RegisterPresent extends XPresent<RegisterActivity> {
    /**
     * Arguments go out as phone, pass, repass, school; all are strings, so a swapped pair
     * still compiles and must match the service order.
     */
    public void getRegister(String phone,String pass,String repass,String school){
        Api.getApiService()
                .getRegister(phone,pass,repass,school)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<BaseModel>(getV(), true) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        getV().onRegisterSuccess(baseModel);
                    }

                });
    }
}
