/*
 * A FrameLayout that caps its measured height. The cap is read once in the constructor from XML
 * attributes: either a ratio of the screen height, which applyHeightRatio turns into pixels and
 * which then overrides any maxHeight attribute, or a direct dimension. setMaxHeight changes the
 * cap later and requests a new layout. onMeasure rewrites only the height spec before delegating
 * to FrameLayout. A cap of zero or below, including the default of -1, leaves measuring untouched.
 */
package com.jaldelin.gofunbusiness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jaldelin.gofunbusiness.R;

import app.util.ScreenUtils;

public class MaxHeightView extends FrameLayout {


    /**
     * -1 marks both fields as unset. Because applyHeightRatio accepts a ratio of exactly 0, that
     * ratio yields a cap of 0, which onMeasure then treats as no cap.
     */
    public float heightRatio = -1;
    public float maxHeight = -1;

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        applyHeightRatio();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        for (int i = 0, count = array.getIndexCount(); i < count; i++) {
            int attr = array.getIndex(i);
            // the ratio is of the screen height, the max height a dimension
            if (attr == R.styleable.MaxHeightView_ratio) {
                heightRatio = array.getFloat(attr, -1);
            } else if (attr == R.styleable.MaxHeightView_maxHeight) {
                maxHeight = array.getDimension(attr, -1);
            }
        }
        array.recycle();
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    /**
     * This must run after initAttributes has read the ratio. For example, a 1920 px screen with
     * ratio 0.5 gives maxHeight 960. Calling it again recomputes the cap but does not request a
     * layout.
     */
    public final void applyHeightRatio() {
        if (heightRatio >= 0) {
            maxHeight = ScreenUtils.getScreenHeight(getContext()) * heightRatio;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is capped, and UNSPECIFIED becomes AT_MOST so that the cap holds. AT_MOST 1200
        // with maxHeight 960.7 becomes AT_MOST 960, since the cast truncates.
        if (maxHeight > 0) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // EXACTLY is lowered too, so EXACTLY 1500 with a cap of 960 becomes EXACTLY 960, and
            // the view ends up smaller than its parent asked for.
            if (heightMode == MeasureSpec.EXACTLY) {
                heightSize = heightSize <= maxHeight ? heightSize : (int) maxHeight;
            }
            // The size set here already equals the cap, so the AT_MOST check below leaves it as it
            // is.
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                heightSize = (int) maxHeight;
                heightMode = MeasureSpec.AT_MOST;
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = heightSize <= maxHeight ? heightSize : (int) maxHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
