/*
 * Tests the personal-info screen and its edit screens for name, phone and email against ApiStub's
 * server, with ADMIN1 signed in before each test. Each edit screen is built from the Intent the
 * screen before it started and driven through its fields; for screens started for a result,
 * answer() hands the result back to the caller. Changes stay on the server for the rest of the
 * run, so each test ends by putting ADMIN1's name, phone or email back with UserApi calls made
 * through SignedIn.call. stored() reads the server's copy of ADMIN1's record to check that a
 * change reached it.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

import static com.jaldelin.gofunbusiness.ApiStub.started;
import static com.jaldelin.gofunbusiness.module.pcenter.SignedIn.call;
import static com.jaldelin.gofunbusiness.module.pcenter.SignedIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.login.ui.PhoneLoginActivity;
import com.jaldelin.gofunbusiness.module.login.ui.VerifyCodeActivity;
import com.jaldelin.gofunbusiness.module.pcenter.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import app.api.UserApi;
import app.mvp.PresenterManager;
import stub.api.ApiServer;

/**
 * Personal info and its edit screens for name, phone and email. The stand-in serves the
 * whole test run: what a test changes there it puts back.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    /**
     * Built fresh for each test in start(), after the sign-in.
     */
    private PersonalInfoActivity info;

    @Before
    public void start() throws Exception {
        SignedIn.as(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD);
        info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Waits for the loaded name, so no test starts before the info screen's first request has
        // filled its fields.
        ApiStub.await(() -> ApiServer.ADMIN1_NAME.equals(text(info, R.id.tv_name)));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks an entry, idles so the click is handled, and returns the activity it started for a
     * result; Robolectric returns null if none was started that way.
     */
    private IntentForResult open(Activity from, int entry) {
        from.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    private static String stored(String field) {
        return ApiStub.server.adminInfo(ApiServer.ADMIN1_LOGIN).getString(field);
    }

    /**
     * Hands the callee's result code and Intent to the caller as a returned activity result, then
     * idles so the caller can apply it.
     */
    private static void answer(Activity caller, IntentForResult started, Activity callee) {
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameReachesServerAndComesBack() throws Exception {
        IntentForResult started = open(info, R.id.item_name);
        ActivityController<UpdatePersonalInfoActivity> edit = Robolectric.buildActivity(UpdatePersonalInfoActivity.class, started.intent).setup();
        assertEquals(ApiServer.ADMIN1_NAME, text(edit.get(), R.id.edit_update));
        type(edit.get(), R.id.edit_update, "张伟明");
        // tv_Right saves the edited name.
        edit.get().findViewById(R.id.tv_Right).performClick();
        ApiStub.await(edit.get()::isFinishing);   // the screen closes once the server has the name
        assertEquals("张伟明", stored("adminName"));
        assertEquals(info.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        // The name screen sets result code 101 after the save; answer() below passes it back to
        // the info screen.
        assertEquals(101, shadowOf(edit.get()).getResultCode());
        edit.pause().stop().destroy();
        // Once the screen is destroyed its presenter must be gone from
        // PresenterManager.presenters.
        assertFalse(PresenterManager.presenters.contains(edit.get().presenter));

        answer(info, started, edit.get());
        assertEquals("张伟明", text(info, R.id.tv_name));
        // Puts ADMIN1's name back on the server for later tests.
        call(o -> UserApi.updateAdminUserName(ApiServer.ADMIN1_NAME, o));
    }

    @Test
    public void phoneChangeIsVerifiedByCode() throws Exception {
        info.findViewById(R.id.item_phone).performClick();
        Activity phone = Robolectric.buildActivity(UpdatePhoneActivity.class, next()).setup().get();
        type(phone, R.id.edit_phone, "13900000009");
        phone.findViewById(R.id.tv_login_green_button).performClick();
        // The change is confirmed with the code the server sent to the new number.
        Activity verify = Robolectric.buildActivity(VerifyCodeActivity.class, started()).setup().get();
        type(verify, R.id.txt_pin_entry, ApiStub.server.lastCode("13900000009"));
        // A confirmed phone change sends the user to phone sign-in.
        assertEquals(PhoneLoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("13900000009", stored("phone"));

        // Restores ADMIN1's phone on the server by asking for a code for it and then checking that
        // code.
        call(o -> UserApi.getPhoneCheckCode(ApiServer.ADMIN1_PHONE, o));
        call(o -> UserApi.checkPhoneCode(ApiServer.ADMIN1_PHONE, ApiStub.server.lastCode(ApiServer.ADMIN1_PHONE), o));
    }

    @Test
    public void emailChangeComesBackAs103() throws Exception {
        IntentForResult toEmail = open(info, R.id.item_email);
        // The email entry opens UpdatePhoneActivity as well, built from the Intent the info screen
        // started for a result.
        Activity email = Robolectric.buildActivity(UpdatePhoneActivity.class, toEmail.intent).setup().get();
        type(email, R.id.edit_phone, "zw@carshare.example");
        email.findViewById(R.id.tv_login_green_button).performClick();
        IntentForResult[] toVerify = {null};
        // Polls until the email screen starts the code screen for a result, storing that request
        // in toVerify[0]; the array lets the lambda assign it.
        ApiStub.await(() -> (toVerify[0] = shadowOf(email).getNextStartedActivityForResult()) != null);
        Activity verify = Robolectric.buildActivity(VerifyCodeActivity.class, toVerify[0].intent).setup().get();
        type(verify, R.id.txt_pin_entry, ApiStub.server.lastCode("zw@carshare.example"));
        // The code screen closes once the server accepts the code.
        ApiStub.await(verify::isFinishing);

        // Results go back innermost first: code screen to email screen, then email screen to info,
        // which then shows the new address.
        answer(email, toVerify[0], verify);
        answer(info, toEmail, email);
        assertEquals("zw@carshare.example", text(info, R.id.tv_email));
        assertEquals("zw@carshare.example", stored("email"));

        call(o -> UserApi.getEmailCheckCode(ApiServer.ADMIN1_EMAIL, o));
        call(o -> UserApi.checkEmailCode(ApiServer.ADMIN1_EMAIL, ApiStub.server.lastCode(ApiServer.ADMIN1_EMAIL), o));
    }

    @Test
    public void phoneScreenRefusesShortNumbersAndToastsServerCodes() throws Exception {
        info.findViewById(R.id.item_phone).performClick();
        Activity phone = Robolectric.buildActivity(UpdatePhoneActivity.class, next()).setup().get();
        // Each case pairs an input with the toast it must bring; the first has only ten digits and
        // is refused on the phone before any request.
        String[][] cases = {{"1390000000", phone.getString(R.string.please_input_current_phone)},   // 10 digits
                {"23900000000", "手机号格式不正确"}, {ApiServer.ADMIN2_PHONE, "该手机号已被使用"},   // 5001, 5006
                {"13900000008", phone.getString(R.string.verifycode_send_fail)}};   // 5014
        try {
            for (String[] c : cases) {
                // Delivery fails only for the 5014 case.
                ApiStub.server.setDeliveryDown(c[0].equals("13900000008"));
                type(phone, R.id.edit_phone, c[0]);
                shadowOf(Looper.getMainLooper()).idle();
                phone.findViewById(R.id.tv_login_green_button).performClick();
                // The wait matches the latest toast's text, so each case's message must differ
                // from the one before it.
                ApiStub.await(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            }
        } finally {
            ApiStub.server.setDeliveryDown(false);
        }
        // The server never issued a code for the ten-digit number, so that case sent no request.
        assertNull(ApiStub.server.lastCode("1390000000"));
    }
}
