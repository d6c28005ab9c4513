/*
 * Sizes a RecyclerView to fit its content. onMeasure walks every adapter item, measures it through
 * measureScrapChild and adds up sizes along the layout orientation, taking the cross-axis size
 * from item 0 alone. The shared mMeasuredDimension buffer carries each item's result from
 * measureScrapChild back to the loop, so the two calls must stay paired per item. Only an EXACTLY
 * spec replaces the summed size; AT_MOST and UNSPECIFIED keep the content size even when it
 * exceeds the limit.
 */
package com.teldaria.ddes.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class AutoLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "AutoLinearLayoutManager";

    public AutoLinearLayoutManager(final Context context) {
        super(context);
    }

    public AutoLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Scratch pair reused for every item: index 0 is width and index 1 is height, both including
     * margins. If measuring an item throws, the values left from the previous item are counted
     * again for it.
     */
    private int[] mMeasuredDimension = new int[2];

    @Override
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec)
    {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++)
        {
            // UNSPECIFIED mode lets each item report its size without a parent limit.
            measureScrapChild(recycler, i,View.MeasureSpec.makeMeasureSpec(i,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(i,View.MeasureSpec.UNSPECIFIED),mMeasuredDimension);

            // Example: vertical list with items 300 wide and 40, 60 and 50 high gives height 150
            // and width 300, the width of item 0 only.
            if (getOrientation() == HORIZONTAL)
            {
                width += mMeasuredDimension[0];
                if (i == 0)
                {
                    height = mMeasuredDimension[1];
                }
            }
            else
            {
                height += mMeasuredDimension[1];
                if (i == 0)
                {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // The cases fall through with no effect after EXACTLY; for example AT_MOST 200 with
        // content 500 still yields 500.
        switch (widthMode)
        {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode)
        {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Gets the item view from the recycler, builds child specs from the given specs minus this
     * manager's padding and the item's layout params, measures it, and writes size plus margins
     * into measuredDimension.
     */
    private void measureScrapChild(final RecyclerView.Recycler recycler,final int position,final int widthSpec,final int heightSpec,final int[] measuredDimension)
    {
        try
        {
            final View view = recycler.getViewForPosition(position);
            if (view != null)
            {
                final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,getPaddingLeft() + getPaddingRight(),p.width);
                final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,getPaddingTop() + getPaddingBottom(),p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                // Hands the view back to the recycler's pool so layout can reuse it instead of
                // inflating another.
                recycler.recycleView(view);
            }

        }
        catch (final Exception e) {
           // Any failure is printed and swallowed, leaving measuredDimension unchanged.
           e.printStackTrace();
        }

    }

}
