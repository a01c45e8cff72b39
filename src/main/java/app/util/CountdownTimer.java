/*
 * Calls a listener once a second with a falling count on the constructing thread's Looper,
 * starting at construction, so setListener must run before the first tick.
 */
package app.util;

import android.os.Handler;

public class CountdownTimer {

    public interface CountdownListener {
        void run(int currentValue);
    }

    public int currentValue = 0;

    public int remainingSeconds = 60;

    public CountdownListener listener;

    public Handler handler = new Handler();
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-posted before reporting so that removeCallbacks at zero cancels this pending
            // tick; the default 60 gives listener calls for 60 down to 0, 61 in all.
            handler.postDelayed(this, 1000);
            currentValue = remainingSeconds--;
            listener.run(currentValue);

            if (currentValue == 0) {
                handler.removeCallbacks(tickRunnable);
            }
        }
    };

    public CountdownTimer() {
        handler.post(tickRunnable);
    }

    public void setListener(CountdownListener runListener) {
        listener = runListener;
    }
}
