package com.teldaria.ddes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.teldaria.ddes.R;

/**
 * <p>描述：左边是图片和文字，右边是文字的view</p>
 */
public class ImgTxtTxtView extends RelativeLayout {

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imgType)
    ImageView imgType;
    @BindView(R.id.bottomLine)
    View bottomLine;
    @BindView(R.id.arrow)
    ImageView arrow;
    private String mLeftStr;
    private String mRightStr;
    private int imgResId;
    private boolean lineShow = true;
    private boolean arrow_show = false;
    private Context mContext;

    public ImgTxtTxtView(Context context) {
        super(context);
        initView(context, null);
        onFinishInflate();
    }

    public ImgTxtTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImgTxtTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attributes are read by raw index, and each index follows the attribute order in
        // R.styleable.ImgTxtTxtView, so reordering that declaration changes which value each call
        // receives.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImgTxtTxtView);
        mLeftStr = a.getString(1);
        mRightStr = a.getString(2);
        // Without an image attribute the launcher icon is shown.
        imgResId = a.getResourceId(0, R.mipmap.ic_launcher);
        lineShow = a.getBoolean(5, true);
        arrow_show = a.getBoolean(3, false);
        mContext = context;
        a.recycle();
        // Binding has to follow inflate, because the bound views exist only once the layout is
        // inflated into this view.
        inflate(context, R.layout.layout_img_txt_txt, this);
        KnifeKit.bind(this);
    }

    /**
     * LayoutInflater calls this when the view is declared in XML; the one-argument constructor
     * calls it itself.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvType.setText(mLeftStr);
        tvRight.setText(mRightStr);
        imgType.setImageResource(imgResId);
        bottomLine.setVisibility(lineShow ? VISIBLE : GONE);
        arrow.setVisibility(arrow_show ? VISIBLE : GONE);
    }
}
