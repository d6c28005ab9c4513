package com.teldaria.ddes.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Colors the characters from start (inclusive) to end (exclusive) of the view's current text.
     * A start before 0 is taken as 0.
     */
    public static void customTextColor(TextView textView, int color, int start, int end) {
        CharSequence text = textView.getText();
        start = Math.max(0, start);
        end = Math.min(text.length(), end);
        if (start >= end) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
