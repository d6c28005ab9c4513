package com.teldaria.ddes.widget.alertView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Action sheet shown over the activity content and slid in from the bottom. Items are the
 * destructive entries followed by the others, numbered from 0 in that order; cancel only dismisses.
 */
public class AlertView {

    public enum Style {
        ActionSheet
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private final FrameLayout rootView;
    private final View sheetView;
    private ViewGroup decorView;
    private boolean cancelable = true;
    private boolean dismissing;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, int itemColorRes, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x66000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });

        sheetView = LayoutInflater.from(context).inflate(R.layout.layout_alertview_actionsheet, rootView, false);
        sheetView.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(sheetView, params);

        TextView tvTitle = (TextView) sheetView.findViewById(R.id.tvAlertTitle);
        String header = title;
        if (!TextUtils.isEmpty(msg)) {
            header = TextUtils.isEmpty(title) ? msg : title + "\n" + msg;
        }
        if (TextUtils.isEmpty(header)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(header);
        }

        List<String> items = new ArrayList<>();
        if (destructive != null) {
            for (String s : destructive) {
                items.add(s);
            }
        }
        if (others != null) {
            for (String s : others) {
                items.add(s);
            }
        }
        int destructiveCount = destructive == null ? 0 : destructive.length;
        int itemColor = context.getResources().getColor(itemColorRes);
        LinearLayout llItems = (LinearLayout) sheetView.findViewById(R.id.llAlertItems);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tvItem = new TextView(context);
            tvItem.setText(items.get(i));
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvItem.setTextColor(i < destructiveCount ? Color.RED : itemColor);
            tvItem.setGravity(Gravity.CENTER);
            tvItem.setPadding(padding, padding, padding, padding);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissing) {
                        return;
                    }
                    dismiss();
                    if (AlertView.this.onItemClickListener != null) {
                        AlertView.this.onItemClickListener.onItemClick(AlertView.this, position);
                    }
                }
            });
            llItems.addView(tvItem, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView tvCancel = (TextView) sheetView.findViewById(R.id.tvAlertCancel);
        if (TextUtils.isEmpty(cancel)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Whether a tap outside the sheet closes it.
     */
    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        dismissing = false;
        decorView.addView(rootView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int animRes = AlertAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
        if (animRes != -1) {
            sheetView.startAnimation(AnimationUtils.loadAnimation(context, animRes));
        }
    }

    public void dismiss() {
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        int animRes = AlertAnimateUtil.getAnimationResource(Gravity.BOTTOM, false);
        if (animRes == -1) {
            removeFromParent();
            return;
        }
        Animation out = AnimationUtils.loadAnimation(context, animRes);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // removing a view inside its own animation callback is not safe, so post it
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        removeFromParent();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        sheetView.startAnimation(out);
    }

    private void removeFromParent() {
        decorView.removeView(rootView);
        dismissing = false;
    }
}
