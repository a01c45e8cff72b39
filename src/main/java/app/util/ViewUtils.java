/*
 * Lets static code act on whatever screen is in front: currentContext asks ActivityStack for the
 * top activity and falls back to the application, and the start, inflate and result helpers all
 * build on it.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import java.util.concurrent.atomic.AtomicInteger;

import app.activity.ActivityStack;
import app.core.AppContext;

/**
 * Starting screens from anywhere (the current activity, else the application as a new task),
 * inflating and showing views, dp conversion.
 */
public class ViewUtils {

    /**
     * Source of the result-registry keys; each call takes the next number, so two requests get
     * different keys.
     */
    public static AtomicInteger requestKeys = new AtomicInteger();

    public static void startActivity(Class<?> cls) {
        startActivity(new Intent(currentContext(), cls));
    }

    public static void startActivity(Intent intent) {
        Context context = currentContext();
        // An activity is missing only when the stack is empty; the application context then needs
        // FLAG_ACTIVITY_NEW_TASK to start anything.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts an activity for its result; the callback gets the result when it comes back.
     */
    public static void startActivityForResult(Intent intent, final ActivityResultCallback<ActivityResult> callback) {
        // The top activity must be a ComponentActivity, since the launcher is registered on its
        // result registry.
        ComponentActivity activity = (ComponentActivity) ActivityStack.getInstance().currentActivity();
        // A one-slot array lets the callback reach the launcher, which exists only after register
        // returns.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // Registering on the registry directly, not through the lifecycle-aware call, is allowed
        // after the activity has started but is never cleared automatically, so the callback
        // unregisters the key itself when the result arrives. For example, the third request uses
        // key view_utils_3.
        ActivityResultLauncher<Intent> registered = activity.getActivityResultRegistry().register(
                "view_utils_" + requestKeys.incrementAndGet(), new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        launcher[0].unregister();
                        callback.onActivityResult(result);
                    }
                });
        launcher[0] = registered;
        registered.launch(intent);
    }

    public static void startIntent(Intent intent) {
        startActivity(intent);
    }

    public static View inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        // The parent's context gives the inflated view the parent's theme; with no parent the
        // current screen's context is used.
        Context context = parent != null ? parent.getContext() : currentContext();
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dp * AppContext.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Turns off the over-scroll glow of the pager's inner list.
     */
    public static void initViewPager(ViewPager2 viewPager) {
        // Child 0 of a ViewPager2 is its internal RecyclerView, where the over-scroll effect is
        // drawn.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static Context currentContext() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        return activity != null ? activity : AppContext.getApplication();
    }
}
