/*
 * Robolectric tests of buying. openBuy registers a seller with one goods, logs in the buyer,
 * launches the app and walks from the home list to the details screen and on to the buy screen,
 * returning the BuyActivity that each buy test then drives. The pay button's state follows the
 * three receiver fields. Each payment outcome is checked three ways: by the latest toast, by the
 * next started activity, and by the buyer's bought list, read from the server with post("mybuy").
 * The WeChat tests skip the buy screen and start WXPayEntryActivity through the SDK's own send
 * channel, in wechatAnswers. The main field is set by openBuy and read by homeList, so homeList
 * only works after openBuy in the same test.
 */
package com.teldaria.ddes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.teldaria.ddes.activity.BuyActivity;
import com.teldaria.ddes.activity.ProductDetailsActivity;
import com.teldaria.ddes.adapter.HomeAdapter;
import com.teldaria.ddes.widget.TextEditView;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;
import com.teldaria.ddes.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Buying from the details with the Alipay stand-in, and the WeChat pay result screen. */
public class BuyPayTest extends AppTestBase {
    private static final String SELLER = "13800000001";
    private static final String BUYER = "13900000002";

    /**
     * Assigned in openBuy; homeList dereferences it, so it is only valid after openBuy has run in
     * the current test.
     */
    private MainActivity main;

