/*
 * Checkout screen for one item. It collects the receiver name, phone and address, then follows a
 * fixed chain: the pay button asks the presenter for a prepayment, and onPrepaymentSuccess keeps
 * the returned order number and requests an Alipay order string. onAlipaySuccess then runs the
 * Alipay SDK on a worker thread, and mHandler brings the result back to the main thread to confirm
 * the order through getSetorder. The input strings, gid and orderNo are state shared across these
 * steps, and only onPrepaymentSuccess fills orderNo, so the confirmation depends on that step
 * having run first.
 */
package com.teldaria.ddes.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.EventCenter;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.teldaria.ddes.MainActivity;
import com.teldaria.ddes.R;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.model.AliPayModel;
import com.teldaria.ddes.model.PrepaymentModel;
import com.teldaria.ddes.model.WxPayModel;
import com.teldaria.ddes.present.BuyPresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.utils.Constant;
import com.teldaria.ddes.utils.PayResult;
import com.teldaria.ddes.utils.WXPayUtils;
import com.teldaria.ddes.widget.TextEditView;
import com.teldaria.ddes.widget.TextTextView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BuyActivity extends BaseActivity<BuyPresent> implements TextWatcher {
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result map that pay() attached after payV2 returned.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Confirms the order on the server with the stored login phone and the
                        // orderNo kept by onPrepaymentSuccess; any other status only shows a toast
                        // and leaves the order unconfirmed.
                        getP().getSetorder(SpProvider.getPhone(),orderNo);
                    } else {
                        Toast.makeText(BuyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @BindView(R.id.orderName)
    TextTextView orderName;
    @BindView(R.id.orderPrice)
    TextTextView orderPrice;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.receiver)
    TextEditView receiver;
    @BindView(R.id.payPhone)
    TextEditView payPhone;
    @BindView(R.id.receiverAddress)
    TextEditView receiverAddress;

    /**
     * Inner edit texts of the three TextEditView widgets, taken once in initView so the shared
     * watcher can read all of them.
     */
    private EditText receiverEdt;
    private EditText payPhoneEdt;
    private EditText receiverAddressEdt;
    /**
     * Latest field values cached by onTextChanged; onClick sends these, so they are only as
     * current as the last text change, and they start as empty strings.
     */
    private String receiverStr = "";
    private String payPhoneStr = "";
    private String receiverAddressStr = "";
    /**
     * The what code that ties the message sent in pay() to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Item id from the LOAN_ID extra, passed unchanged into the prepayment request.
     */
    private String gid = "";
    /**
     * Order number from the prepayment response; it stays empty until onPrepaymentSuccess runs.
     */
    private String orderNo = "";

    /**
     * payV2 blocks until the payment flow returns, so it runs on a new thread, and its result map
     * is sent to mHandler as an SDK_PAY_FLAG message instead of being handled here, off the UI
     * thread.
     */
    public void pay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All three values come from getExtras(), so the starting intent must carry a bundle with
        // the title, price and item id.
        String orderNameStr = getIntent().getExtras().getString(Constant.Bundle.ORDER_TITLE);
        String orderPriceStr = getIntent().getExtras().getString(Constant.Bundle.ORDER_PRICE);
        gid = getIntent().getExtras().getString(Constant.Bundle.LOAN_ID);
        orderName.setTextRight(orderNameStr);
        // The price gets a yuan suffix; for example, an extra of "99" displays as "99元".
        orderPrice.setTextRight(orderPriceStr + "元");
    }

    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.common_title_pay);
        receiverEdt = receiver.getEditText();
        payPhoneEdt = payPhone.getEditText();
        receiverAddressEdt = receiverAddress.getEditText();
        // Phone keypad input is capped at 11 characters by the LengthFilter, so a 12th typed
        // character is dropped.
        payPhoneEdt.setInputType(InputType.TYPE_CLASS_PHONE);
        payPhoneEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // The button starts gray and unclickable; only onTextChanged can enable it.
        btnPay.setBackgroundResource(R.drawable.bg_gray_corner);
        btnPay.setClickable(false);
    }

    @Override
    public void initEvent() {
        // One watcher serves all three fields, which is why onTextChanged rereads every field
        // instead of using its CharSequence argument.
        receiverEdt.addTextChangedListener(this);
        payPhoneEdt.addTextChangedListener(this);
        receiverAddressEdt.addTextChangedListener(this);
    }

    @OnClick({R.id.btnPay})
    public void onClick(View v) {
        // Sends the stored login phone, gid and the cached field strings; the order number comes
        // back later through onPrepaymentSuccess.
        getP().getPrepayment(SpProvider.getPhone(), gid, receiverAddressStr, receiverStr, payPhoneStr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    public BuyPresent newP() {
        return new BuyPresent();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        receiverStr = receiverEdt.getEditableText().toString();
        payPhoneStr = payPhoneEdt.getEditableText().toString();
        receiverAddressStr = receiverAddressEdt.getEditableText().toString();
        // Only emptiness is checked here, not phone format. Example: receiver "Li", phone "138"
        // and address "" keep the button gray, and typing any address switches it to
        // bg_glient_color and makes it clickable.
        if (!TextUtils.isEmpty(receiverStr) && !TextUtils.isEmpty(payPhoneStr) && !TextUtils.isEmpty(receiverAddressStr)) {
            btnPay.setBackgroundResource(R.drawable.bg_glient_color);
            btnPay.setClickable(true);
        } else {
            btnPay.setBackgroundResource(R.drawable.bg_gray_corner);
            btnPay.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Keeps orderNo for the later confirmation and for the extData in onWxPaySuccess, then
     * requests the Alipay order string with the title, order number and price from the same
     * response.
     */
    public void onPrepaymentSuccess(PrepaymentModel model) {
        orderNo = model.data.orderNo;
        getP().getAlipay(model.data.title,orderNo,model.data.price);
    }

    public void onAlipaySuccess(AliPayModel model) {
        // model.data is the order string handed straight to payV2.
        pay(model.data);
    }

    public void onWxPaySuccess(WxPayModel model) {
        // Fills the payment request from the server response, with the fixed package value
        // "Sign=WXPay" and the current orderNo as extra data. The sign is taken from the response,
        // not computed here, and the request is launched through toWXPayNotSign with the same app
        // id.
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        builder.setAppId(model.data.appid)
                .setPrepayId(model.data.prepay_id)
                .setPartnerId(model.data.mch_id)
                .setPackageValue("Sign=WXPay")
                .setNonceStr(model.data.nonce_str)
                .setTimeStamp(model.data.timeStamp)
                .setSign(model.data.sign)
                .setExtData(orderNo)
                .build().toWXPayNotSign(this, model.data.appid);
    }

    public void onSetorderSuccess(BaseModel data) {
        // ORDER_SUCCESS goes out on the default EventBus before MainActivity is opened, so
        // subscribers registered at that moment learn of the order.
        EventBus.getDefault().post(new EventCenter<>(Constant.Event.ORDER_SUCCESS));
        Router.newIntent(context).to(MainActivity.class).launch();
    }
}
