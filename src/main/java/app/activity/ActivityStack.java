/*
 * Keeps the app's open activities on a stack so that code outside any one screen can find the top
 * activity, close single screens or close them all, and exit the process. A single shared instance
 * is created lazily by getInstance, and the first pushed activity also supplies a static
 * application context. Lifecycle code is expected to push each activity and later remove or finish
 * it, so that the top of the stack follows the screen on view.
 */
package app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

public class ActivityStack {
    public volatile static ActivityStack instance;
    public Stack<Activity> activities = new Stack<>();
    public static Context appContext;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Pushing the activity already on top is ignored, so a repeated call for the same screen adds
     * no duplicate; appContext is taken only from the first activity pushed.
     */
    public void pushActivity(Activity activity) {
        Activity currentActivity = currentActivity();
        if (currentActivity == activity) {
            return;
        }
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);

        if ( appContext == null ) {
            appContext = activity.getApplicationContext();
        }
    }

    /**
     * Stack.lastElement throws NoSuchElementException on an empty stack, so this returns null when
     * no activity has been pushed.
     */
    public Activity currentActivity() {
        try{
            return activities.lastElement();
        } catch ( Exception e ) {
            return null;
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Unlike finishActivity, this only drops the entry and leaves the activity running, for use
     * when the activity is already ending on its own.
     */
    public void removeActivity(Activity activity){
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Every stored activity is finished first and the stack is cleared only afterwards, so indexes
     * stay valid during the loop.
     */
    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * Any exception from finishing or from the activity manager is swallowed, and the finally
     * block still runs; the process is killed with System.exit only when isBackground is false.
     */
    public void appExit(Context context, Boolean isBackground) {
        try {
            finishAll();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());

        } catch (Exception e) {
        } finally {
            if (!isBackground) {
                System.exit(0);
            }
        }
    }
}
