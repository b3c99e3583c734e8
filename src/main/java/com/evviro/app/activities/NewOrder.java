/*
 * Books a clothes pickup for ironing, either for a customer who already has a MID or for someone
 * signing up for the first time. onCreate binds the views, builds a confirmation dialog and a
 * success dialog, and then picks a path from the "existingUser" extra. Existing users have their
 * stored record loaded by getDoc and today's orders counted by orderCheck. Everyone else is looked
 * up by phone number in the new-user collection and gets either a pending-registration notice or a
 * sign-up form with a geocoded address. Several Firestore reads run in parallel and fill fields
 * that placeOrder and the contact buttons read later: the notification text, the messaging token
 * and the WhatsApp text. Any of those fields is still null if it is read before its callback has
 * run.
 */
package com.evviro.app.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.evviro.app.Models.NewUserModel;
import com.evviro.app.Models.OrderModel;
import com.evviro.app.Models.UserModel;
import com.evviro.app.R;
import com.evviro.app.utils.LocationHelper;
import com.evviro.app.utils.RandomString;
import com.evviro.app.utils.SharedPrefrenceConfig;
import com.evviro.app.utils.UtilityOfActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All booking state lives in plain fields. Asynchronous Firestore and location callbacks write
 * them, and click handlers read them later, so a field's value depends on which callbacks have
 * finished by the time a button is pressed.
 */
public class NewOrder extends AppCompatActivity {

