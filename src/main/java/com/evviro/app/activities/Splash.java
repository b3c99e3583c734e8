/*
 * Shows a full-screen launch screen, then sends the user on after a timed wait. onCreate checks
 * permissions, reads the saved mobile and MID and the device ANDROID_ID, sets remote-config
 * defaults and starts a fetch. Each onResume posts a fresh 2500 ms timer that opens MainActivity
 * for a signed-in user and Login otherwise. onPause cancels that timer, so the wait starts over
 * whenever the screen comes back. checkForDoc, checkNewUser and startApp form a separate
 * Firestore-based route: a USER_MASTER match or a NEW_USER document leads to MainActivity, neither
 * leads to Registration, and a failed USER_MASTER query leads to Login.
 */
package com.evviro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evviro.app.Models.UserModel;
import com.evviro.app.R;
import com.evviro.app.utils.MPermissions;
import com.evviro.app.utils.SharedPrefrenceConfig;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Splash extends AppCompatActivity {
    /**
     * Set in onPause and cleared in onResume. The timer Runnable checks it, so a late firing does
     * not navigate while paused.
     */
    public boolean ispause;
    /**
     * Replaced by a new Handler on each onResume. onPause depends on it being set, which holds
     * because onResume runs before onPause in the activity lifecycle.
     */
    Handler mHandler;
    FirebaseFirestore firestore;
    FirebaseAuth firebaseAuth;
    SharedPrefrenceConfig sharedPrefrenceConfig;

    /**
     * mobile and mId are read once in onCreate from SharedPrefrenceConfig.
     */
    String mobile, mId, device_id;
    String savedDeviceId, phone;
    List<UserModel> userModelsList;
    /**
     * Both start false and are set only inside the Firestore success callbacks; startApp reads
     * them.
     */
    boolean isExistingUser, isNewUser;

    FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls must stay
        // ahead of it.
        this.  requestWindowFeature ( Window.FEATURE_NO_TITLE ) ;
        this.getWindow ( ).setFlags ( WindowManager.LayoutParams.FLAG_FULLSCREEN ,   WindowManager.LayoutParams.FLAG_FULLSCREEN ) ;
        setContentView(R.layout.activity_splash);

        MPermissions mPermissions = new MPermissions(this);
        mPermissions.checkMultiplePermission();

        firestore = FirebaseFirestore.getInstance();
        firebaseAuth = FirebaseAuth.getInstance();
        sharedPrefrenceConfig = new SharedPrefrenceConfig(this);

        mobile = sharedPrefrenceConfig.getRegisteredMobile();
        mId = sharedPrefrenceConfig.getMid();

        device_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // These defaults apply until a fetched config is activated. The callback below activates
        // only a successful fetch, so after a failure the defaults stay in force.
        Map<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("force_update_required", true);
        defaultConfigMap.put("force_update_current_version", "1.1.0");
        defaultConfigMap.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.evviro.app");
        firebaseRemoteConfig.setDefaults(defaultConfigMap);
        // The argument is the cache expiration in seconds, so a fetch within 60 s of the last
        // successful one may be served from cache.
        firebaseRemoteConfig.fetch(60)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d("TAG", "remote config is fetched.");
                            firebaseRemoteConfig.activateFetched();
                        }

                    }
                });

    }
    @Override
    public void onPause() {
        super.onPause();
        ispause = true;
        // The wait restarts on resume, so the timer that the last resume posted is dropped.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        ispause = false;
        // Each resume starts a new full 2500 ms wait rather than continuing the old one.
        startAnimation();
    }

    private void startAnimation() {
        mHandler = new Handler();
        Runnable myRunnable = new Runnable() {
            public void run() {
                // Calling finish() after each startActivity removes Splash from the back stack, so
                // Back does not return to it.
                if (!ispause) {
                    FirebaseAuth.getInstance().getCurrentUser();
                    if(firebaseAuth.getCurrentUser()!=null){
                        Intent intent=new Intent(Splash.this, MainActivity.class);
                        Splash.this.startActivity(intent);
                        Splash.this.finish();
                    }else {
                        Intent i=new Intent(Splash.this, Login.class);
                        Splash.this.startActivity(i);
                        Splash.this.finish();
                    }


                }
            }
        };
        mHandler.postDelayed(myRunnable, 2500);
    }

    private void startApp() {
        // Both flag branches open MainActivity. Only when neither flag is set does the user go to
        // Registration.
        if(isExistingUser){
            startActivity(new Intent(Splash.this, MainActivity.class));
            finish();
        }else if(isNewUser){
            startActivity(new Intent(Splash.this, MainActivity.class));
            finish();
        }else{
            startActivity(new Intent(Splash.this, Registration.class));
            finish();
        }
    }

    private boolean checkNewUser() {

        // The NEW_USER document id is the full phone number, not the trimmed mobile. A signed-in
        // user is required for this call.
        firestore.collection(UtilityOfActivity.NEW_USER)
                .document(firebaseAuth.getCurrentUser().getPhoneNumber())
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // startApp runs whether or not the document exists, so a completed lookup
                        // always routes somewhere. A failed one leaves the splash showing.
                        if(documentSnapshot.exists()){
                            isNewUser = true;
                            startApp();
                        } else {
                            isNewUser = false;
                            startApp();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });

        // Returns the flag as it stands before the lookup completes. The lookup's answer reaches
        // startApp only through the callback.
        return isNewUser;
    }


    private boolean checkForDoc(String mobile, String mid) {

        firestore.collection(UtilityOfActivity.USER_MASTER)
                .whereEqualTo("mId", mid)
                .whereEqualTo("mobile", mobile)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // A match ends the chain at startApp. No match defers to checkNewUser, so
                        // the NEW_USER check runs only for users absent from USER_MASTER.
                        if(queryDocumentSnapshots.size()>0){
                            isExistingUser = true;
                            startApp();
                        }else{
                            isExistingUser = false;
                            checkNewUser();
                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Any query error sends the user to Login and shows the error text in a
                        // toast.
                        startActivity(new Intent(Splash.this, Login.class));
                        finish();
                        Toast.makeText(Splash.this, "error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        // Like checkNewUser, returns the value held before this query's result arrives.
        return isExistingUser;
    }

}
