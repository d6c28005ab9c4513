/*
 * An edit field that moves its cursor to the end of the text when it gains focus and back to the
 * start when it loses focus. When it is focused, replacing the text also puts the cursor at the
 * end.
 */
package com.teldaria.ddes.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class XEditText extends AppCompatEditText {
    public XEditText(Context context) {
        super(context);
        inits();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inits();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inits();
    }


    private void inits(){
        // A View holds one focus listener, so a later setOnFocusChangeListener call replaces this
        // cursor behavior.
        this.setOnFocusChangeListener(new IPVOnFocusChangeListener());
    }

    /**
     * 获得焦点时光标移到末尾，失去焦点时移到开头
     */
    private class IPVOnFocusChangeListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if(hasFocus){
                XEditText.this.setSelection(XEditText.this.length());
            }else{
                XEditText.this.setSelection(0);
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Only while focused; unfocused text keeps the cursor where setText left it, and empty
        // text needs no move.
        if (!TextUtils.isEmpty(text)&&hasFocus()) {
            setSelection(length());
        }
    }
}
