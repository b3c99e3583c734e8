/*
 * Drives the phone sign-in screen under Robolectric. Each test reaches Login from the splash
 * activity, types a number into et_mobile and presses float_btn_go. It then checks the views,
 * toasts, PhoneAuthProvider log lines and FirebaseAuth user that follow. The sent code is read
 * back through AppTestSupport.lastCode, so the verify step can only come after sendCodeTo has
 * idled long enough for a code to be issued.
 */
package com.evviro.app;

import static com.evviro.app.AppTestSupport.text;
import static com.evviro.app.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evviro.app.activities.Login;
import com.evviro.app.activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The Login activity under test, set anew in setUp for every test.
     */
    private Activity login;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStandIns();
        Activity splash = AppTestSupport.launch();
        // Idles 2600 ms so the splash activity has started its successor; the next line takes that
        // activity, and the assertion requires it to be Login.
        AppTestSupport.idleFor(2600);
        login = AppTestSupport.next(splash);
        assertTrue(login instanceof Login);
    }

    /**
     * float_btn_go serves both steps. With only a number entered it sends a code; once the code
     * field is shown it submits the typed code.
     */
    private void go() {
        login.findViewById(R.id.float_btn_go).performClick();
    }

    private void sendCodeTo(String mobile) {
        type(login, R.id.et_mobile, mobile);
        go();
        // The progress and wait views must be visible right after the click, before any idling, so
        // the send shows progress at once.
        assertEquals(View.VISIBLE, login.findViewById(R.id.progress_login).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_wait).getVisibility());
        // Idles one second so the send completes, a code is issued and the OTP layout appears;
        // later calls to lastCode depend on this.
        AppTestSupport.idleFor(1000);
    }

    @Test
    public void theSentCodeSignsInAndOpensHome() throws Exception {
        sendCodeTo("5550001111");
        // The logged request must carry the number with a +91 prefix, so the ten digits 5550001111
        // are sent as +915550001111.
        assertTrue(ShadowLog.getLogsForTag("PhoneAuthProvider").get(0).msg.contains("+915550001111"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.lyt_otp).getVisibility());
        // A translationX of 0 means the OTP layout has finished sliding into place, not merely
        // been made visible.
        assertEquals(0f, login.findViewById(R.id.lyt_otp).getTranslationX(), 0f);
        assertEquals(View.VISIBLE, login.findViewById(R.id.lyt_resend).getVisibility());
        assertEquals(login.getString(R.string.otpsent), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_otp, AppTestSupport.lastCode());
        go();
        AppTestSupport.idle();
        assertEquals("Successfully login", ShadowToast.getTextOfLatestToast());
        // The signed-in user's number equals the prefixed number that was sent, so the code was
        // verified for that number.
        assertEquals("+915550001111", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        assertTrue(AppTestSupport.next(login) instanceof MainActivity);
        // Login finishes after opening MainActivity, so going back does not return to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aShortOrWrongCodeIsRefused() throws Exception {
        sendCodeTo("5550001111");
        // Two digits are too short: validation sets the entervalidotp error on the field and
        // submits nothing, so the go button stays visible.
        type(login, R.id.et_otp, "12");
        go();
        assertEquals(login.getString(R.string.entervalidotp), ((EditText) login.findViewById(R.id.et_otp)).getError());
        assertEquals(View.VISIBLE, login.findViewById(R.id.float_btn_go).getVisibility());

        String code = AppTestSupport.lastCode();
        // Builds a wrong code of the right length by keeping the first five characters and
        // swapping the sixth: a trailing 0 becomes 1, anything else becomes 0, so 482910 turns
        // into 482911.
        type(login, R.id.et_otp, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        go();
        AppTestSupport.idle();
        assertEquals(login.getString(R.string.invalidotp), text(login, R.id.tv_wait));
        assertEquals(View.VISIBLE, login.findViewById(R.id.float_btn_go).getVisibility());
        // No user is signed in and next(login) is null, so a rejected code neither signs in nor
        // opens another screen.
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(null, AppTestSupport.next(login));
    }

    @Test
    public void aNumberOfOtherThanTenDigitsShakesAndSendsNothing() {
        // Nine digits; only exactly ten are accepted.
        type(login, R.id.et_mobile, "555000111");
        go();
        // The shake animation is attached to the field synchronously on the click.
        assertNotNull(login.findViewById(R.id.et_mobile).getAnimation());
        AppTestSupport.idle();
        // No PhoneAuthProvider line was logged, so no code was requested for the short number.
        assertTrue(ShadowLog.getLogsForTag("PhoneAuthProvider").isEmpty());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.lyt_otp).getVisibility());
    }

    @Test
    public void resendSendsANewCodeAndCountsDown() {
        sendCodeTo("5550001111");
        login.findViewById(R.id.tv_resend).performClick();
        // Idles 1.5 s so the resend completes and the countdown has started; the second log line
        // must again carry the prefixed number.
        AppTestSupport.idleFor(1500);
        assertEquals(2, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
        assertTrue(ShadowLog.getLogsForTag("PhoneAuthProvider").get(1).msg.contains("+915550001111"));
        assertNotEquals(View.VISIBLE, login.findViewById(R.id.lyt_resend).getVisibility());
        String timer = text(login, R.id.tv_timer);
        assertTrue(timer, timer.startsWith("Resend code in 2"));

        // Another 30 s runs the countdown out: the timer text is cleared and both resend layouts
        // show again.
        AppTestSupport.idleFor(30000);
        assertEquals("", text(login, R.id.tv_timer));
        assertEquals(View.VISIBLE, login.findViewById(R.id.lyt_resend).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.lyt_resend_text).getVisibility());
    }
}
