/*
 * Runs a two-step phone sign-in screen: the user types a ten-digit number, which is sent with a
 * "+91" prefix to Firebase phone verification, then types the code that comes back, and a
 * successful Firebase sign-in opens MainActivity and closes this screen. One set of verification
 * callbacks, built in onCreate, drives the state changes: onCodeSent slides the number fields out
 * and the code fields in, stores the verification id and resend token, and sets the flag that lets
 * the go button submit a code. The same go button serves both steps and picks its branch by
 * whether the number layout is still visible. A resend link reuses the stored token and, once the
 * new code is sent, hides itself behind a 30-second countdown.
 */
package com.evviro.app.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.evviro.app.R;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.concurrent.TimeUnit;

public class Login extends AppCompatActivity {


    @BindView(R.id.float_btn_go)  FloatingActionButton float_btn_go;
    @BindView(R.id.lyt_mbl) LinearLayout lyt_mbl;
    @BindView(R.id.lyt_otp) LinearLayout lyt_otp;
    @BindView(R.id.lyt_mbl_lbl) LinearLayout lyt_mbl_lbl;
    @BindView(R.id.lyt_otp_lbl) LinearLayout lyt_otp_lbl;
    @BindView(R.id.tv_wait) TextView tv_pleasewait;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_otp)
    EditText et_otp;
    @BindView(R.id.progress_login)
    ProgressBar loginProgress;
    /**
     * Digits as typed, without the prefix; set on the first go click and reused by the resend
     * link.
     */
    String phoneNumber;

    @BindView(R.id.lyt_roundbutton)
    RelativeLayout lyt_roundbutton;
    @BindView(R.id.lyt_resend)
    RelativeLayout lyt_resend;
    @BindView(R.id.lyt_resend_text)
    LinearLayout lyt_resend_text;
    @BindView(R.id.progress_resend)
    ProgressBar progress_resend;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.tv_resend)
    TextView tv_resend;
    UtilityOfActivity utilityOfActivity;
    private FirebaseAuth auth;
    private FirebaseFirestore firestore;
    String device_id;
    /**
     * Set only by showVerificationCode after a code is sent; while false, a go click in the code
     * step does nothing.
     */
    private boolean isVerifySend;

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Id handed to onCodeSent and paired with the typed code to build the credential; null until a
     * code has been sent.
     */
    private String mVerificationId;
    /**
     * Tells onCodeSent whether the code came from the resend link (start the countdown) or from
     * the first send (reveal the code fields).
     */
    private boolean isResend;
    /**
     * Replaced on every onCodeSent, so a resend always uses the latest token.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        firestore =FirebaseFirestore.getInstance();
        auth=FirebaseAuth.getInstance();
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // before this call every bound field is null.
        ButterKnife.bind(this);


        device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        tv_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the resend text for a spinner while the request is in flight; timer's
                // onFinish swaps them back.
                progress_resend.setVisibility(View.VISIBLE);
                lyt_resend_text.setVisibility(View.INVISIBLE);
                resendVerificationCode(phoneNumber,mResendToken);

            }
        });


        float_btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number layout becomes INVISIBLE only when mobileAnim finishes, so that flip
                // is what moves this button from the number step to the code step.
                if(lyt_mbl.getVisibility()==View.VISIBLE)
                {
                    phoneNumber=et_mobile.getText().toString();
                    // Only exactly ten characters are sent; "12345" has length 5, so the field
                    // shakes and no request is made.
                    if(phoneNumber.length()==10) {
                        float_btn_go.setVisibility(View.GONE);
                        loginProgress.setVisibility(View.VISIBLE);
                        tv_pleasewait.setVisibility(View.VISIBLE);
                        sendMobileNumber(phoneNumber);
                    }
                    else
                    {
                        loginProgress.setVisibility(View.GONE);
                        Animation mAnimation = AnimationUtils.loadAnimation(Login.this,R.anim.shake);
                        et_mobile.startAnimation(mAnimation);
                    }
                }
                else
                {
                    // Before a code has been sent this branch does nothing.
                    if(isVerifySend)
                    {
                        float_btn_go.setVisibility(View.GONE);
                        loginProgress.setVisibility(View.VISIBLE);
                        tv_pleasewait.setVisibility(View.VISIBLE);
                        sendVerificationCode();

                    }

                }


            }
        });
        // Both verifyPhoneNumber calls pass mCallbacks, so it is assigned here, before the user
        // can click anything.
        phoneNumberCallback();
    }


    private void mobileAnim()
    {
        // Slides left by its own width while fading out; INVISIBLE rather than GONE keeps its
        // space in the layout.
        lyt_mbl.animate()
                .translationX(-lyt_mbl.getWidth())
                .alpha(0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        lyt_mbl.setVisibility(View.INVISIBLE);

                    }
                });



        lyt_mbl_lbl.animate()
                .translationX(-lyt_mbl_lbl.getWidth())
                .alpha(0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        lyt_mbl_lbl.setVisibility(View.INVISIBLE);

                    }
                });


    }
    private void otpAnim()
    {
        // Made visible but fully transparent first so the fade-in is seen; translationX 0 returns
        // it to its layout position.
        lyt_otp.setVisibility(View.VISIBLE);
        lyt_otp.setAlpha(0.0f);
        // A view's ViewPropertyAnimator keeps its listener between animations, so null clears any
        // earlier one.
        lyt_otp.animate()
                .translationX(0)
                .alpha( 1.0f)
                .setListener(null);


        lyt_otp_lbl.setVisibility(View.VISIBLE);
        lyt_otp_lbl.setAlpha(0.0f);
        lyt_otp_lbl.animate()
                .translationX(0)
                .alpha( 1.0f)
                .setListener(null);


    }
    private void sendVerificationCode()
    {
        // A code shorter than four characters restores the go button and shows an error without
        // calling Firebase.
        if (et_otp.getText().length()<4)
        {
            float_btn_go.setVisibility(View.VISIBLE);
            et_otp.setError(getResources().getString(R.string.entervalidotp));
            loginProgress.setVisibility(View.GONE);
            tv_pleasewait.setVisibility(View.GONE);
        }
        else
        {
            // Uses the id from the most recent onCodeSent, so after a resend the newest code is
            // the one checked.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, et_otp.getText().toString());

            signInWithPhoneAuthCredential(credential);
        }


    }

    private void resendVerificationCode(String phoneNumber,PhoneAuthProvider.ForceResendingToken mResendToken){
        // Set before the request so the onCodeSent that follows starts the countdown instead of
        // re-running the first-send reveal.
        isResend=true;

        // Same 60-second timeout and activity-bound callbacks as the first send, plus the token
        // Firebase needs to send the code again.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91" + phoneNumber,
                60,
                TimeUnit.SECONDS,
                this,
                mCallbacks,
                mResendToken);
    }
    private void signInWithPhoneAuthCredential(PhoneAuthCredential phoneAuthCredential)
    {
        loginProgress.setVisibility(View.VISIBLE);
        auth.signInWithCredential(phoneAuthCredential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // On success the next screen is started and finish() removes this one, so
                        // Back does not return to sign-in.
                        if (task.isSuccessful()){
                            Toast.makeText(Login.this,"Successfully login",Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Login.this,MainActivity.class));
                            finish();
                        }else {
                            loginProgress.setVisibility(View.GONE);
                            float_btn_go.setVisibility(View.VISIBLE);
                            tv_pleasewait.setVisibility(View.VISIBLE);
                            tv_pleasewait.setText(getResources().getString(R.string.invalidotp));
                        }
                    }
                });
    }

    private void sendMobileNumber(String phoneNumber)
    {

        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91" + phoneNumber,
                60,
                TimeUnit.SECONDS,
                this,
                mCallbacks);
        // onCodeSent runs only after Firebase answers, so it reads this false and takes the
        // first-send path.
        isResend=false;

    }
    private void phoneNumberCallback()
    {

        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            // Firebase can verify the number without a typed code; the credential it supplies goes
            // straight to sign-in, bypassing the code field.
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

                tv_pleasewait.setVisibility(View.VISIBLE);
                tv_pleasewait.setText(getResources().getString(R.string.autoverifyinprogress));
                loginProgress.setVisibility(View.VISIBLE);
                float_btn_go.setVisibility(View.GONE);
                Toast.makeText(Login.this,getResources().getString(R.string.autoverify), Toast.LENGTH_SHORT).show();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    float_btn_go.setVisibility(View.VISIBLE);
                    tv_pleasewait.setText(getResources().getString(R.string.interrupted)+e.getMessage());
                    loginProgress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                signInWithPhoneAuthCredential(phoneAuthCredential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // On failure the resend area is hidden and the go button comes back with the error
                // text, so the user can try again.
                lyt_resend.setVisibility(View.INVISIBLE);
                float_btn_go.setVisibility(View.VISIBLE);
                tv_pleasewait.setText("Error ! "+e.getMessage());
                loginProgress.setVisibility(View.GONE);
                Toast.makeText(Login.this, "error"+e, Toast.LENGTH_SHORT).show();
                Toast.makeText(Login.this,getResources().getString(R.string.entervalidmobile), Toast.LENGTH_SHORT).show();
                e.printStackTrace();


            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                mobileAnim();
                // A resend starts the countdown; a first send shows the resend area and animates
                // the code fields in.
                if(isResend==true) {
                    timer();
                }
                else{
                    lyt_resend.setVisibility(View.VISIBLE);
                    otpAnim();
                }

                mResendToken = token;
                float_btn_go.setVisibility(View.VISIBLE);
                loginProgress.setVisibility(View.GONE);
                tv_pleasewait.setVisibility(View.GONE);
                showVerificationCode(true);
                Toast.makeText(Login.this,getResources().getString(R.string.otpsent),Toast.LENGTH_SHORT).show();
                mVerificationId = verificationId;
            }
        };
    }
    /**
     * Acts only when show is true: it opens the code step and clears the number field, while
     * phoneNumber still holds the digits for a resend.
     */
    private void showVerificationCode(boolean show)
    {
        if(show)
        {
            isVerifySend=true;
            et_mobile.setText(null);
        }
    }

    // Counts down before the resend option is shown again
    private void timer()
    {
        // Hidden for the whole countdown, so the link cannot be clicked until onFinish.
        lyt_resend.setVisibility(View.INVISIBLE);
        // Runs 30 000 ms with 1 000 ms ticks. millisUntilFinished/1000 gives whole seconds left,
        // so it shows 30 at the first tick, then 29, and so on down.
        new CountDownTimer(30000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_timer.setText(getResources().getString(R.string.resendcode)+millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                // Clears the countdown text, brings the link back and hides the spinner shown by
                // the resend click.
                tv_timer.setText("");
                lyt_resend.setVisibility(View.VISIBLE);
                progress_resend.setVisibility(View.GONE);
                lyt_resend_text.setVisibility(View.VISIBLE);
            }
        }.start();
    }
}
