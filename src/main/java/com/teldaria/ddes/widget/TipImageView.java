/*
 * An image view that can draw a filled red dot in its top-right corner, inside the padding. The
 * radius comes from tip_radius and is held at 5 or more. At draw time it is capped at a third of
 * the smaller side. setShowTip toggles the dot and redraws only when the state actually changes.
 */
package com.teldaria.ddes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.teldaria.ddes.R;

/**
 * 可以显示小红点的ImageView
 */
public class TipImageView extends AppCompatImageView {
    private float mRadius;// 提示小点的大小
    private Paint mPaint;
    private boolean mShowTip;// 是否显示小点
    private float mMaxRadius;

    /**
     * The lower bound on the radius, and the fallback when tip_radius is absent.
     */
    private static final float MIN_RADIUS = 5;

    public TipImageView(Context context) {
        super(context);
        init(context,null);
    }

    public TipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public TipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TipImageView);
        // getDimension returns pixels, but the default of 5 is used as a raw pixel value.
        mRadius = typedArray.getDimension(R.styleable.TipImageView_tip_radius, MIN_RADIUS);
        mShowTip = typedArray.getBoolean(R.styleable.TipImageView_tip_showTip, false);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.red));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        if(mRadius < MIN_RADIUS){
            mRadius = MIN_RADIUS;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mShowTip){
            int width = getWidth();
            int height = getHeight();
            // For example, a 60x45 view gives a cap of 15, so a radius of 20 is drawn as 15. The
            // shrunken value is written back to mRadius and kept for later draws.
            mMaxRadius = Math.min(width,height)/3.0f;
            if(mRadius > mMaxRadius){
                mRadius = mMaxRadius;
            }
            // The centre sits one radius in from the right padding edge and one radius below the
            // top padding edge, so the dot touches that inner corner.
            canvas.drawCircle(width -mRadius - getPaddingRight(),mRadius + getPaddingTop(),mRadius,mPaint);
        }
    }

    /**
     * 设置是否显示小红点
     * @param showTip
     */
    public void setShowTip(boolean showTip){
        // Skips invalidate() when the state is unchanged, avoiding a needless redraw.
        if(mShowTip != showTip){
            mShowTip = showTip;
            invalidate();
        }
    }
}
