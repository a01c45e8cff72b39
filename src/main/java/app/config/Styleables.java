package app.config;

import com.jaldelin.gofunbusiness.R;

/**
 * Attribute sets read by the app's custom views.
 */
public class Styleables {
    /**
     * declare-styleable MaxHeightView; index 0 is the max height, index 1 the screen-height ratio.
     */
    public static final int[] MaxHeightView = R.styleable.MaxHeightView;
}
