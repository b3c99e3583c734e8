/*
 * Checks the form when the submit button is tapped, then writes a NewUserModel. Only a successful
 * write swaps the form for the thank-you panel. While the write is in flight the submit button is
 * hidden and a progress bar shown, so the same form cannot be sent twice at once; a failure brings
 * the button back and shows the error in a toast. The mobile field is filled in from the incoming
 * mobile extra but stays editable, and the typed value is saved as a field only; the document id
 * comes from the signed-in account.
 */
package com.evviro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.evviro.app.Models.NewUserModel;
import com.evviro.app.R;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.Date;

/**
 * Lets a customer with no record leave name, mobile and address. They are stored in NEW_USER under
 * the signed-in phone number, and a thank-you panel replaces the form.
 */
public class NewCustomer extends AppCompatActivity {

    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.tv_page_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    TextInputEditText et_name;
    @BindView(R.id.et_mobile)
    TextInputEditText et_mobile;
    @BindView(R.id.et_address)
    TextInputEditText et_address;
    @BindView(R.id.btn_submit_new)
    FloatingActionButton btn_submit_new;
    @BindView(R.id.progress_newuser)
    ProgressBar progress_newuser;
    @BindView(R.id.lyt_thankyou)
    LinearLayout lyt_thnakyou;
    @BindView(R.id.lyt_details)
    LinearLayout lyt_details;
    @BindView(R.id.lyt_floatbtn)
    RelativeLayout lyt_floatbtn;
    @BindView(R.id.card_explore)
    CardView card_explore;

    FirebaseFirestore firestore;
    FirebaseAuth auth;
    UtilityOfActivity utilityOfActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer);
        ButterKnife.bind(this);
        tv_title.setText("New Customer");

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        utilityOfActivity = new UtilityOfActivity(this);
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        // With no mobile extra, getStringExtra gives null and the field starts empty.
        et_mobile.setText(getIntent().getStringExtra("mobile"));

        btn_submit_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every empty field is flagged, not only the first.
                boolean valid = true;
                // Only an empty field fails: text that is just a space counts as filled and is
                // saved as typed.
                if (et_name.getText().length() == 0) {
                    et_name.setError("Please enter name");
                    valid = false;
                }
                if (et_mobile.getText().length() == 0) {
                    et_mobile.setError("Please enter mobile");
                    valid = false;
                }
                if (et_address.getText().length() == 0) {
                    et_address.setError("Please enter address");
                    valid = false;
                }
                if (valid) {
                    // The button is hidden before the write starts, which blocks a second tap
                    // until the result arrives.
                    btn_submit_new.setVisibility(View.GONE);
                    progress_newuser.setVisibility(View.VISIBLE);
                    // The values are read once here, so edits made while the write runs are not
                    // included.
                    saveDetails(et_name.getText().toString(), et_mobile.getText().toString(),
                            et_address.getText().toString());
                }
            }
        });

        card_explore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens home, then finish removes this screen, so Back from home does not return
                // to the finished form.
                startActivity(new Intent(NewCustomer.this, MainActivity.class));
                finish();
            }
        });
    }

    private void saveDetails(String name, String mobile, String address) {
        NewUserModel newUserModel = new NewUserModel();
        newUserModel.setName(name);
        newUserModel.setMobile(mobile);
        newUserModel.setAddress(address);
        newUserModel.setCreatedDate(new Date());

        // Requires a user signed in with a phone number. set replaces the whole document, so a
        // second submit from the same number overwrites the earlier details rather than adding a
        // record.
        firestore.collection(UtilityOfActivity.NEW_USER).document(auth.getCurrentUser().getPhoneNumber())
                .set(newUserModel)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Hides the progress bar, the form and the button's layout together,
                        // leaving only the thank-you panel and its explore card.
                        progress_newuser.setVisibility(View.GONE);
                        lyt_details.setVisibility(View.GONE);
                        lyt_floatbtn.setVisibility(View.GONE);
                        lyt_thnakyou.setVisibility(View.VISIBLE);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Restores the button so the user can submit the unchanged form again.
                        progress_newuser.setVisibility(View.GONE);
                        btn_submit_new.setVisibility(View.VISIBLE);
                        Toast.makeText(NewCustomer.this, "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