    private static final String TAG = "order>>>>>..";
    @BindView(R.id.ic_back_order)
    ImageView ic_back;
    /**
     * Only startLocUpdates assigns this field and mLocationCallback, so both stay null unless the
     * first-time-user path ran; onPause checks firstTimeUser before it touches them.
     */
    private FusedLocationProviderClient mLocationClient;
    private LocationCallback mLocationCallback;
    @BindView(R.id.et_clothes)
    TextInputEditText et_clothes;
    @BindView(R.id.et_instructions)
    TextInputEditText et_instructions;
    @BindView(R.id.et_name) TextInputEditText et_name;
    @BindView(R.id.et_mobile)TextInputEditText et_mobile;
    @BindView(R.id.et_address) TextInputEditText et_address;
    @BindView(R.id.et_remarks) TextInputEditText et_remarks;
    @BindView(R.id.tv_name_order)
    TextView tv_name;
    @BindView(R.id.tv_mid_order)
    TextView tv_mid;
    @BindView(R.id.lyt_morning)
    LinearLayout lyt_morning;
    @BindView(R.id.tv_morning)
    TextView tv_morning;
    @BindView(R.id.lyt_evening)
    LinearLayout lyt_evening;
    @BindView(R.id.tv_evening)
    TextView tv_evening;
    @BindView(R.id.tv_selectTime)
    TextView tv_selectTime;
    @BindView(R.id.tv_geoaddress)
    TextView tv_geoaddress;
    @BindView(R.id.tv_call_phone) TextView tv_call_phone;
    @BindView(R.id.lyt_order_content)
    RelativeLayout lyt_order_content;
    @BindView(R.id.lyt_wait)
    LinearLayout lyt_wait;
    @BindView(R.id.lyt_slots) LinearLayout lyt_slots;
    @BindView(R.id.lyt_newuser) LinearLayout lyt_newuser;
    @BindView(R.id.lyt_userexist)
    LinearLayout lyt_userexist;
    @BindView(R.id.lyt_bookvia)
    LinearLayout lyt_book_via;
    @BindView(R.id.lyt_submit)
    LinearLayout lyt_submit;
    @BindView(R.id.lyt_new_exist)
    LinearLayout lyt_new_exist;
    @BindView(R.id.tv_only)
    TextView tv_only;
    @BindView(R.id.card_whatsapp)
    CardView card_whatsapp;
    @BindView(R.id.card_call)
    CardView card_Call;
    SharedPrefrenceConfig sharedPrefrenceConfig;
    /**
     * An empty timeSlot means no slot has been chosen. Submit checks its length and shakes the
     * prompt instead of going on, and each slot click replaces the value with a fixed label.
     */
    String name,timeSlot =  "";
    String mId;
    String mobile;
    String deviceId;
    String userId;
    String uid;
    String address;
    /**
     * Re-read from et_clothes on every submit press; an empty field gives 0.
     */
    int noOfClothes;
    String instructions;
    String pushId;
    String appVersion;
    String deliveryType;
    UserModel userModel;
    /**
     * Filled by getDoc from the user-master record. It stays 0 until that read succeeds or when
     * the record is missing, and in that case placeOrder numbers the order 0001.
     */
    long totalOrders;
    LinearLayout lyt_confirm,lyt_goto_orders, lyt_progress_order;
    CardView card_cancel,card_confirm;
    TextView tv_mid_confirm,tv_pleaseconfirm,tv_name_confirm,
            tv_no_of_clothes,tv_pickup;
    Dialog success_dialog, confirmDialog;
    String currentPlan;
    /**
     * Read from the intent extra, defaulting to false. It decides between the stored-customer path
     * and the new-user lookup, and later between placeOrder and newUserRegister.
     */
    boolean existingUser;
    /**
     * simpleDateFormat gives the yyyy-MM-dd string that orderCheck queries and placeOrder stores
     * as created_date, so both must keep the same pattern for the daily limit to match.
     * transFormat gives the ddMM part of orderId.
     */
    SimpleDateFormat simpleDateFormat,transFormat;
    FirebaseFirestore firestore;
    FirebaseAuth auth;
    FirebaseStorage firebaseStorage;
    StorageReference storageReference;
    Calendar calendar;
    private boolean active = true;
    UtilityOfActivity utilityOfActivity;
    String orderMessage,orderTitle;
    /**
     * timeCheck appends these cut-offs after today's yyyy-MM-dd string: the morning slot closes at
     * noon and the evening slot at 18:00.
     */
    String morningTime = "  12:00:00";
    String eveningTime = " 18:00:00";
    /**
     * The disable and reset slot methods set these flags, and the slot click listeners read them
     * to decide whether the other slot's background may be cleared.
     */
    boolean morningDisabled = false, eveningDisabled = false;
    /**
     * Set only in checkForNewUser when no new-user document exists, just before setFirstTimeUser
     * starts location updates. onPause treats it as the sign that a location client exists.
     */
    boolean firstTimeUser;
    /**
     * Firebase messaging token. It is set asynchronously in onCreate and copied into each order;
     * it stays null when the device was offline or the request failed.
     */
    String token;
    String orderNo;
    String local_message;
    /**
     * Stays null until getWhatsappMessage succeeds. Until then the WhatsApp button sends
     * local_message instead.
     */
    String whatsappOrderMessage;
    String order_1,order_2,order_3;
    ProgressDialog progressDialog;
    /**
     * The latest fix from the location callback. newUserRegister stores latitude and longitude
     * only when this is non-null.
     */
    Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // ButterKnife.bind must run after setContentView, which inflates the views, and before any
        // @BindView field is touched below.
        ButterKnife.bind(this);

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        utilityOfActivity = new UtilityOfActivity(this);
        sharedPrefrenceConfig = new SharedPrefrenceConfig(this);
        firestore  = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        firebaseStorage = FirebaseStorage.getInstance();
        storageReference = firebaseStorage.getReference();
        simpleDateFormat  = new SimpleDateFormat("yyyy-MM-dd");
        transFormat = new SimpleDateFormat("ddMM");
        calendar = Calendar.getInstance();
        // The success dialog fills the screen and ignores outside touches and back presses, so
        // only lyt_goto_orders, wired up in placeOrder, can dismiss it.
        success_dialog = new Dialog(this);
        success_dialog.setContentView(R.layout.success_dialog_full);
        success_dialog.setCanceledOnTouchOutside(false);
        success_dialog.setCancelable(false);
        lyt_goto_orders = success_dialog.findViewById(R.id.lyt_goto_orders);
        success_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The confirm dialog's views are looked up once here. Each submit press then refills their
        // text and sets new confirm and cancel listeners.
        confirmDialog = new Dialog(this);
        confirmDialog.setContentView(R.layout.confirm_order_dialog);
        lyt_confirm= confirmDialog.findViewById(R.id.lyt_confirm);
        lyt_progress_order = confirmDialog.findViewById(R.id.lyt_progress_order);
        tv_mid_confirm = confirmDialog.findViewById(R.id.tv_mid_confirm);
        tv_pleaseconfirm = confirmDialog.findViewById(R.id.tv_pleaseconfirm);
        tv_name_confirm = confirmDialog.findViewById(R.id.tv_name_confirm);
        tv_no_of_clothes = confirmDialog.findViewById(R.id.tv_no_of_clothes);
        card_cancel = confirmDialog.findViewById(R.id.card_cancel);
        card_confirm = confirmDialog.findViewById(R.id.card_confirm);
        tv_pickup = confirmDialog.findViewById(R.id.tv_pickup);

