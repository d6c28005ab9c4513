// Stand-in for the xdroidmvp framework's SimpleLoadMoreFooter, which no registry serves: the "loading" / "no more" row under a list.
package cn.droidlover.xdroidmvp.xrecyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleLoadMoreFooter extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;
    private String loadingTxt = "加载中...";
    private String noMoreTxt = "没有更多了";

    public SimpleLoadMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams progressParams = new LayoutParams(dp(16), dp(16));
        progressParams.rightMargin = dp(8);
        addView(progressBar, progressParams);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF999999);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setVisibility(View.GONE);
    }

    /**
     * An empty or null text keeps the current one.
     */
    public void setLoadingTxt(String loadingTxt) {
        if (!TextUtils.isEmpty(loadingTxt)) {
            this.loadingTxt = loadingTxt;
        }
    }

    public void setNoMoreTxt(String noMoreTxt) {
        if (!TextUtils.isEmpty(noMoreTxt)) {
            this.noMoreTxt = noMoreTxt;
        }
    }

    void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(loadingTxt);
        setVisibility(View.VISIBLE);
    }

    void showNoMore() {
        progressBar.setVisibility(View.GONE);
        textView.setText(noMoreTxt);
        setVisibility(View.VISIBLE);
    }

    void hide() {
        setVisibility(View.GONE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
