// Stand-in for the xdroidmvp framework's XRecyclerRefreshLayout, which no registry serves: pull to refresh, list, footer and empty text.
package cn.droidlover.xdroidmvp.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRecyclerRefreshLayout extends FrameLayout {

    private LinearLayout column;
    private SwipeRefreshLayout swipeRefreshLayout;
    private XRecyclerView recyclerView;
    private FrameLayout footerSlot;
    private TextView emptyView;

    public XRecyclerRefreshLayout(Context context) {
        super(context);
        buildViews(context);
    }

    public XRecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews(context);
    }

    public XRecyclerRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildViews(context);
    }

    /**
     * A vertical column holds the SwipeRefreshLayout (with the list) over the footer slot; the
     * empty text lies on top, centred, and lets touches through to the list.
     */
    private void buildViews(Context context) {
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        recyclerView = new XRecyclerView(context);
        recyclerView.attachHost(this);

        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once: the loading dialog shows while the request runs, and a
                // failed request must be pulled again.
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.onPullRefresh();
            }
        });
        column.addView(swipeRefreshLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        footerSlot = new FrameLayout(context);
        column.addView(footerSlot, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        emptyView = new TextView(context);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setTextColor(0xFF999999);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Takes the list out of the SwipeRefreshLayout and drops the latter, so there is no pull to refresh.
     */
    public void removeRefreshLayout() {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.removeView(recyclerView);
        int index = column.indexOfChild(swipeRefreshLayout);
        column.removeView(swipeRefreshLayout);
        column.addView(recyclerView, index, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        swipeRefreshLayout = null;
    }

    /**
     * A line of the given colour and height under each item; with lastDivider false the last item
     * has none. A height resource id of 0 adds nothing.
     */
    public void addHorizontalDivider(int colorRes, int heightDimenRes, final boolean lastDivider) {
        if (heightDimenRes == 0) {
            return;
        }
        final int height = getResources().getDimensionPixelSize(heightDimenRes);
        final Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (hasDivider(parent.getChildAdapterPosition(view), state)) {
                    outRect.set(0, 0, 0, height);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (!hasDivider(parent.getChildAdapterPosition(child), state)) {
                        continue;
                    }
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                    canvas.drawRect(left, top, right, top + height, paint);
                }
            }

            private boolean hasDivider(int position, RecyclerView.State state) {
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                return lastDivider || position < state.getItemCount() - 1;
            }
        });
    }

    public void setEmptyViewText(String text) {
        emptyView.setText(text);
        updateEmptyView();
    }

    void setFooterView(View footer) {
        footerSlot.removeAllViews();
        footerSlot.addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The empty text shows once data has arrived and the adapter holds no items.
     */
    void updateEmptyView() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        boolean empty = recyclerView.hasDataArrived() && adapter != null && adapter.getItemCount() == 0;
        emptyView.setVisibility(empty && !TextUtils.isEmpty(emptyView.getText()) ? View.VISIBLE : View.GONE);
    }
}
