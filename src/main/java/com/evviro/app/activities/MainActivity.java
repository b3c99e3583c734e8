/*
 * Reads the resources document once in onCreate and builds both lists from the one snapshot: slide
 * URLs from its slides field, and menu cards from the same snapshot mapped onto MenuModel. Each
 * list is built only if its data is present, so a missing field leaves that list empty without
 * affecting the other. Card taps all go through openMenu; only card 0 does more work, a Firestore
 * lookup, before it can choose its extras and start NewOrder. Each read is asynchronous and only
 * shows a toast on failure.
 */
package com.evviro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.evviro.app.Models.MenuModel;
import com.evviro.app.Models.UserModel;
import com.evviro.app.R;
import com.evviro.app.adapters.MenuAdapter;
import com.evviro.app.adapters.SlideAdapter;
import com.evviro.app.utils.SharedPrefrenceConfig;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.List;

/**
 * Home screen: image slides and menu cards, both read from the "home" document of the resources
 * collection. The cards open, by position: book a pickup, order history, pricing, link a customer
 * record and about.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.viewpager_slides)
    ViewPager viewpager_slides;
    @BindView(R.id.recycler_menu)
    RecyclerView recycler_menu;

    FirebaseFirestore firestore;
    SharedPrefrenceConfig sharedPrefrenceConfig;
    UtilityOfActivity utilityOfActivity;
    SlideAdapter slideAdapter;
    MenuAdapter menuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        utilityOfActivity = new UtilityOfActivity(this);
        sharedPrefrenceConfig = new SharedPrefrenceConfig(this);
        firestore = FirebaseFirestore.getInstance();

        // Runs after firestore is assigned, because the request and its callbacks use that field.
        getHomeResources();
    }

    private void getHomeResources() {
        firestore.collection(UtilityOfActivity.RESOURCES_COLLECTION).document("home")
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // Unchecked cast: a missing slides field gives null, so the pager is
                        // skipped, but a field of another type would throw ClassCastException
                        // here.
                        List<String> slides = (List<String>) documentSnapshot.get("slides");
                        if (slides != null) {
                            slideAdapter = new SlideAdapter(MainActivity.this, slides);
                            viewpager_slides.setAdapter(slideAdapter);
                        }

                        // toObject returns null for a snapshot whose document does not exist;
                        // together with the null check on menu_arr, a document with no menu leaves
                        // the grid empty.
                        MenuModel menuModel = documentSnapshot.toObject(MenuModel.class);
                        if (menuModel != null && menuModel.getMenu_arr() != null) {
                            menuAdapter = new MenuAdapter(MainActivity.this, menuModel.getMenu_arr());
                            menuAdapter.SetOnItemClickListener(new MenuAdapter.OnItemClickListner() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    openMenu(position);
                                }
                            });
                            // Two columns, so five cards fill three rows, the last holding one
                            // card.
                            recycler_menu.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                            recycler_menu.setAdapter(menuAdapter);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(MainActivity.this, "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void openMenu(int position) {
        // Cases go by adapter position, so the order of cards in the stored menu must match this
        // switch; a sixth card or any other position falls through and does nothing.
        switch (position) {
            case 0:
                bookPickup();
                break;
            case 1:
                startActivity(new Intent(MainActivity.this, OrderHistory.class));
                break;
            case 2:
                startActivity(new Intent(MainActivity.this, PricingActivity.class));
                break;
            case 3:
                startActivity(new Intent(MainActivity.this, Registration.class));
                break;
            case 4:
                startActivity(new Intent(MainActivity.this, About.class));
                break;
        }
    }

    /**
     * A customer whose MID, saved by Registration, has a USER_MASTER document books as an existing
     * user with that record; anyone else goes to NewOrder as a new user.
     */
    private void bookPickup() {
        // Declared final because the success callback adds its extras to this same intent before
        // starting it.
        final Intent intent = new Intent(MainActivity.this, NewOrder.class);
        String mId = sharedPrefrenceConfig.getMid();
        // An empty saved MID skips the lookup entirely and starts NewOrder at once as a new user.
        if (mId.isEmpty()) {
            intent.putExtra("existingUser", false);
            startActivity(intent);
            return;
        }
        firestore.collection(UtilityOfActivity.USER_MASTER).document(mId)
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // A MID with no matching document is treated the same as having no MID, so
                        // a stale saved MID still books as a new user.
                        if (documentSnapshot.exists()) {
                            intent.putExtra("existingUser", true);
                            // The whole UserModel travels as a Serializable extra, so NewOrder
                            // gets the record without reading it again.
                            intent.putExtra("USER-MODEL", documentSnapshot.toObject(UserModel.class));
                        } else {
                            intent.putExtra("existingUser", false);
                        }
                        startActivity(intent);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure no screen opens; the tap only shows the error, and the user
                        // must tap again.
                        Toast.makeText(MainActivity.this, "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
