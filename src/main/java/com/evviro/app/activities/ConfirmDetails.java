/*
 * Lets a signed-in customer confirm or edit their name and address before reaching the main
 * screen. onCreate binds the views, reads the app version and pre-fills the form from the
 * UserModel passed as "CUSTOMER-MODEL". Meanwhile a push token is fetched in the background into
 * the token field. Tapping confirm checks that both fields are non-empty, swaps the button for a
 * progress indicator and calls updateDetails, which writes the form and device data onto the
 * customer's Firestore document. Success caches the name and address locally and restarts
 * MainActivity as a new task; failure brings the button back and shows the error.
 */
package com.evviro.app.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.evviro.app.Models.UserModel;
import com.evviro.app.R;
import com.evviro.app.utils.SharedPrefrenceConfig;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.HashMap;
import java.util.Map;

public class ConfirmDetails extends AppCompatActivity {

    @BindView(R.id.ic_back)
    ImageView ic_back;

    @BindView(R.id.tv_page_title)
    TextView tv_title;

    @BindView(R.id.tv_big_name)
    TextView tv_big_name;

    @BindView(R.id.tv_mid)
    TextView tv_mid;

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    @BindView(R.id.et_name)
    TextInputEditText et_name;

    @BindView(R.id.et_address)
    TextInputEditText et_address;

    @BindView(R.id.tv_wait_confirm)
    TextView tv_wait_confirm;

    @BindView(R.id.float_btn_confirm)
    FloatingActionButton btn_confirm;

    @BindView(R.id.progress_confirm)
    ProgressBar progress_confirm;

    String currentPlan,availableBalance,timeSlot,pushId;
    /**
     * Copied from the passed model and written back by updateDetails with the same value.
     */
    long totalOrders;
    String address,mobile,name,instructions,orderId,token;


    UtilityOfActivity utilityOfActivity;


    FirebaseFirestore firestore;
    FirebaseAuth auth;
    UserModel userModel;

    SharedPrefrenceConfig sharedPrefrenceConfig;

    /**
     * mId names the Firestore document to update; appVersion, deviceId and uid go into the write
     * alongside the form values.
     */
    String mId,appVersion,deviceId,uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        ButterKnife.bind(this);
        tv_title.setText("Confirm Details");

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        utilityOfActivity = new UtilityOfActivity(ConfirmDetails.this);
        sharedPrefrenceConfig = new SharedPrefrenceConfig(ConfirmDetails.this);
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        // If the package lookup fails, appVersion stays null and is sent as null in the update.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        Intent intent = getIntent();
        if (intent != null){
            // The passed model is used straight away, so the calling screen must supply it under
            // this key.
            userModel = (UserModel) intent.getSerializableExtra("CUSTOMER-MODEL");
            mId = userModel.getmId();
            mobile = userModel.getMobile();
            totalOrders = userModel.getTotalOrders();
            // The device ID and the Firebase uid are captured now and written on confirm;
            // getCurrentUser() is dereferenced, so a signed-in user is required here.
            deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
            uid = auth.getCurrentUser().getUid();

            tv_mid.setText("(MID: "+userModel.getmId()+")");
            tv_mobile.setText(mobile);

            if (userModel.getName()!=null){
                name = userModel.getName();
                // With a limit of 2 the name splits only at the first space, so "first middle
                // last" gives ["first", "middle last"] and the greeting uses "first". A name with
                // no space is used whole.
                String[] firstName = name.split(" ", 2);
                tv_big_name.setText("Hi, "+firstName[0]);
                et_name.setText(name);
            }if (userModel.getAddress()!=null){
                address = userModel.getAddress();
                et_address.setText(address);
            }

        }
        else {
            Toast.makeText(this, "no details found :(", Toast.LENGTH_SHORT).show();
        }


        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked, and the name is checked first, so at most one field
                // shows an error per tap.
                if (et_name.getText().length() > 0){
                    if (et_address.getText().length() > 0){
                        progress_confirm.setVisibility(View.VISIBLE);
                        tv_wait_confirm.setVisibility(View.VISIBLE);
                        tv_wait_confirm.setText("Please wait...");
                        // Hiding the button stops a second tap from starting another write while
                        // this one is in flight.
                        btn_confirm.setVisibility(View.GONE);
                        updateDetails(mId);
                    }
                    else{
                        et_address.setError("Please enter address");
                    }

                } else {
                    et_name.setError("Please enter name");
                }
            }
        });

        // The push token is fetched while the user edits. If confirm is tapped before it arrives,
        // the stored token is left as it is.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // a failed task is left to the failure listener
                        if (!task.isSuccessful() || task.getResult() == null) {
                            return;
                        }
                        token = task.getResult().getToken();
                        Log.e("ORDER>>>>","token received");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    private void updateDetails(String mId) {
        Map<String, Object> workMap = new HashMap<>();
        // Both branches write back the model's count, so confirming details leaves the order count
        // unchanged.
        if (totalOrders!=0){
            workMap.put("totalOrders", totalOrders);
        }else {
            workMap.put("totalOrders", 0);
        }
        // The values are read from the fields, not from the model, so any edits made after
        // pre-fill are the ones saved.
        workMap.put("name", et_name.getText().toString());
        workMap.put("address", et_address.getText().toString());
        workMap.put("appVersion", appVersion);
        workMap.put("deviceId", deviceId);
        workMap.put("uid",uid);
        // Leaving the key out keeps whatever token the document already holds, because update()
        // touches only the keys it is given.
        if (token != null) {
            workMap.put("token", token);
        }
        // userId is rebuilt on every confirm as a fixed prefix followed by mId.
        workMap.put("userId", "PRSYNB-0 " +mId);


        // update() fails if no document exists for this mId, so this path cannot create a new
        // customer record.
        firestore.collection(UtilityOfActivity.USER_MASTER)
                .document(mId).update(workMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The saved values come from the form fields and match what was just
                        // written to Firestore.
                        sharedPrefrenceConfig.saveNameAddress(et_name.getText().toString(),
                                et_address.getText().toString());
                        Toast.makeText(ConfirmDetails.this, "Details updated successfully", Toast.LENGTH_SHORT).show();

                        Intent mainIntent = new Intent(ConfirmDetails.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this screen and everything
                        // below it, so Back does not return to the form.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                        finish();

                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Restores the button hidden on tap so the user can retry; the wait text stays
                // visible and now shows the error.
                progress_confirm.setVisibility(View.GONE);
                tv_wait_confirm.setText("Error !! "+e.getMessage());
                btn_confirm.setVisibility(View.VISIBLE);
                Toast.makeText(ConfirmDetails.this, "Error ! "+e.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
