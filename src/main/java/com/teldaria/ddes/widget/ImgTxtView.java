/*
 * Builds a row with an image and a text label, a bottom line, and a second image that setVersion
 * can swap for a version label. initView reads the ImageTextArrowLayout attributes, inflates
 * layout_img_txt into this view and binds the children. onFinishInflate pushes the stored text,
 * image and line setting into those children.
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

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.teldaria.ddes.R;

/**
 * <p>描述：图片和文字的view</p>
 */
public class ImgTxtView extends RelativeLayout {

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.imgType)
    ImageView imgType;
    @BindView(R.id.imgName)
    ImageView imgName;
    @BindView(R.id.bottomLine)
    View bottomLine;
    @BindView(R.id.version)
    TextView version;
    private String mLeftStr;
    private int imgResId;
    private boolean lineShow = true;
    private Context mContext;

    /**
     * Unlike the other two widgets, this constructor does not call onFinishInflate. The inflater
     * never calls it for a view built in code, so the text, image and line settings are not
     * applied to such an instance.
     */
    public ImgTxtView(Context context) {
        super(context);
        initView(context, null);
    }

    public ImgTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImgTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        // Reads the ImageTextArrowLayout styleable rather than one named after this class. The
        // defaults are no text, the ic_launcher image and a visible bottom line.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextArrowLayout);
        mLeftStr = a.getString(R.styleable.ImageTextArrowLayout_ita_text);
        imgResId = a.getResourceId(R.styleable.ImageTextArrowLayout_ita_img, R.mipmap.ic_launcher);
        lineShow = a.getBoolean(R.styleable.ImageTextArrowLayout_ita_lineShow, true);
        mContext = context;
        a.recycle();
        inflate(context, R.layout.layout_img_txt, this);
        KnifeKit.bind(this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvType.setText(mLeftStr);
        imgType.setImageResource(imgResId);
        bottomLine.setVisibility(lineShow ? VISIBLE : GONE);

    }

    /**
     * Swaps the imgName image for the version label, which is prefixed with "v". For example, a
     * version name of 1.2.0 is shown as v1.2.0.
     */
    public void setVersion() {
        if (imgName != null) {
            imgName.setVisibility(GONE);
        }
        if (version != null) {
            version.setVisibility(VISIBLE);
            // Uses mContext, saved in initView, because this method receives no context of its
            // own.
            version.setText("v" + Kits.Package.getVersionName(mContext));
        }
    }
}
