/*
 * Shows a label with an editable field next to it, taking the label text and the field hint from
 * the tev_leftText and tev_hint XML attributes. initView reads the attributes, inflates
 * layout_text_edt into this view and binds the two children. onFinishInflate then applies the
 * stored strings, and the one-argument constructor calls it directly, since no inflater does so
 * for code-created views.
 */
package com.teldaria.ddes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.teldaria.ddes.R;

public class TextEditView extends RelativeLayout {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.edtValue)
    EditText edtValue;

    private String leftStr;
    private String hintStr;

    public TextEditView(Context context) {
        super(context);
        initView(context, null);
        onFinishInflate();
    }

    public TextEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, both strings read back as null,
        // and the label and hint stay empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextEditView);
        leftStr = typedArray.getString(R.styleable.TextEditView_tev_leftText);
        hintStr = typedArray.getString(R.styleable.TextEditView_tev_hint);
        // The attributes are copied into fields before recycling, because onFinishInflate applies
        // them later.
        typedArray.recycle();
        //加载初始布局
        inflate(context, R.layout.layout_text_edt, this);
        // Binding must follow inflate, because it looks up tvName and edtValue among the children
        // just added.
        KnifeKit.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        // The inflater calls this for a view declared in XML; the one-argument constructor calls
        // it itself.
        super.onFinishInflate();
        tvName.setText(leftStr);
        edtValue.setHint(hintStr);
    }

    /**
     * Exposes the inner field so callers can read or change its text.
     */
    public EditText getEditText(){
        return edtValue;
    }
}
