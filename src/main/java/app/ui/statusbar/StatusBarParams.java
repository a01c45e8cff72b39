/*
 * Holds the appearance settings for the status and navigation bars as public fields with defaults,
 * and can be copied with clone.
 */
package app.ui.statusbar;

import android.graphics.Color;
import android.view.View;

import com.gyf.immersionbar.BarHide;

import java.util.HashMap;
import java.util.Map;

public class StatusBarParams implements Cloneable {


    // barOffset
    public int barOffset = 0;

    public int statusBarColor = Color.BLACK;
    // navigationBar
    public int navigationBarColor = Color.BLACK;
    // alpha
    public float statusBarAlpha = 0.0f;
    public float navigationBarAlpha = 0.0f;
    // 是否具有全屏标志
    public boolean isFullScreen = false;
    // 隐藏/显示导航和状态栏
    public BarHide barFlag = BarHide.FLAG_SHOW_BAR;
    // 是否被tinted
    public boolean isTinted = false;
    public boolean isNavigationTinted = false;
    // 是否设置fitSystemWindows
    public boolean fitsSystemWindows = true;
    // tint
    public int statusBarTintColor = Color.BLACK;
    public int navigationBarTintColor = Color.BLACK;
    public Map<View, Map<Integer, Integer>> viewColorMap = new HashMap<>();

    // Bar Enabled标志位
    public boolean isBarEnabled = true;
    // 变深临界值
    public int darkThreshold = 18;
    // 获取Activity根视图
    public View targetView = null;


    public StatusBarParams() {
    }

    public boolean isNavigationEnabled = true;
    public boolean isKeyboardEnabled = true;
    public boolean isTitleBarEnabled = true;
    public boolean isDarkFontEnabled = true;

    /**
     * Object.clone copies fields shallowly, so a copy shares viewColorMap and targetView with the
     * original. The class implements Cloneable, so super.clone does not throw here.
     */
    @Override
    public StatusBarParams clone() {
        StatusBarParams state = null;
        try {
            state = (StatusBarParams) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return state;
    }
}
