package com.jaldelin.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a numeric code; tells its listener once all digits are in. The digit count is the
 * android:maxLength of the view, 6 when it is not set.
 */
public class PinEntryEditText extends AppCompatEditText {
    public static final String XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * Field initialisers run after super(), so this 6 is in place only once the TextView
     * constructor returns.
     */
    public int pinLength = 6;
    public OnPinEnteredListener onPinEnteredListener;

    public PinEntryEditText(Context context) {
        super(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPinLength(attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPinLength(attrs);
    }

    public final void initPinLength(AttributeSet attrs) {
        // Only android:maxLength counts: maxLength="4" gives 4, and without it the length stays at
        // 6.
        pinLength = attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", pinLength);
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.onPinEnteredListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called by the TextView constructor before the listener can be set, so it may be null.
        if (onPinEnteredListener != null && text.length() == pinLength) {
            // Fires each time the length becomes pinLength exactly, so deleting and retyping the
            // last digit fires again.
            onPinEnteredListener.onPinEntered(text);
        }
    }

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }
}
