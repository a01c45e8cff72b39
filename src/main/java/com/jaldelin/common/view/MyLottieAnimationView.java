/*
 * Installs a failure listener so that errors while loading a Lottie composition are logged at
 * debug level. This replaces the view's default failure handling.
 */
package com.jaldelin.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

import app.util.LogUtil;

public class MyLottieAnimationView extends LottieAnimationView {

    public MyLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is set at construction, before any animation is loaded from XML or code.
        initFailureListener();
    }


    public final void initFailureListener() {
        setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                // Logging is wrapped so that a failure inside the logger is only printed and never
                // escapes the listener.
                try {
                    LogUtil.logWithDefaultTag(result.toString(), LogUtil.LogLevel.d);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
