/*
 * Loads one listing by the id passed in the intent and writes the detail response into the views.
 * It caches title, price and like from the last response for the buy and want buttons. The public
 * on...Success methods take the responses. All three write results (want, unwant, message) load
 * the details again, so the screen always shows what the server returned rather than a local
 * guess.
 */
package com.teldaria.ddes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.teldaria.ddes.R;
import com.teldaria.ddes.base.BaseActivity;
import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.model.DetailModel;
import com.teldaria.ddes.present.DetailPresent;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.utils.Constant;
import com.teldaria.ddes.utils.GlideLoadUtils;
import com.teldaria.ddes.widget.CircleImageView;

/**
 * One listing: pictures, title, description, price, want state and messages. Wanting, leaving a
 * message and buying need a login; after a want change or a message the details are loaded again.
 */
public class ProductDetailsActivity extends BaseActivity<DetailPresent> {
    @BindView(R.id.llImages)
    LinearLayout llImages;
    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;
    @BindView(R.id.tvGoodsDesc)
    TextView tvGoodsDesc;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.llMsgs)
    LinearLayout llMsgs;
    @BindView(R.id.edtMsg)
    EditText edtMsg;
    @BindView(R.id.btnSendMsg)
    Button btnSendMsg;
    @BindView(R.id.btnWant)
    Button btnWant;
    @BindView(R.id.btnBuy)
    Button btnBuy;

    /**
     * Listing id from the intent; it is sent with every request and passed on to BuyActivity.
     */
    private String gid;
    /**
     * Starts empty, so a buy tap before the first detail load passes empty strings.
     */
    private String title = "";
    private String price = "";
    /**
     * 1 means the viewer already wants the listing; the default 0 makes the first tap a want.
     */
    private int like;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public DetailPresent newP() {
        return new DetailPresent();
    }

    @Override
    public void initView() {
        setBackAction();
        setTitle(R.string.detail_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null if the LOAN_ID extra is missing, and that null is then sent with every request.
        gid = getIntent().getStringExtra(Constant.Bundle.LOAN_ID);
        requestDetail();
    }

    private void requestDetail() {
        // Used by initData and by every write callback, so each change is followed by a full
        // reload.
        getP().getDetail(gid, SpProvider.getPhone());
    }

    @OnClick({R.id.btnWant, R.id.btnSendMsg, R.id.btnBuy})
    public void onClick(View view) {
        // Every button needs a login; a logged-out tap only opens LoginActivity, and this screen
        // stays open beneath it.
        if (!SpProvider.isLogin()) {
            Router.newIntent(context).to(LoginActivity.class).launch();
            return;
        }
        switch (view.getId()) {
            case R.id.btnWant:
                // like changes only when the reload arrives, so a tap before then sends the same
                // request again.
                if (like == 1) {
                    getP().getDelike(gid, SpProvider.getPhone());
                } else {
                    getP().getDolike(gid, SpProvider.getPhone());
                }
                break;
            case R.id.btnSendMsg:
                String message = edtMsg.getEditableText().toString();
                // Only a zero-length message is skipped; text of spaces alone is sent.
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                getP().getAddMsg(gid, message, SpProvider.getPhone());
                break;
            case R.id.btnBuy:
                // Passes the cached title and price rather than reading the text views.
                Router.newIntent(context)
                        .putString(Constant.Bundle.ORDER_TITLE, title)
                        .putString(Constant.Bundle.ORDER_PRICE, price)
                        .putString(Constant.Bundle.LOAN_ID, gid)
                        .to(BuyActivity.class)
                        .launch();
                break;
            default:
                break;
        }
    }

    public void onDetailSuccess(DetailModel model) {
        DetailModel.DataBean data = model.data;
        // A null data leaves the previous content and cached fields as they were.
        if (data == null) {
            return;
        }
        title = data.title;
        price = data.price;
        like = data.like;
        tvGoodsTitle.setText(data.title);
        tvGoodsDesc.setText(data.desc);
        tvGoodsPrice.setText(data.price);
        // The label names what a tap will do, so a wanted listing offers to un-want.
        btnWant.setText(like == 1 ? R.string.detail_not_want : R.string.detail_want);

        // Rows are rebuilt from scratch on each load, so reloads never append duplicates.
        llImages.removeAllViews();
        if (data.imglist != null) {
            for (String url : data.imglist) {
                ImageView imageView = new ImageView(context);
                // Adjusting bounds with full width and wrap-content height lets each picture keep
                // its aspect ratio.
                imageView.setAdjustViewBounds(true);
                llImages.addView(imageView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                GlideLoadUtils.getInstance().glideLoad(context, url, imageView, 0);
            }
        }

        // A null message list leaves the section empty after this clear.
        llMsgs.removeAllViews();
        if (data.msg != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (DetailModel.DataBean.MsgBean msg : data.msg) {
                // Inflated with llMsgs for layout params but not attached, so the row is filled
                // first and then added explicitly.
                View row = inflater.inflate(R.layout.item_msg, llMsgs, false);
                CircleImageView imgMsgAvatar = (CircleImageView) row.findViewById(R.id.imgMsgAvatar);
                TextView tvMsgName = (TextView) row.findViewById(R.id.tvMsgName);
                TextView tvMsgText = (TextView) row.findViewById(R.id.tvMsgText);
                TextView tvMsgTime = (TextView) row.findViewById(R.id.tvMsgTime);
                GlideLoadUtils.getInstance().glideLoad(context, msg.avatar, imgMsgAvatar, R.mipmap.common_iv_src_img_avatar);
                tvMsgName.setText(msg.cname);
                tvMsgText.setText(msg.msg);
                tvMsgTime.setText(msg.create_time);
                llMsgs.addView(row);
            }
        }
    }

    /**
     * Reloads instead of flipping like locally, so the button text comes from the server.
     */
    public void onDolikeSuccess(BaseModel model) {
        requestDetail();
    }

    public void onDelikeSuccess(BaseModel model) {
        requestDetail();
    }

    /**
     * The input is cleared only here, once the send has succeeded, and then the message list is
     * reloaded.
     */
    public void onAddMsgSuccess(BaseModel model) {
        edtMsg.setText("");
        requestDetail();
    }
}
