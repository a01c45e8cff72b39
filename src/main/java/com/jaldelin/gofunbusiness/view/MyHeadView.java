/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a Lottie animation. While the user
 * drags, onMoving scrubs the animation to the drag percentage. onStartAnimator, called when
 * refreshing begins, stores the layout and loops the animation, and onFinish stops it. The stored
 * layout lets onMoving skip scrubbing while the state is Refreshing, so the drag position does not
 * override the looping playback. Most of the remaining header callbacks are empty.
 */
package com.jaldelin.gofunbusiness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldelin.gofunbusiness.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import app.util.ViewUtils;

public class MyHeadView extends FrameLayout implements RefreshHeader {


    /**
     * This stays null until the first onStartAnimator call; until then onMoving scrubs on every
     * move.
     */
    public RefreshLayout refreshLayout;
    public LottieAnimationView lottieView;

    public MyHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated without a parent and then added with match_parent in both directions,
     * so it fills the header. If lottie_view has no ivRefresh, lottieView is null and the later
     * animation calls throw.
     */
    public final void initView() {
        View layout = ViewUtils.inflate(R.layout.lottie_view, null, false);
        this.lottieView = layout.findViewById(R.id.ivRefresh);
        addView(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    /**
     * The colors are ignored; the animation keeps its own colors.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // follow the drag only while not refreshing
        if (refreshLayout == null || refreshLayout.getState() != RefreshState.Refreshing) {
            // For example, a percent of 0.5 shows the frame halfway through the animation.
            lottieView.setProgress(percent);
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        this.refreshLayout = layout;
        lottieView.setRepeatCount(Animation.INFINITE);
        lottieView.playAnimation();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The repeat count is reset before cancelling, so the infinite looping set in
        // onStartAnimator does not carry over to a later play.
        lottieView.setRepeatCount(0);
        lottieView.cancelAnimation();
        // Returning 0 asks the layout to close the header without an extra delay.
        return 0;
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout,
                               RefreshState oldState, RefreshState newState) {

    }


    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is off, which is why onHorizontalDrag is empty.
        return false;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // No automatic opening of its own; the layout's autoRefresh drives it.
        return false;
    }
}
