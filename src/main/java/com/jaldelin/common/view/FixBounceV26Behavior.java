/*
 * Extends the AppBarLayout behavior to control fling scrolling: during non-touch nested pre-scroll
 * it halts the behavior's own fling scroller. Once the bar's offset is zero, it also stops the
 * nested scroll before handing off to the default handling.
 */
package com.jaldelin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;

/**
 * 通过反射将父类HeaderBehavior的scroller属性替换为自己创建的OverScroller，
 * 这样在收到非触摸的onNestedPreScroll事件时，可以先停止scroller的滑动再交给父类处理
 */
public class FixBounceV26Behavior extends AppBarLayout.Behavior {

    /**
     * Only set by initScroller. With the no-argument constructor it stays null, and the abort step
     * below is skipped.
     */
    public OverScroller scroller;

    public FixBounceV26Behavior() {
        super();
    }

    public FixBounceV26Behavior(Context context, AttributeSet attr) {
        super(context, attr);
        initScroller(context);
    }

    /**
     * The early return keeps a second call from replacing a scroller already shared with the
     * superclass.
     */
    public final void initScroller(Context context) {
        if (scroller != null) {
            return;
        }
        scroller = new OverScroller(context);
        try {
            // Counting from the runtime class, the third superclass is expected to be
            // HeaderBehavior, which declares the scroller field.
            Class clzHeaderBehavior = getClass().getSuperclass().getSuperclass()
                    .getSuperclass();
            clzHeaderBehavior.getDeclaredFields();
            Field scrollerField = clzHeaderBehavior.getDeclaredField("scroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
            AppBarLayout abl, View target, int dx, int dy, int[] consumed,
            int type) {
        //非触摸（惯性）滑动
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // computeScrollOffset is true while a fling is still running, so only a running fling
            // is aborted.
            if (scroller != null && scroller.computeScrollOffset()) {
                scroller.abortAnimation();
            }
            // At offset zero the nested scroll is stopped for this non-touch type, ending the
            // fling from the scrolling child.
            if (getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);

    }

}
