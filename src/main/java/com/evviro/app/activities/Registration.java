/*
 * Lets a signed-in user link an existing customer record by entering an MID, or move on to
 * creating a new customer. onCreate binds the views, fills the mobile field from the signed-in
 * phone number and sets up two click listeners. The existing-customer button checks the input,
 * shows a waiting state and, after a 2000 ms delay, calls getDetails. getDetails queries Firestore
 * and then either saves the mobile and MID and opens ConfirmDetails with the first match, or shows
 * a not-found message. onCreate needs a signed-in user with a phone number, because it uses both
 * without null checks.
 */
package com.evviro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.evviro.app.Models.UserModel;
import com.evviro.app.R;
import com.evviro.app.utils.SharedPrefrenceConfig;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.List;

public class Registration extends AppCompatActivity {
    @BindView(R.id.et_mobile)
    TextInputEditText et_mobile;

    @BindView(R.id.et_mid)
    TextInputEditText et_mid;

    @BindView(R.id.progress_register)
    ProgressBar progress_register;

    @BindView(R.id.float_btn_existing)
    FloatingActionButton btn_existing;

    @BindView(R.id.tv_wait)
    TextView tv_wait;

    @BindView(R.id.lyt_newCustomer)
    LinearLayout lyt_newCustomer;

    /**
     * Both clients are set in onCreate and shared by the click handlers and by getDetails.
     */
    FirebaseFirestore firestore;
    FirebaseAuth auth;

    UtilityOfActivity utilityOfActivity;
    /**
     * Receives the mobile and MID through saveDetails once a lookup finds a match.
     */
    SharedPrefrenceConfig sharedPrefrenceConfig;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        utilityOfActivity = new UtilityOfActivity(this);
        sharedPrefrenceConfig = new SharedPrefrenceConfig(this);



        // Drops the first three characters of the signed-in phone number, so a 13-character number
        // yields its last 10. getDetails and NewCustomer get the same trimmed form, so all three
        // places must stay in step.
        et_mobile.setText(auth.getCurrentUser().getPhoneNumber().substring(3));



        btn_existing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any length below 10 fails here, including an empty field, while 10 or more
                // passes. The typed value is only checked, never sent, because the query uses the
                // signed-in number.
                if(et_mobile.getText().length()>=0 && et_mobile.getText().length()<10){
                    Toast.makeText(Registration.this, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
                }else if(et_mid.getText().length()<=0){
                    Toast.makeText(Registration.this, "Enter valid MID", Toast.LENGTH_SHORT).show();

                }else{
                    tv_wait.setTextColor(getResources().getColor(R.color.light_black));
                    tv_wait.setText("Please wait...");
                    // Hiding the button stops further taps from posting more lookups while one is
                    // pending. getDetails shows it again on both success and failure.
                    btn_existing.setVisibility(View.GONE);
                    progress_register.setVisibility(View.VISIBLE);
                    tv_wait.setVisibility(View.VISIBLE);

                    // short delay before the lookup
                    Handler mHandler = new Handler();
                    Runnable myRunnable = new Runnable() {
                        public void run() {
                            // The MID is read when the timer fires, not on the click, so edits
                            // made during the 2000 ms wait are what get queried. The mobile is the
                            // signed-in number, so only that customer's record can be linked.
                            getDetails(et_mid.getText().toString(), auth.getCurrentUser().getPhoneNumber().substring(3));
                        }
                    };
                    // The Handler is created on the main thread, so the delayed Runnable, and with
                    // it getDetails, runs there.
                    mHandler.postDelayed(myRunnable, 2000);
                }
            }
        });

        lyt_newCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NewCustomer with the trimmed phone number under the extra key "mobile",
                // leaving this activity on the back stack.
                Intent intent = new Intent(Registration.this, NewCustomer.class);
                intent.putExtra("mobile", auth.getCurrentUser().getPhoneNumber().substring(3));
                startActivity(intent);
            }
        });


    }

    /**
     * Looks in USER_MASTER for documents whose "mId" and "mobile" both equal the given strings
     * exactly as given.
     */
    private void getDetails(String mid, String mobile) {
        // Firestore delivers these listeners on the main thread, which is why they can change
        // views directly.
        firestore.collection(UtilityOfActivity.USER_MASTER)
                .whereEqualTo("mId", mid)
                .whereEqualTo("mobile", mobile)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // The button comes back first so a retry is possible whatever the outcome,
                        // and tv_wait stays visible to carry the result message.
                        btn_existing.setVisibility(View.VISIBLE);
                        progress_register.setVisibility(View.GONE);
                        // toObjects maps every matching document to a UserModel. An empty result
                        // gives an empty list, which takes the not-found branch.
                        List<UserModel> userModels = queryDocumentSnapshots.toObjects(UserModel.class);

                        if(userModels.size()>0){
                            // Stores the mobile and MID as passed to this call, not as read from
                            // the matched document.
                            sharedPrefrenceConfig.saveDetails(mobile, mid);
                            tv_wait.setText("Success");
                            tv_wait.setTextColor(getResources().getColor(R.color.green));

                            // With several matches, only the first in the query's result order is
                            // passed on. It goes in as an extra, so UserModel must be Serializable
                            // or Parcelable.
                            UserModel model = userModels.get(0);
                            Intent intent = new Intent(Registration.this, ConfirmDetails.class);
                            intent.putExtra("CUSTOMER-MODEL", model);
                            startActivity(intent);

                        }else{
                            tv_wait.setTextColor(getResources().getColor(R.color.red_dark));
                            tv_wait.setText("No details found! If you are new to Pressy please click below!");
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The button and spinner are reset, but tv_wait keeps its "Please wait..."
                        // text. The error goes to a toast and is logged under the tag "Pressy".
                        btn_existing.setVisibility(View.VISIBLE);
                        progress_register.setVisibility(View.GONE);
                        Toast.makeText(Registration.this, "error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("Pressy", "registration "+e.getMessage());
                    }
                });
    }
}
