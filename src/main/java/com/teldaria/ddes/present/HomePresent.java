package com.teldaria.ddes.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.teldaria.ddes.fragment.HomeFragment;
import com.teldaria.ddes.model.HomeModel;
import com.teldaria.ddes.net.Api;
import com.teldaria.ddes.net.CommonSubscriber;

import java.util.Map;

public class HomePresent extends XPresent<HomeFragment>{
    /**
     * page goes to the server only inside the map; it is handed back unchanged to onHomeSuccess
     * and must be final because the anonymous subscriber captures it.
     */
    public void getHome(Map<String, Integer> map, final int page){
        Api.getApiService()
                .getHome(map)
                .compose(XApi.<HomeModel>getScheduler())
                .compose(XApi.<HomeModel>getApiTransformer())
                .compose(getV().<HomeModel>bindToLifecycle())
                .subscribe(new CommonSubscriber<HomeModel>(getV(), true) {
                    @Override
                    public void onSuccess(HomeModel homeModel) {
                        getV().onHomeSuccess(homeModel, page);
                    }

                });
    }
}
