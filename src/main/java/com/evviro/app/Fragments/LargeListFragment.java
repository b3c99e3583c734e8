/*
 * Shows the item prices stored in the Firestore document "large" of the
 * UtilityOfActivity.IRON_PRICE collection as a vertical list. onCreateView inflates the shared
 * list layout, binds its views, starts one asynchronous read and returns the view at once. On
 * success the document is mapped to IroningPrice, and its item list with its express and priority
 * prices goes to a PricingAdapter. On failure the error message is shown in a toast. Both
 * callbacks hide lyt_wait and return early once the fragment is no longer added.
 */
package com.evviro.app.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.evviro.app.Models.IroningPrice;
import com.evviro.app.Models.Items;
import com.evviro.app.R;
import com.evviro.app.adapters.PricingAdapter;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.List;

public class LargeListFragment extends Fragment {

    /**
     * Filled in by LargeListFragment_ViewBinding when ButterKnife.bind runs; the lookup names the
     * same ids, so the layout must contain both.
     */
    @BindView(R.id.recyclerList) RecyclerView recyclerList;
    @BindView(R.id.lyt_wait) LinearLayout lyt_wait;
    PricingAdapter pricingAdapter;
    FirebaseFirestore firestore;
    FirebaseAuth auth;

    UtilityOfActivity utilityOfActivity;
    List<Items> priceList;
    /**
     * priceExpress and pricePriority stay 0 until the success callback copies them from the
     * document, and are then passed unchanged to PricingAdapter.
     */
    long prjId, priceExpress, pricePriority;
    public LargeListFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list, null);
        // Must run before getLargeList, because both callbacks use lyt_wait and recyclerList.
        ButterKnife.bind(this, view);
        utilityOfActivity = new UtilityOfActivity(getActivity());

        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        getLargeList();
        return view;
    }

    private void getLargeList(){
        // No executor is given to the listeners, so the Tasks API runs them on the main thread,
        // which is what lets them change views directly; the read is issued once per view
        // creation.
        firestore.collection(UtilityOfActivity.IRON_PRICE).document("large").get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // The screen may have been left before the read returned.
                        if (!isAdded()) {
                            return;
                        }
                        // toObject maps the snapshot's fields onto IroningPrice by property name,
                        // so the document's field names must match its getters and setters.
                        IroningPrice ironingPrice = documentSnapshot.toObject(IroningPrice.class);
                        pricePriority = ironingPrice.getPrice_priority();
                        priceExpress = ironingPrice.getPrice_express();

                        priceList = ironingPrice.getItems();

                        lyt_wait.setVisibility(View.GONE);

                        // The adapter is built only after data arrives, so the list has no adapter
                        // while the read is pending or after it fails.
                        pricingAdapter = new PricingAdapter(getContext(), priceList, priceExpress, pricePriority);
                        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerList.setAdapter(pricingAdapter);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (!isAdded()) {
                    return;
                }
                // Hiding the wait panel on failure too keeps it from staying on screen; the list
                // remains without an adapter and the toast carries the exception's message.
                lyt_wait.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Error! with " +e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * True only when an active network exists and reports itself connected; getContext() must be
     * non-null here, so call it only while the fragment is attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
