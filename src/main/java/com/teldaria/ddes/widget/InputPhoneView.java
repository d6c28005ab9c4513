/*
 * Builds one labelled input row whose ipv_state attribute chooses which of several widgets to
 * reveal: a clearable phone field, an SMS code field with a send button, a password field with a
 * show toggle, a name field, an image code field, or an ID card field. initView reads every
 * attribute into fields, inflates layout_input_phone and binds the children. onFinishInflate then
 * reveals the widgets for the chosen state and installs InputFilters built from those fields.
 * setMaxLength can later rebuild the filters, and the nested static filters supply the character
 * rules.
 */
package com.teldaria.ddes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.teldaria.ddes.R;
import com.teldaria.ddes.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <p>描述：输入手机号等内容的自定义view</p>
 */
public class InputPhoneView extends RelativeLayout {


    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.cetInput)
    ClearEditText cetInput;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.cbConfirmPwd)
    CheckBox cbConfirmPwd;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.etIvCode)
    EditText etIvCode;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.etIvIdCard)
    EditText etIvIdCard;
    /**
     * Label text for tvPhone; null keeps the label already in the layout.
     */
    private CharSequence textName;
    /**
     * 输入的最大长度
     */
    private int maxLength = -1;
    /**
     * 是否可以输入空格
     */
    private boolean spaceEnable;
    /**
     * 是否只能输入中文
     */
    private boolean onlyChinese;
    /**
     * 是否只能输入字母和数字
     */
    private boolean onlyNumAndWord;
    /**
     * 输入的所有字符大写
     */
    private boolean toUpperCase;
    /**
     * Applied only in state 2, as the password field's hint.
     */
    private CharSequence hintName;
    //0：手机号框，1：短信验证码框，2：密码框，3：姓名，4：图片验证码，5：身份证
    private int state = -1;

    public InputPhoneView(Context context) {
        super(context);
        initView(context, null);
        // No inflater calls onFinishInflate for a view built in code.
        onFinishInflate();
    }

    /**
     * When the view comes from XML, LayoutInflater calls onFinishInflate itself after this
     * constructor.
     */
    public InputPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public InputPhoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The defaults are: spaces allowed, no length limit (-1), state 0 for the phone field, so
        // the -1 initializer of state is always overwritten here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputPhoneView);
        // getText rather than getString, so any styling in the label resource is kept.
        textName = a.getText(R.styleable.InputPhoneView_ipv_textName);
        maxLength = a.getInteger(R.styleable.InputPhoneView_ipv_maxLength, -1);
        spaceEnable = a.getBoolean(R.styleable.InputPhoneView_ipv_spaceEnable, true);
        onlyChinese = a.getBoolean(R.styleable.InputPhoneView_ipv_onlyChinese, false);
        onlyNumAndWord = a.getBoolean(R.styleable.InputPhoneView_ipv_onlyNumAndWord, false);
        toUpperCase = a.getBoolean(R.styleable.InputPhoneView_ipv_toUpperCase, false);
        hintName = a.getText(R.styleable.InputPhoneView_ipv_hint);
        state = a.getInt(R.styleable.InputPhoneView_ipv_state, 0);
        a.recycle();
        inflate(context, R.layout.layout_input_phone, this);
        KnifeKit.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (textName != null) {
            tvPhone.setText(textName);
        }
        // If any of these three fields is unbound, no widget is revealed and no filters are
        // installed.
        if (cetInput == null || etInput == null || etPassword == null) {
            return;
        }
        // Each case only makes its own widgets visible, and the others keep their layout
        // visibility. A state outside 0 to 5 matches no case, so nothing is revealed.
        switch (state) {
            case 0:
                cetInput.setVisibility(VISIBLE);
                initFilter(cetInput);
                break;
            case 1:
                //短信验证码框
                etInput.setVisibility(VISIBLE);
                btnSend.setVisibility(VISIBLE);
                initFilter(etInput);
                break;
            case 2:
                //密码框
                etPassword.setVisibility(VISIBLE);
                cbConfirmPwd.setVisibility(VISIBLE);
                // Moves the cursor back to position 0 whenever the password field loses focus.
                etPassword.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            etPassword.setSelection(0);
                        }
                    }
                });
                cbConfirmPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked shows the password as plain text, and unchecked masks it again.
                        if (isChecked) {
                            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                    }
                });
                initFilter(etPassword);
                // A missing ipv_hint passes null here, which clears any hint set in the layout.
                etPassword.setHint(hintName);
                break;
            case 3:
                //姓名
                etName.setVisibility(VISIBLE);
                initFilter(etName);
                break;
            case 4:
                //图片验证码
                ivCode.setVisibility(VISIBLE);
                etIvCode.setVisibility(VISIBLE);
                initFilter(etIvCode);
                break;
            case 5:
                //身份证
                etIvIdCard.setVisibility(VISIBLE);
                initFilter(etIvIdCard);
                break;
        }
    }


    /**
     * 设置允许最大输入长度
     */
    public void setMaxLength(EditText editText, int maxLength) {
        // Zero and negative values are clamped to 0, so -1 (no limit) cannot be restored here. For
        // example, setMaxLength(et, -5) stores 0 and installs LengthFilter(0), which blocks any
        // new text.
        if (maxLength <= 0) {
            maxLength = 0;
        }
        // maxLength is one field shared by all the EditTexts. Passing a different EditText with
        // the current length therefore leaves that EditText's filters unchanged.
        if (this.maxLength != maxLength) {
            this.maxLength = maxLength;
            initFilter(editText);
        }
    }

    /**
     * 根据配置设置输入过滤器
     */
    private void initFilter(EditText editText) {
        // Android runs the filters in array order, each on the previous one's output. The length
        // limit is added last, so it measures text that has already been stripped and upper-cased.
        List<InputFilter> inputFilters = new ArrayList<>();
        if (!spaceEnable) {
            inputFilters.add(new SpaceInputFilter());
        }
        if (onlyChinese) {
            inputFilters.add(new NotChineseInputFilter());
        }
        if (onlyNumAndWord) {
            inputFilters.add(new NumAndWordInputFilter());
        }
        if (toUpperCase) {
            inputFilters.add(new ToUpperCaseInputFiler());
        }
        if (maxLength != -1) {
            inputFilters.add(new InputFilter.LengthFilter(maxLength));
        }
        // setFilters replaces every filter the EditText had, including a length limit set in the
        // layout. If no option is enabled, the empty array removes them all.
        editText.setFilters(inputFilters.toArray(new InputFilter[0]));
    }

    /**
     * These getters return their widget whatever the state, including widgets that onFinishInflate
     * left hidden.
     */
    public ClearEditText getClearEditText() {
        return cetInput;
    }

    public EditText getEditText() {
        return etInput;
    }

    public EditText getPassEditText() {
        return etPassword;
    }

    public EditText getNameEditText() {
        return etName;
    }

    public Button getButton() {
        return btnSend;
    }

    public ImageView getImageView() {
        return ivCode;
    }

    public EditText getEtIvCode() {
        return etIvCode;
    }

    public EditText getEdtIdCard() {
        return etIvIdCard;
    }

    /**
     * TextWatcher Adapter
     */
    public static class TextWatcherAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 只允许数字和字母
     */
    public static class NumAndWordInputFilter implements InputFilter {

        @Override

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The regex must match the whole chunk, so one character outside ASCII letters and
            // digits rejects all of it. For example, "ab1" is kept, while "ab-1" becomes "" and
            // nothing is inserted.
            if (source != null) {
                String str = source.toString();
                // An empty source, as when text is deleted, passes through unchanged.
                if (str.isEmpty()) {
                    return str;
                }
                String regex = "[0-9a-zA-Z]{0," + str.length() + "}$";
                if (!Pattern.matches(regex, str)) {
                    return "";
                }
            }
            return source;
        }
    }

    /**
     * 输入的所有字符大写
     */
    public static class ToUpperCaseInputFiler implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // toUpperCase() uses the default locale and returns a plain String, so any spans in
            // the source are lost.
            return source != null ? source.toString().toUpperCase() : source;
        }
    }

    /**
     * 不允许输入空格
     */
    public static class SpaceInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Spaces are dropped from the inserted chunk, so a pasted "a b" inserts "ab".
            if (source != null && source.toString().contains(" ")) {
                return source.toString().replace(" ", "");
            }
            return source;
        }
    }

    /**
     * 用 StringUtils.companyNameProcess 处理输入
     */
    public static class NotChineseInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // What companyNameProcess returns is inserted in place of the typed chunk; under the
            // InputFilter contract, only a null return would keep the original text.
            return StringUtils.companyNameProcess(source.toString());
        }
    }

}
