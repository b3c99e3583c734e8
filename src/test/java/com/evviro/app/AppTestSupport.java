/*
 * Drives the app under Robolectric the way a user would: resetStandIns clears shared state, signIn
 * completes phone verification by reading the code from the log, and home, openCard and next move
 * from screen to screen by starting whatever activity the last one asked for. Work posted to the
 * main looper only runs when idle or idleFor is called, so every step that triggers callbacks is
 * followed by one before results are checked. Tests call resetStandIns first, then home or signIn.
 */
package com.evviro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.razorpay.Checkout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Helpers shared by the tests: fresh stand-ins, sign-in through the phone stand-in, and screen walking. */
public class AppTestSupport {

    /** Each test starts from the seed data, signed out and unpaid. */
    public static void resetStandIns() throws Exception {
        // Reflection sets the static field named instance to null on both classes, so the next
        // test does not reuse the objects of the last one; renaming that field makes
        // getDeclaredField throw NoSuchFieldException.
        for (Class<?> standIn : new Class<?>[]{FirebaseFirestore.class, FirebaseAuth.class}) {
            Field instance = standIn.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Both test settings are cleared so one test's payment or failure choice does not carry
        // into the next; HomeTest relies on a null payment id making Payment report failure.
        Checkout.paymentIdForTest = null;
        FirebaseFirestore.failureForTest = null;
        // lastCode reads the newest log entry, so clearing the log keeps an earlier test's code
        // from being read.
        ShadowLog.clear();
    }

    public static void idle() {
        // Runs every task already due on the main looper; tasks posted with a delay stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the looper clock forward, so delayed tasks due within that span also run, in time
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The code that the phone stand-in last wrote to the log in place of an SMS. */
    public static String lastCode() {
        // Takes the newest entry logged under PhoneAuthProvider and its last six characters; with
        // no entry get(-1) throws, and a shorter message makes substring throw.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String message = logs.get(logs.size() - 1).msg;
        return message.substring(message.length() - 6);
    }

    public static void signIn(String phoneNumber) {
        // A one-element array lets the anonymous callback hand back the id, since a captured local
        // must be effectively final.
        final String[] verificationId = new String[1];
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, null,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                        verificationId[0] = id;
                    }
                });
        // The first idle delivers onCodeSent so verificationId[0] is set before the credential is
        // built; the second lets the sign-in finish before any screen starts.
        idle();
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId[0], lastCode()));
        idle();
    }

    /** Signs in, starts the app and returns the home screen that the splash opens. */
    public static Activity home(String phoneNumber) throws Exception {
        signIn(phoneNumber);
        Activity splash = launch();
        // Advances 2600 ms of looper time so the launcher's delayed work runs and it requests the
        // next screen.
        idleFor(2600);
        return next(splash);
    }

    /** Taps the home screen's menu card at the position and returns the screen it opened. */
    public static Activity openCard(Activity home, int position) throws Exception {
        RecyclerView menu = home.findViewById(R.id.recycler_menu);
        // Scrolling, then waiting 100 ms, lets the grid lay out the card;
        // findViewHolderForAdapterPosition returns null for a position not laid out, and the click
        // would throw.
        menu.scrollToPosition(position);
        idleFor(100);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // next consumes the recorded intent, so repeated openCard calls on one home each return
        // the screen just opened.
        return next(home);
    }

    /** Starts the activity that the manifest declares as the launcher. */
    public static Activity launch() throws Exception {
        // The launcher intent is limited to the app's package, resolved against the manifest, then
        // made explicit so start can read its component.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return start(intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
    }

    public static Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume with this intent, so the
        // screen's getIntent sees the extras passed in.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the app's next activity that the given one asked for, or returns null when it asked for none. */
    public static Activity next(Activity from) throws Exception {
        Intent intent;
        // Intents without a component, such as About's dial intent, are skipped: with a dial then
        // a Payment intent queued, Payment is started; an empty queue returns null.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : start(intent);
    }

    public static String text(View root, int id) {
        // The id must name a TextView or subclass, such as a Button or EditText, or the cast
        // throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A document as the Firestore stand-in holds it now. */
    public static DocumentSnapshot document(String collection, String id) {
        // getResult is read straight after get, so this relies on the task being complete when get
        // returns.
        return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult();
    }

    /** The text of every shown TextView of the screen, one a line. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is invisible or gone hides its whole subtree, so hidden panels add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field with a hint is shown as [hint], so an unfilled form still lists its
            // inputs.
            if (textView.getText().length() > 0) {
                text.append(textView.getText()).append('\n');
            } else if (textView.getHint() != null) {
                text.append('[').append(textView.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            // Visits children depth-first in layout order, so lines appear in the order views are
            // laid out.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
