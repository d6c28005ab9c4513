/*
 * Shows the result of a WeChat payment and lets the user either confirm the order or leave.
 * initData creates the IWXAPI and passes it the launching intent. onNewIntent passes later intents
 * through the same api, so it depends on initData having run first. Each onResp call updates the
 * icon, label and button from errCode. The button then either asks the presenter to set the order,
 * using the stored phone and the response's extData, or finishes the activity. onSetorderSuccess
 * broadcasts ORDER_SUCCESS and opens MainActivity.
 */
package com.teldaria.ddes.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.EventCenter;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldaria.ddes.MainActivity;
import com.teldaria.ddes.R;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.present.WxPayPresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.utils.Constant;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity<WxPayPresent> implements IWXAPIEventHandler{
	
	private static final String APP_ID = "your app id";
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    @BindView(R.id.ivPayState)
    ImageView ivPayState;
    @BindView(R.id.tvPayState)
    TextView tvPayState;
    @BindView(R.id.btnPay)
    Button btnPay;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is stored so that later getIntent calls return it rather than the first
		// one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		XLog.e(TAG, "onPayFinish, errCode = " + resp.errCode);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK){
            ivPayState.setImageResource(R.mipmap.recharge_iv_src_pay_success);
            tvPayState.setText(getString(R.string.recharge_pay_success));
            btnPay.setText(getString(R.string.pay_ok));
        }else {
            ivPayState.setImageResource(R.mipmap.recharge_iv_src_pay_fail);
            tvPayState.setText(getString(R.string.recharge_pay_fail));
            btnPay.setText(getString(R.string.recharge_pay_back));
        }
        // A new listener replaces the old one on every response, so the button always acts on the
        // latest result.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // extData travels inside the pay response and is the only order detail forwarded
                // to the presenter.
                PayResp response = (PayResp) resp;
                String extData = response.extData;
                if (resp.errCode == BaseResp.ErrCode.ERR_OK){
                    getP().getSetorder(SpProvider.getPhone(), extData);
                }else {
                    finish();
                }
            }
        });
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_wxpay;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	public void initView() {
	}

	@Override
	public WxPayPresent newP() {
		return new WxPayPresent();
	}




	/**
	 * Posts the event before launching MainActivity, so subscribers learn of the order before the
	 * screen changes.
	 */
	public void onSetorderSuccess(BaseModel model) {
		EventBus.getDefault().post(new EventCenter<>(Constant.Event.ORDER_SUCCESS));
		Router.newIntent(context).to(MainActivity.class).launch();
	}
}
