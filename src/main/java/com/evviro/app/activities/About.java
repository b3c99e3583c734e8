/*
 * Fills in the shop's number and wires three taps in onCreate: back closes the screen, the number
 * opens the dialer and pay opens Payment. The @BindView fields are null until ButterKnife.bind
 * runs, so every listener is attached after that call.
 */
package com.evviro.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evviro.app.R;
import com.evviro.app.utils.UtilityOfActivity;

/**
 * About the service: the shop's number (a tap opens the dialer), the terms, and a way to pay.
 */
public class About extends AppCompatActivity {

    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.tv_number_g)
    TextView tv_number_g;
    @BindView(R.id.tv_terms)
    TextView tv_terms;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // bind must follow setContentView, because it finds the views in the layout just set; in
        // the other order the fields would stay null.
        ButterKnife.bind(this);

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The shown text and the dial URI both use the same constant, so the number shown is
        // always the number dialled.
        tv_number_g.setText(UtilityOfActivity.PRESSY_MOBILE_NUMBER);
        tv_number_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment opens on top of this screen without finishing it, so going back returns
                // here.
                startActivity(new Intent(About.this, Payment.class));
            }
        });
    }

    private void makeCall() {
        // ACTION_DIAL only fills in the dialer and leaves the call to the user, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + UtilityOfActivity.PRESSY_MOBILE_NUMBER));
        startActivity(intent);
    }
}