        card_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(whatsappOrderMessage == null){
                    openWhatsapp(local_message);
                }
                else {
                    openWhatsapp(whatsappOrderMessage);
                }
            }
        });

        card_Call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall();
            }
        });

        // Submit starts disabled. Only enableSubmit turns it on: on the existing-user path right
        // away, and for first-time users in setFirstTimeUser. The pending-registration screen
        // hides it instead.
        disableSubmit();

        if(getIntent() != null){
            existingUser = getIntent().getBooleanExtra("existingUser",false);
            if(existingUser){
                lyt_newuser.setVisibility(View.GONE);
                lyt_userexist.setVisibility(View.VISIBLE);

                // The "USER-MODEL" extra must hold a UserModel. Its name and MID are shown at
                // once, and getDoc later overwrites name with the stored record's value.
                userModel = (UserModel) getIntent().getSerializableExtra("USER-MODEL");
                name = userModel.getName();
                mId = userModel.getmId();

                if(name != null){
                    // Split with a limit of 2 and keep the first part, so only the first word of a
                    // multi-word name is shown in the greeting.
                    String[] parts = name.split(" ",2);
                    String firstName = parts[0];
                    tv_name.setText("Hi, "+firstName);
                }
                tv_mid.setText("Please book you pickup with MID: "+mId);
                // getDoc and orderCheck are both asynchronous while enableSubmit runs at once.
                // Submit is therefore usable until orderCheck returns, and it turns off then if
                // two orders already exist today.
                getDoc(mId);
                orderCheck();
                enableSubmit();
            }else {
                // The signed-in user's phone number is the document key in the new-user
                // collection, so this path needs a phone-authenticated user.
                checkForNewUser(auth.getCurrentUser().getPhoneNumber());
            }
        }else {
            // With no intent, name and MID come from SharedPrefrenceConfig. orderCheck is not
            // called on this path, so submit stays disabled.
            name = sharedPrefrenceConfig.getName();
            if(name != null){
                String[] parts = name.split(" ",2);
                String firstName = parts[0];
                tv_name.setText("Hi, "+firstName);
            }

            mId = sharedPrefrenceConfig.getMid();
            tv_mid.setText(mId);

            getDoc(mId);
        }
        // If current time lower than 12 pm, enable morning slot else disable it.
        // If current time lower than 6 pm, enable evening slot else disable it.
        timeCheck();

        // Each slot click stores its fixed label in timeSlot and highlights itself. The other
        // slot's background is cleared only when that slot is not disabled, so a slot greyed out
        // by timeCheck keeps its grey.
        lyt_morning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!eveningDisabled){
                    lyt_morning.setBackgroundColor(NewOrder.this.getResources().getColor(R.color.light_orange));
                    lyt_evening.setBackgroundColor(0);
                    timeSlot = "9 a.m to 11 a.m";
                }else {
                    lyt_morning.setBackgroundColor(NewOrder.this.getResources().getColor(R.color.light_orange));
                    timeSlot = "9 a.m to 11 a.m";
                }
            }
        });
        lyt_evening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!morningDisabled) {
                    lyt_evening.setBackgroundColor(NewOrder.this.getResources().getColor(R.color.light_orange));
                    lyt_morning.setBackgroundColor(0);
                    timeSlot = "4 p.m to 6 p.m";
                }else {
                    lyt_evening.setBackgroundColor(NewOrder.this.getResources().getColor(R.color.light_orange));
                    timeSlot = "4 p.m to 6 p.m";
                }
            }
        });

        // Default WhatsApp text, used until the configured message from getWhatsappMessage
        // arrives.
        local_message = "local *Hi Pressy,*\n"+
                        "Please collect my order.\n"+
                        "Total counts: ";

        getWhatsappMessage();

        // The prompt colour is reset first, so a red warning from an earlier press does not stick
        // once a slot has been chosen.
        lyt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_selectTime.setTextColor(getResources().getColor(R.color.spinner_black));
                if(et_clothes.getText().length() >0){
                    noOfClothes = Integer.parseInt(et_clothes.getText().toString());
                }else {
                    noOfClothes = 0;
                }
                instructions = et_instructions.getText().toString();
                // The slot is checked before anything else. New users must then fill name, mobile
                // and address in that order, and only the first empty field gets an error on each
                // press.
                if(timeSlot.length() > 0){
                    if(!existingUser){
                        if(et_name.getText().length() == 0){
                            et_name.setError("Please enter name");

                        }else  if(et_mobile.getText().length() == 0){
                            et_mobile.setError("Please enter mobile");

                        }else  if(et_address.getText().length() == 0){
                            et_address.setError("Please enter address");

                        }else {
                            confirmDialog.show();
                            confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                            // On this branch the dialog shows the typed mobile, name and address
                            // in place of MID, count and slot, and it hides the pickup line.
                            if(existingUser){
                                tv_mid_confirm.setText("MID: "+mId);
                                tv_name_confirm.setText("Name: "+name);
                                tv_no_of_clothes.setText("No. of Clothes: "+noOfClothes);
                                tv_pickup.setText("Pickup Slot: "+timeSlot);
                            }else {
                                tv_mid_confirm.setText("Mobile: "+et_mobile.getText().toString());
                                tv_name_confirm.setText("Name: "+et_name.getText().toString());
                                tv_no_of_clothes.setText("Address: "+et_address.getText().toString());
                                tv_pleaseconfirm.setText("Please confirm your Details");
                                tv_pickup.setVisibility(View.GONE);
                            }

                            // setOnClickListener replaces the listener set on the previous press,
                            // so confirm always acts on the current form. Confirm swaps the
                            // buttons for a progress view; the success or failure callback then
                            // closes the dialog or restores the buttons.
                            card_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lyt_progress_order.setVisibility(View.VISIBLE);
                                    lyt_confirm.setVisibility(View.GONE);

                                    if(existingUser){
                                        placeOrder();

                                    }else {
                                        newUserRegister(et_name.getText().toString(),
                                                et_mobile.getText().toString(),
                                                et_address.getText().toString());
                                    }
                                }
                            });

                            card_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.cancel();
                                }
                            });

                        }
                    }else {
                        // Existing users skip the field checks, and the dialog shows their MID,
                        // name, clothes count and chosen slot.
                        confirmDialog.show();
                        confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        if(existingUser){
                            tv_mid_confirm.setText("MID: "+mId);
                            tv_name_confirm.setText("Name: "+name);
                            tv_no_of_clothes.setText("No. of Clothes: "+noOfClothes);
                            tv_pickup.setText("Pickup Slot: "+timeSlot);
                        }else {
                            tv_mid_confirm.setText("Mobile: "+et_mobile.getText().toString());
                            tv_name_confirm.setText("Name: "+et_name.getText().toString());
                            tv_no_of_clothes.setText("Address: "+et_address.getText().toString());
                            tv_pleaseconfirm.setText("Please confirm your Details");
                            tv_pickup.setVisibility(View.GONE);
                        }

                        card_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                lyt_progress_order.setVisibility(View.VISIBLE);
                                lyt_confirm.setVisibility(View.GONE);

                                if(existingUser){
                                    placeOrder();

                                }else {
                                    newUserRegister(et_name.getText().toString(),
                                            et_mobile.getText().toString(),
                                            et_address.getText().toString());
                                }
                            }
                        });

                        card_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.cancel();
                            }
                        });
                    }
                }else {
                    // With no slot chosen, the prompt turns red and shakes. The colour returns to
                    // black on the next press.
                    tv_selectTime.setTextColor(getResources().getColor(R.color.red_dark));
                    Animation animation = AnimationUtils.loadAnimation(NewOrder.this, R.anim.shake);
                    tv_selectTime.startAnimation(animation);
                }
            }
        });

        // pickupTitle and pickupMessage are copied into every order by placeOrder. They stay null
        // if this read fails or has not finished yet.
        firestore.collection(UtilityOfActivity.RESOURCES_COLLECTION)
                .document("notificationMessage")
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        orderTitle = documentSnapshot.getString("pickupTitle");
                        orderMessage = documentSnapshot.getString("pickupMessage");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });

        // The token is requested only while a network is connected. If it is not, or the task
        // fails, token stays null and orders are written without one.
        if (isNetworkAvailable()){
            FirebaseInstanceId.getInstance()
                    .getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }

                            token = task.getResult().getToken();
                            Log.e("ORDER>>>>", "token received");

                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                }
            });

        }

    }

    /**
     * An existing document under the phone number means a registration was already sent, so the
     * pending screen is shown; otherwise the sign-up form is shown. On failure only a toast
     * appears and the wait layout stays up.
     */
    private void checkForNewUser(String phoneNumber) {

        firestore.collection(UtilityOfActivity.NEW_USER).document(phoneNumber)
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        if(documentSnapshot.exists())
                        {
                            NewUserModel newUserModel = documentSnapshot.toObject(NewUserModel.class);
                            newUserExist(newUserModel);
                        }else {
                            firstTimeUser = true;
                            setFirstTimeUser();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(NewOrder.this, "errr: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "onFailure: err: "+e.getMessage());
                    }
                });

    }

    /**
     * Shows the pending-registration screen. It hides the slots, form, booking options and submit
     * button, so no order or second registration can be sent, and it leaves only a call link.
     */
    private void newUserExist(NewUserModel newUserModel) {

        lyt_wait.setVisibility(View.GONE);
        lyt_order_content.setVisibility(View.VISIBLE);
        tv_selectTime.setVisibility(View.GONE);
        lyt_slots.setVisibility(View.GONE);
        lyt_newuser.setVisibility(View.GONE);
        lyt_book_via.setVisibility(View.GONE);
        lyt_submit.setVisibility(View.GONE);
        lyt_new_exist.setVisibility(View.VISIBLE);

        tv_name.setText("Hi, "+newUserModel.getName());
        tv_mid.setVisibility(View.GONE);
        tv_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall();
            }
        });
    }

    /**
     * Builds the sign-up record from the form plus the geocoded address text, remarks and chosen
     * slot; latitude and longitude are added only when a fix exists. It is written under the same
     * phone-number key that checkForNewUser reads, so the next visit shows the pending screen, and
     * set replaces any earlier document under that key.
     */
    private void newUserRegister(String name, String mobile, String address) {

        NewUserModel newUserModel = new NewUserModel();
        newUserModel.setAddress(address);
        newUserModel.setName(name);
        newUserModel.setMobile(mobile);
        newUserModel.setCreatedDate(new Date());
        newUserModel.setGeoAddress(tv_geoaddress.getText().toString());
        newUserModel.setRemarks(et_remarks.getText().toString());
        newUserModel.setSlot(timeSlot);

        if(location != null){
            newUserModel.setLat(location.getLatitude());
            newUserModel.setLng(location.getLongitude());
        }

        firestore.collection(UtilityOfActivity.NEW_USER).document(auth.getCurrentUser().getPhoneNumber())
                .set(newUserModel)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        lyt_progress_order.setVisibility(View.GONE);
                        confirmDialog.cancel();

                        Toast.makeText(NewOrder.this, "Details saved successfully !!\n" +
                                "We will get in touch with you soon..", Toast.LENGTH_SHORT).show();
                        // On success the screen closes. On failure the confirm buttons come back
                        // so the user can try again.
                        finish();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        lyt_progress_order.setVisibility(View.GONE);
                        lyt_confirm.setVisibility(View.VISIBLE);
                        Toast.makeText(NewOrder.this, "error occured "+e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "onFailure: err: "+e.getMessage());
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates exist only on the first-time-user path. The flag guards against calling
        // removeLocationUpdates on a null client.
        if(firstTimeUser){
            mLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Reveals the sign-up form and starts location updates so the geocoded address can fill in
     * while the user types.
     */
    private void setFirstTimeUser() {

        lyt_wait.setVisibility(View.GONE);
        lyt_order_content.setVisibility(View.VISIBLE);
        lyt_newuser.setVisibility(View.VISIBLE);
        lyt_userexist.setVisibility(View.GONE);
        startLocUpdates();

        // substring(3) drops the first three characters of the phone number. For a +91 number in
        // the usual E.164 form, that leaves the ten local digits.
        et_mobile.setText(auth.getCurrentUser().getPhoneNumber().substring(3));
        tv_mid.setText("Please enter your correct details so that we can reach you.");
        enableSubmit();
    }

    /**
     * Counts this MID's orders whose created_date equals today's yyyy-MM-dd string. With one order
     * today submit stays enabled; with two or more the limit notice appears and submit is
     * disabled. On failure the wait layout stays visible and submit keeps whatever state it had.
     */
    private void orderCheck() {

        String created_date;
        Date date = new Date();
        created_date = simpleDateFormat.format(date);

        firestore.collection(UtilityOfActivity.ORDERS_COLLECTION)
                .whereEqualTo("mid",mId)
                .whereEqualTo("created_date",created_date).get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                        lyt_wait.setVisibility(View.GONE);
                        lyt_order_content.setVisibility(View.VISIBLE);

                        if (queryDocumentSnapshots.size() >=2){
                            tv_only.setVisibility(View.VISIBLE);
                            disableSubmit();
                        }
                        else{
                            tv_only.setVisibility(View.GONE);
                            enableSubmit();
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(NewOrder.this, "error getting orders: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "onFailure: "+e.getMessage());
                    }
                });
    }

    /**
     * Both the enabled flag and the background change together, so the button's look always
     * matches whether it responds.
     */
    private void enableSubmit(){
        lyt_submit.setEnabled(true);
        lyt_submit.setBackground(getResources().getDrawable(R.drawable.button_orange));
    }

    private void disableSubmit(){
        lyt_submit.setEnabled(false);
        lyt_submit.setBackgroundColor(getResources().getColor(R.color.light_grey));
    }
    /**
     * Compares calendar, the moment captured in onCreate, with today's cut-offs using the strict
     * before. For example, opening the screen at 11:59 keeps the morning slot, while 12:00 exactly
     * or later disables it, and the evening slot works the same way at 18:00. In the kk pattern,
     * hours run from 1 to 24, so "12" parses as noon and "18" as 18:00.
     */
    private void timeCheck(){
        // If current time lower than 12 pm, enable morning slot else disable it.
        // If current time lower than 6 pm, enable evening slot else disable it.

        Calendar calendarMorning = Calendar.getInstance();
        Calendar calendarEvening = Calendar.getInstance();

        try {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String morningDateStr = "";
            String eveningDateStr = "";
            Date morningDate, eveningDate;

            morningDateStr = today + morningTime;
            eveningDateStr = today + eveningTime;


            morningDate = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss").parse(morningDateStr);
            eveningDate = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss").parse(eveningDateStr);

            calendarMorning.setTime(morningDate);
            calendarEvening.setTime(eveningDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(calendar.getTime().before(calendarMorning.getTime())){
            resetMorning();
        }
        else {
            disableMorning();
        }

        if(calendar.getTime().before(calendarEvening.getTime())){
            resetEvening();
        }
        else {
            disableEvening();
        }
    }
    /**
     * True only when there is an active network that reports itself as connected.
     */
    private boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds the order from the fields getDoc filled (mobile, name, address, userId, device and
     * app version), the chosen slot and count, the token and the notification text. Delivery type,
     * order type and pending status are fixed, and the bill amount and rating start at 0.
     */
    private void placeOrder(){
        deliveryType = "express";
      // Pads the order number to four digits using the count loaded by getDoc. For example,
      // totalOrders 41 gives userId + "0042", and totalOrders 0 gives userId + "0001". From 999 on
      // the number has four digits or more and is not padded.
      if(totalOrders >= 0 && totalOrders < 9){
           orderNo = userId + "000" + (totalOrders+1);
          }
          else if (totalOrders >= 9 && totalOrders < 99){
              orderNo = userId + "00" + (totalOrders+1);
          }
          else if (totalOrders >= 99 && totalOrders < 999){
             orderNo = userId + "0" + (totalOrders+1);
          }
          else {
              orderNo = userId + (totalOrders+1);
          }

        String created_date;
        Date date = new Date();
        created_date = simpleDateFormat.format(date);

        // The 10-character random string is the order's document ID. It is separate from the
        // readable orderId, and set replaces any document that already has the same ID.
        pushId = RandomString.getAlphaNumericString(10);
        Log.e("ORDER>>>>>>", "random: "+pushId);

        OrderModel orderModel = new OrderModel();
        orderModel.setPushId(pushId);
        orderModel.setAppVersion(appVersion);
        orderModel.setCounts(noOfClothes);
        orderModel.setInstructions(instructions);
        orderModel.setMid(mId);
        orderModel.setMobile(mobile);
        orderModel.setName(name);
        orderModel.setAddress(address);
        orderModel.setCreatedDate(date);
        orderModel.setCreated_date(created_date);
        orderModel.setOrderStatus(UtilityOfActivity.ORDER_PENDING);
        orderModel.setOrderType("Ironing");
        orderModel.setDeliveryType(deliveryType);
        orderModel.setTimeSlot(timeSlot);
        orderModel.setToken(token);
        orderModel.setUid(auth.getCurrentUser().getUid());
        orderModel.setDeviceId(deviceId);
        orderModel.setOrderId(orderId());
        orderModel.setOrderMessage(orderMessage);
        orderModel.setOrderTitle(orderTitle);

        orderModel.setBillAmount(0f);
        orderModel.setRating(0f);


        firestore.collection(UtilityOfActivity.ORDERS_COLLECTION)
                .document(pushId)
                .set(orderModel)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        // The order is written before the counter is raised. updateCount sends the
                        // totalOrders value loaded by getDoc plus one.
                        updateCount(mId,totalOrders);

                        lyt_progress_order.setVisibility(View.GONE);
                        confirmDialog.cancel();

                        // active turns false in onStop and back to true in onStart. An order
                        // that completes while the screen is stopped shows a toast instead of the
                        // success dialog.
                        if(active){
                            success_dialog.show();
                            lyt_goto_orders.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    success_dialog.cancel();
                                    startActivity(new Intent(NewOrder.this, OrderHistory.class));
                                    finish();
                                }
                            });
                        }
                        else {
                            Toast.makeText(NewOrder.this, "Your pickup has been booked sucessfully !!", Toast.LENGTH_SHORT).show();
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        lyt_progress_order.setVisibility(View.GONE);
                        lyt_confirm.setVisibility(View.VISIBLE);
                        Toast.makeText(NewOrder.this, "error: "+e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Readable ID in the form MID-ddMM-XXXX: the MID, today's day and month from transFormat, and
     * four random capital letters, for example M7-ddMM-KQZD.
     */
    private String orderId(){
        String rondomStr = randomStr(4);
        String dateStr = transFormat.format(new Date());

        return mId+"-"+dateStr+"-"+rondomStr;
    }

    /**
     * Math.random is below 1, so 26 times it, cast to int, gives an index from 0 to 25. For
     * example, 0.5 gives 13, which picks 'N'. Each of the strLen characters is drawn on its own,
     * so repeats are possible.
     */
    private String randomStr(int strLen){

        StringBuilder sb = new StringBuilder(strLen);

        for (int i = 0; i < strLen; i++) {

            int index
                    = (int)(("ABCDEFGHIJKLMNOPQRSTUVWXYZ").length() * Math.random());

            sb.append(("ABCDEFGHIJKLMNOPQRSTUVWXYZ")
                    .charAt(index));
        }
        return sb.toString();
    }

    /**
     * Sets totalOrders on the user-master document to count plus one. Both callbacks are empty, so
     * a failed update is not shown, and the order has already been written by then.
     */
    private void updateCount(String mid, long count){
        firestore.collection(UtilityOfActivity.USER_MASTER).document(mid)
                .update("totalOrders",count+1)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
    }

    /**
     * Copies the stored customer details into the fields placeOrder uses. A missing document
     * leaves them null, or 0 for totalOrders; a failed read disables submit.
     */
    private void getDoc(String mId) {

        firestore.collection(UtilityOfActivity.USER_MASTER).document(mId)
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        if(documentSnapshot.exists()){
                            // This local userModel shadows the field passed in through the intent,
                            // so only the fields copied below are updated.
                            UserModel userModel = documentSnapshot.toObject(UserModel.class);
                            mobile = userModel.getMobile();
                            name = userModel.getName();
                            deviceId = userModel.getDeviceId();
                            address = userModel.getAddress();
                            userId = userModel.getUserId();
                            totalOrders = userModel.getTotalOrders();
                            appVersion = userModel.getAppVersion();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Without the stored details no order can be written, so submit stays off.
                        disableSubmit();
                        Toast.makeText(NewOrder.this, "error getting details: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
        });
    }

    /**
     * Each result takes the last location, reverse-geocodes it to the first line of one address
     * and shows that in tv_geoaddress, where newUserRegister reads it. Geocoder errors are caught
     * and leave the text as it was.
     */
    private void startLocUpdates() {

        mLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    Log.e(TAG, "onLocationResult: loc Err");
                    return;
                }
                location = locationResult.getLastLocation();
                // The LatLng from LocationHelper is only logged.
                LocationHelper mHelper = new LocationHelper(NewOrder.this,location);
                LatLng currentLoc = mHelper.getLocationResultText();

                if(location != null){

                    Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
                    try {
                        List<Address> addresses = geocoder.getFromLocation(
                                location.getLatitude(),
                                location.getLongitude(),
                                // Get just a single address.
                                1);

                        // An empty address list leaves tv_geoaddress unchanged.
                        if (addresses.size() > 0){
                            String cityName = addresses.get(0).getAddressLine(0);

                            tv_geoaddress.setText(cityName);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onLocationResult: excp: "+e.getMessage());
                    }

                }

                Log.e(TAG, "onLocationResult: loc: "+currentLoc );
            }
        };
        getLocationUpdates();
    }

    /**
     * Asks for high-accuracy fixes every 5000 ms. The request expires 30000 ms after it is made,
     * so updates stop on their own, and a max wait of 10000 ms lets up to two fixes arrive
     * together. Without fine-location permission it returns silently, and nothing here asks for
     * the permission.
     */
    private void getLocationUpdates() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setExpirationDuration(30000);
        locationRequest.setMaxWaitTime(10000);

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null looper delivers callbacks on the calling thread's looper, here the main thread,
        // so the callback can update tv_geoaddress directly.
        mLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
    }

    /**
     * Joins the three configured lines with newlines into the WhatsApp text. If the task fails,
     * whatsappOrderMessage stays null and the button keeps using local_message.
     */
    private void getWhatsappMessage() {

        firestore.collection(UtilityOfActivity.RESOURCES_COLLECTION).document("whatsapp_message")
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        DocumentSnapshot snapshot = task.getResult();
                        order_1 = snapshot.getString("order_1");
                        order_2 = snapshot.getString("order_2");
                        order_3 = snapshot.getString("order_3");

                        whatsappOrderMessage = order_1+"\n"+order_2+"\n"+order_3;

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
    }

    private void openWhatsapp(String text){
        String smsNumber = "+91 "+UtilityOfActivity.PRESSY_MOBILE_NUMBER;
        try {

            // URLEncoder turns the message into a query value, so newlines become %0A and spaces
            // become +, and the text keeps its line breaks.
            String url = "https://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + URLEncoder.encode(text, "UTF-8");
            PackageManager pm = getPackageManager();
            // Throws NameNotFoundException when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            // The chat text travels in the URL's text parameter. Opening the URL with ACTION_VIEW
            // lets the installed app handle the link.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user, so
     * no call permission is needed.
     */
    private void makeCall() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + UtilityOfActivity.PRESSY_MOBILE_NUMBER));
        startActivity(intent);
    }

    /**
     * Greys out the morning slot and stops it responding to clicks. The flag tells the evening
     * listener to leave this slot's grey background alone.
     */
    private void disableMorning(){
        morningDisabled = true;
        lyt_morning.setEnabled(false);
        lyt_morning.setBackgroundColor(getResources().getColor(R.color.light_grey));
        tv_morning.setTextColor(getResources().getColor(R.color.greay_background));
    }
    /**
     * Makes the morning slot selectable again on a white background. This is the state timeCheck
     * sets before noon.
     */
    private void resetMorning(){
        morningDisabled = false;
        lyt_morning.setEnabled(true);
        lyt_morning.setBackgroundColor(getResources().getColor(R.color.white));
        tv_morning.setTextColor(getResources().getColor(R.color.light_black));
    }

    /**
     * Evening counterpart of disableMorning. timeCheck calls it from 18:00 on.
     */
    private void disableEvening(){
        eveningDisabled = true;
        lyt_evening.setEnabled(false);
        lyt_evening.setBackgroundColor(getResources().getColor(R.color.light_grey));
        tv_evening.setTextColor(getResources().getColor(R.color.greay_background));
    }
    /**
     * Evening counterpart of resetMorning. timeCheck calls it before 18:00.
     */
    private void resetEvening(){
        eveningDisabled = false;
        lyt_evening.setEnabled(true);
        lyt_evening.setBackgroundColor(getResources().getColor(R.color.white));
        tv_evening.setTextColor(getResources().getColor(R.color.light_black));
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }
}
