/*
 * A row with a left label, a right-side value (tvItemSubscribe), an optional right name and an
 * arrow, configured through tta_* XML attributes. init stores the attributes, inflates
 * layout_text_text_arrow and binds the children. onFinishInflate applies the stored text and
 * attaches a watcher that truncates the value to mRightMaxLength characters plus "...". The
 * setters change individual parts after inflation.
 */
package com.teldaria.ddes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.teldaria.ddes.R;

/**
 * 文本 < 箭头
 */
public class TextTextArrowLayout extends LinearLayout {
    /**
     * 省略号
     */
    private static final String TEXT_END = "...";
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvItemSubscribe)
    TextView tvItemSubscribe;
    @BindView(R.id.tvRightName)
    TextView tvRightName;
    @BindView(R.id.tvItemSubscribe2)
    TextView tvItemSubscribe2;

    @BindView(R.id.ivItemArrowRight)
    ImageView ivItemArrowRight;

    private String mLeftStr;
    private String mRightStr;
    private String mRightName;
    /**
     * A max length of 0, which is the attribute default, means the value is never truncated.
     */
    private int mLeftMaxLength;
    private int mRightMaxLength;

    public TextTextArrowLayout(Context context) {
        super(context);
        init(context,null);
    }

    public TextTextArrowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public TextTextArrowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextTextArrowLayout);
        mLeftStr = typedArray.getString(R.styleable.TextTextArrowLayout_tta_leftText);
        mLeftMaxLength = typedArray.getInt(R.styleable.TextTextArrowLayout_tta_leftMaxLength,0);
        mRightStr = typedArray.getString(R.styleable.TextTextArrowLayout_tta_rightText);
        mRightMaxLength = typedArray.getInt(R.styleable.TextTextArrowLayout_tta_rightMaxLength,0);
        mRightName = typedArray.getString(R.styleable.TextTextArrowLayout_tta_rightName);

        typedArray.recycle();

        inflate(context, R.layout.layout_text_text_arrow, this);
        KnifeKit.bind(this);
    }


    /**
     * 设置右边文本最大最度
     * @param maxLength
     */
    public void setRightTextMaxLength(int maxLength){
        // Negative lengths are clamped to 0, which turns truncation off. The new limit applies
        // only to later text changes.
        mRightMaxLength = maxLength<0?0:maxLength;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvItemName.setText(mLeftStr);
        tvItemSubscribe.setText(mRightStr);
        // tvRightName stays at its layout visibility unless a non-empty tta_rightName was given.
        if(!TextUtils.isEmpty(mRightName)){
            tvRightName.setVisibility(VISIBLE);
            tvRightName.setText(mRightName);
        }

        // This watcher is added only in onFinishInflate, so truncation applies only once that
        // method has run.
        tvItemSubscribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(mRightMaxLength == 0){
                    return;
                }
                // Editing the Editable re-enters afterTextChanged, and this check ends that
                // recursion. It also means any text already ending in "..." is kept at full
                // length.
                if(editable.toString().endsWith(TEXT_END)){
                    return;
                }
                int length = editable.length();
                if(length > mRightMaxLength){
                    // For example, with a limit of 5, "abcdefgh" (8 chars) becomes "abcde...". The
                    // re-entry sees the "..." ending and stops.
                    editable.replace(mRightMaxLength,length,TEXT_END);
                }

            }
        });

    }

    public void setItemName(String itemName) {
        tvItemName.setText(itemName);
    }

    public void setItemSubscribe(String oriPrice) {
        // This String overload also forces black text. The CharSequence overload below keeps the
        // current color, so styled text keeps its spans and color.
        tvItemSubscribe.setTextColor(getResources().getColor(R.color.common_text_black));
        tvItemSubscribe.setText(oriPrice);
    }



    public void setItemSubscribe(CharSequence text) {
        tvItemSubscribe.setText(text);
    }

    public void setRightName(String str) {
        // Despite the name, this fills and shows tvItemSubscribe2, not tvRightName.
        tvItemSubscribe2.setVisibility(VISIBLE);
        tvItemSubscribe2.setText(str);
    }

    /**
     * 设置版本信息，不显示箭头
     * @param version
     */
    public void setVersion(String version){
        tvRightName.setVisibility(VISIBLE);
        // The version text takes the arrow's place: tvRightName is shown and the arrow is removed
        // from layout.
        ivItemArrowRight.setVisibility(GONE);

        tvRightName.setText(version);
    }

    public TextView getTvItemSubscribe(){
        return tvItemSubscribe;
    }
}
