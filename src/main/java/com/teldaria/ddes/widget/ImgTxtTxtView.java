/*
 * Builds a list row with an image and text on the left and text on the right, optionally followed
 * by an arrow and a bottom line. The constructors call initView, which reads the ImgTxtTxtView
 * attributes into fields, inflates layout_img_txt_txt into this view and binds the child fields.
 * onFinishInflate then copies those stored values into the children, so it must run after
 * initView.
 */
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
    /**
     * Values read in initView and held only until onFinishInflate applies them to the bound
     * children.
     */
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
        // With null attrs, as from the one-argument constructor, every read returns its default:
        // both texts null, the ic_launcher image, line shown and arrow hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImgTxtTxtView);
        mLeftStr = a.getString(R.styleable.ImgTxtTxtView_itt_leftText);
        mRightStr = a.getString(R.styleable.ImgTxtTxtView_itt_rightText);
        imgResId = a.getResourceId(R.styleable.ImgTxtTxtView_itt_img, R.mipmap.ic_launcher);
        lineShow = a.getBoolean(R.styleable.ImgTxtTxtView_itt_lineShow, true);
        arrow_show = a.getBoolean(R.styleable.ImgTxtTxtView_itt_arrowShow, false);
        mContext = context;
        // The TypedArray must not be used once it is recycled, so every value is read into a field
        // first.
        a.recycle();
        inflate(context, R.layout.layout_img_txt_txt, this);
        // Binding has to follow the inflate, because the child views with these ids exist only
        // afterwards and onFinishInflate dereferences the bound fields.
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
        // GONE rather than INVISIBLE, so a hidden line or arrow takes no space in the
        // RelativeLayout.
        bottomLine.setVisibility(lineShow ? VISIBLE : GONE);
        arrow.setVisibility(arrow_show ? VISIBLE : GONE);
    }
}
