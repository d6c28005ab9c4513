/*
 * A label-and-value row: the label comes from the ttl_leftText attribute, and the value is set
 * only through setTextRight. init reads the attributes, inflates layout_text_text into this view
 * and binds tvName and tvValue, and onFinishInflate applies the stored label.
 */
package com.teldaria.ddes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.teldaria.ddes.R;

public class TextTextView extends RelativeLayout {

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvValue)
    TextView tvValue;

    private String LeftStr;
    private String rightStr;
    private int dimension;
    private Context mContext;

    public TextTextView(Context context) {
        super(context);
        init(context, null);
    }

    public TextTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Reads the TextTextLayout styleable. With null attrs, LeftStr is null and dimension falls
        // back to 15.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextTextLayout);
        LeftStr = typedArray.getString(R.styleable.TextTextLayout_ttl_leftText);
        dimension = typedArray.getInt(R.styleable.TextTextLayout_ttl_textSize,15);
        typedArray.recycle();
        inflate(context, R.layout.layout_text_text, this);
        // Must run after inflate, so that tvName and tvValue exist to be bound.
        KnifeKit.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs when XML inflation ends. The code-only constructor never calls it, so such
        // instances show no initial label.
        tvName.setText(LeftStr);
    }

    public void setTextLeft(String text){
        tvName.setText(text);
    }
    public void setTextRight(String text){
        tvValue.setText(text);
    }
}
