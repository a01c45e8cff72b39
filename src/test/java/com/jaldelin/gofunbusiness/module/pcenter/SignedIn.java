package com.jaldelin.gofunbusiness.module.pcenter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jaldelin.gofunbusiness.ApiStub;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Consumer;

import app.api.UserApi;
import app.common.UserPrefs;
import app.net.client.ResponseObserver;

/**
 * Steps the personal-centre tests share: a signed-in admin (where the centre starts from), an
 * awaited UserApi call (to put the stand-in back as seeded), the next screen started.
 */
public final class SignedIn {

    public static void as(String login, String password) throws Exception {
        ApiStub.use();
        // Saves the login's answer to prefs the way the sign-in screen does. Later screens then
        // read the token from there.
        UserPrefs.saveLoginInfo(call(o -> UserApi.login(login, password, "", o)), login);
    }

    /** Runs a UserApi call and waits for its result; fails (timed out) on an error answer. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<ResponseObserver<T>> request) throws InterruptedException {
        // An array lets the anonymous observer write back. Slot 1 marks completion separately,
        // since a successful value may be null.
        Object[] result = {null, false};
        request.accept(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
                result[1] = true;
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }

            @Override
            public void onRequestFinish() {
            }
        });
        // Waits for onSuccess only. onRequestFinish is not used as the signal.
        ApiStub.await(() -> (Boolean) result[1]);
        return (T) result[0];
    }

    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the main looper's clock run on, so animations (pull to refresh, load more) end. */
    public static void settle() {
        // Two seconds on the main looper clock, enough for the pager scroll and refresh
        // animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
