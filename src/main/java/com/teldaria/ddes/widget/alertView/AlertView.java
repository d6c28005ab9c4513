/*
 * Builds the sheet once in the constructor: a translucent full-screen FrameLayout holds the
 * inflated layout pinned to the bottom, with one centered row per entry of others. show attaches
 * it to the activity's content view and plays the in animation, and dismiss plays the out
 * animation and then detaches it.
 */
package com.teldaria.ddes.widget.alertView;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldaria.ddes.R;

/**
 * Action sheet shown over the activity content and slid in from the bottom. The items are numbered
 * from 0; cancel only dismisses.
 */
public class AlertView {

    public enum Style {
        ActionSheet
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    private final Context context;
    private final FrameLayout rootView;
    private final View sheetView;
    private boolean cancelable;
    /**
     * Set by the first dismiss and never cleared, so it blocks a second dismiss and any item taps
     * during the out animation.
     */
    private boolean dismissing;

    /**
     * others must not be null and context must be an Activity, since show casts it; itemColorRes
     * is a color resource id.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, int itemColorRes, final OnItemClickListener onItemClickListener) {
        this.context = context;
        rootView = new FrameLayout(context);
        // A translucent black scrim covers the whole content area; taps on it close the sheet only
        // when cancelable is true, and it is false by default.
        rootView.setBackgroundColor(0x66000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        sheetView = LayoutInflater.from(context).inflate(R.layout.layout_alertview_actionsheet, rootView, false);
        // A clickable sheet consumes its own taps, so they don't reach the scrim's listener and
        // close it.
        sheetView.setClickable(true);
        rootView.addView(sheetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ((TextView) sheetView.findViewById(R.id.tvAlertTitle)).setText(title);

        LinearLayout llItems = (LinearLayout) sheetView.findViewById(R.id.llAlertItems);
        // 14dp converted to pixels, for example 42 on a display with density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < others.length; i++) {
            final int position = i;
            TextView tvItem = new TextView(context);
            tvItem.setText(others[i]);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvItem.setTextColor(context.getResources().getColor(itemColorRes));
            tvItem.setGravity(Gravity.CENTER);
            tvItem.setPadding(padding, padding, padding, padding);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissing) {
                        return;
                    }
                    // The out animation starts before the listener is told, and the listener
                    // receives this AlertView as its object argument.
                    dismiss();
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            });
            llItems.addView(tvItem);
        }

        TextView tvCancel = (TextView) sheetView.findViewById(R.id.tvAlertCancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Whether a tap outside the sheet closes it.
     */
    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Adding rootView while it already has a parent throws IllegalStateException, so an instance
     * can be shown again only after it has been removed.
     */
    public void show() {
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(rootView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sheetView.startAnimation(AnimationUtils.loadAnimation(context,
                AlertAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    private void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Only the sheet animates out; the scrim stays until the posted removal takes both away.
        Animation out = AnimationUtils.loadAnimation(context, AlertAnimateUtil.getAnimationResource(Gravity.BOTTOM, false));
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // a view can't leave its parent inside its own animation callback
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) rootView.getParent()).removeView(rootView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        sheetView.startAnimation(out);
    }
}
