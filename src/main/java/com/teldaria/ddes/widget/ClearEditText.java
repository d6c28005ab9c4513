/*
 * Keeps the clear icon in the end compound-drawable slot only while there is text: a TextWatcher
 * toggles it on each change, and onTouchEvent treats a release over the end padding strip as a tap
 * on it.
 */
package com.teldaria.ddes.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText that shows a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_delete);
        // Compound drawables set through setCompoundDrawablesRelative are drawn at their own
        // bounds, so the bounds must be set here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Covers text already present from XML attributes, which arrived before the watcher was
        // added.
        setClearIconVisible(length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        // The relative order is start, top, end, bottom; only the end slot is changed and the
        // other three are kept.
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = visible ? clearDrawable : null;
        // Skips the call when the slot already holds the wanted drawable, so typing doesn't reset
        // the drawables on every keystroke.
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    private boolean isClearIconVisible() {
        return getCompoundDrawablesRelative()[2] == clearDrawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            boolean onIcon;
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // Total padding includes the compound drawable, so the tested strip is the icon
                // plus its padding; in right-to-left layouts the end is on the left.
                onIcon = event.getX() <= getTotalPaddingLeft();
            } else {
                onIcon = event.getX() >= getWidth() - getTotalPaddingRight();
            }
            if (onIcon) {
                setText("");
            }
        }
        // The event always goes on to the normal handling, so focus and cursor behave as usual.
        return super.onTouchEvent(event);
    }
}