    /** Logged in as the buyer: launcher, first goods on the home list, its buy button. */
    private BuyActivity openBuy() throws Exception {
        // Each wait guards the next tap: the list must have a child before it can be clicked, and
        // a non-empty title is taken as the sign that the details have loaded before Buy is
        // tapped.
        registerAndRelease(SELLER, "台灯");
        loginAs(BUYER);
        main = launch();
        final RecyclerView list = homeList();
        await(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        final ProductDetailsActivity details = next();
        final TextView title = details.findViewById(R.id.tvGoodsTitle);
        await(() -> title.getText().length() > 0);
        click(details.findViewById(R.id.btnBuy));
        return next();
    }

    private RecyclerView homeList() {
        return ((CommonRecyclerRefreshLayout) main.findViewById(R.id.recyclerLayout)).getRecyclerView();
    }

    /**
     * Writes into the EditText inside a TextEditView; the pay-button test shows that this text
     * change alone re-evaluates whether Pay is clickable.
     */
    private static void fill(BuyActivity buy, int id, String text) {
        ((TextEditView) buy.findViewById(id)).getEditText().setText(text);
    }

    /**
     * These three fields are the ones the first test shows are all required before Pay becomes
     * clickable.
     */
    private static void fillAll(BuyActivity buy) {
        fill(buy, R.id.receiver, "张三");
        fill(buy, R.id.payPhone, "13700000003");
        fill(buy, R.id.receiverAddress, "北京市海淀区");
    }

    @Test
    public void payButtonEnablesOnlyWithReceiverPhoneAndAddress() throws Exception {
        BuyActivity buy = openBuy();
        String shown = screen(buy.getWindow().getDecorView());
        // The screen text doubles as the assertion message, so a failure prints everything that
        // was visible on the buy screen.
        assertTrue(shown, shown.contains("台灯") && shown.contains("25元"));
        assertFalse(buy.findViewById(R.id.btnPay).isClickable());
        fill(buy, R.id.receiver, "张三");
        fill(buy, R.id.payPhone, "13700000003");
        // With only receiver and phone filled, Pay is still off, so the address is required too.
        assertFalse(buy.findViewById(R.id.btnPay).isClickable());
        fill(buy, R.id.receiverAddress, "北京市海淀区");
        assertTrue(buy.findViewById(R.id.btnPay).isClickable());
        // Clearing one field after all three were filled turns Pay off again, so the check runs on
        // every change, not just the first time all are set.
        fill(buy, R.id.receiver, "");
        assertFalse(buy.findViewById(R.id.btnPay).isClickable());
    }

    @Test
    public void unpaidAnswerShowsFailureAndLeavesTheOrderUnpaid() throws Exception {
        BuyActivity buy = openBuy();
        fillAll(buy);
        click(buy.findViewById(R.id.btnPay));
        // No ShadowPayTask is configured here, so the pay call answers unpaid and the app must
        // toast the failure text.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The goods must not appear among the buyer's purchases, and no new screen may have been
        // started.
        assertFalse(post("mybuy", "phone", BUYER).contains("台灯"));
        assertNull(nextName());
    }

    /**
     * ShadowPayTask shadows the pay task in the instrumented com.alipay.sdk package; the test then
     * reads the order string it was given and whether it ran on the main thread.
     */
    @Test
    @Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void paidAnswerMarksTheOrderPaidReloadsHomeAndOpensMain() throws Exception {
        BuyActivity buy = openBuy();
        fillAll(buy);
        click(buy.findViewById(R.id.btnPay));
        // A paid answer ends with MainActivity started; waiting for that first means the later
        // checks run after the whole flow has finished.
        await(() -> MainActivity.class.getName().equals(nextName()));
        // the second API's signed order string, paid off the main thread
        assertTrue(ShadowPayTask.orderInfo, ShadowPayTask.orderInfo.contains("alipay.trade.app.pay")
                && ShadowPayTask.orderInfo.contains("&sign="));
        assertFalse(ShadowPayTask.onMainThread);
        // The server now lists the goods, by its description, among the buyer's purchases.
        assertTrue(post("mybuy", "phone", BUYER).contains("台灯 九成新"));
        // event 1003 reloads page 1 of the home list, where the goods is now sold
        final HomeAdapter home = (HomeAdapter) homeList().getAdapter();
        // With only one goods released, the reload must show exactly that one item, now carrying
        // status 1.
        await(() -> home.getDataSource().get(0).status == 1);
        assertEquals(1, home.getItemCount());
    }

    /** Starts the pay result screen with the intent WeChat sends back, built by the WeChat SDK's own channel. */
    private WXPayEntryActivity wechatAnswers(int errCode, String extData) {
        // The PayResp carries the given error code and extData, and is packed into the bundle that
        // MMessageActV2.send delivers to WXPayEntryActivity in this app's package.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // WeChat marks its callbacks with this token
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send reads the sender package from this context, so the intent names WeChat's package as
        // its sender.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // The send must report success, which catches a wrong target package or class before
        // next() is called.
        assertTrue(MMessageActV2.send(wechat, args));
        return next();
    }

    @Test
    public void wechatCancelShowsFailureAndTheButtonCloses() throws Exception {
        // A user cancel with no extData: the screen shows the failure text, and its button only
        // closes the screen.
        WXPayEntryActivity result = wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.tvPayState)).getText().toString());
        click(result.findViewById(R.id.btnPay));
        assertTrue(result.isFinishing());
    }

    @Test
    public void wechatSuccessButtonMarksTheOrderPaid() throws Exception {
        registerAndRelease(SELLER, "台灯");
        loginAs(BUYER);
        // Creates a real order on the server for goods id 1, the only goods released, so that the
        // success path has an order number to mark paid.
        String prepay = post("prepayment", "phone", BUYER, "gid", "1", "address", "北京市海淀区",
                "receiver", "张三", "rphone", "13700000003");
        // Keeps just the digits of the orderNo field; for example, a reply containing
        // "orderNo":"42" gives 42. If the pattern does not match, replaceAll returns the whole
        // reply unchanged.
        String orderNo = prepay.replaceAll(".*\"orderNo\":\"([0-9]+)\".*", "$1");
        // The order number travels back as extData; after the button tap, the test finds the goods
        // in the buyer's purchases.
        WXPayEntryActivity result = wechatAnswers(BaseResp.ErrCode.ERR_OK, orderNo);
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tvPayState)).getText().toString());
        click(result.findViewById(R.id.btnPay));
        await(() -> MainActivity.class.getName().equals(nextName()));
        assertTrue(post("mybuy", "phone", BUYER).contains("台灯 九成新"));
    }
}
