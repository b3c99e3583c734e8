/*
 * Shows the price list for the "small" ironing category. onCreateView binds the views, gets the
 * Firestore and auth handles, and starts one read of that document. If the fragment is still
 * attached when the read returns, the callback maps the document to IroningPrice, hides the
 * waiting layout and hands the items and the express and priority prices to PricingAdapter in a
 * vertical list. On failure it hides the waiting layout and shows the error message in a toast.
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

public class SmallListFragment extends Fragment {

    @BindView(R.id.recyclerList)
    RecyclerView recyclerList;

    @BindView(R.id.lyt_wait)
    LinearLayout lyt_wait;

    UtilityOfActivity utilityOfActivity;

    FirebaseFirestore firestore;

    FirebaseAuth auth;
    /**
     * Surcharges for the category, read from the document and passed to the adapter in the order
     * express, then priority.
     */
    long pricePriority,priceExpress;
    long prjId;
    List<Items> priceList;
    PricingAdapter pricingAdapter;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_list, null);
        // Binding has to happen before getSmallList, because its callbacks use lyt_wait and
        // recyclerList.
        ButterKnife.bind(this, view);
        utilityOfActivity = new UtilityOfActivity(getActivity());
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        // The read is asynchronous, so the view is returned with the waiting layout still showing,
        // and the list is filled in later.
        getSmallList();
        return view;
    }

    private void getSmallList() {
        firestore.collection(UtilityOfActivity.IRON_PRICE).document("small").get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // The screen may have been left before the read returned.
                        if (!isAdded()) {
                            return;
                        }
                        // The document's price_express, price_priority and items fields fill the
                        // model fields of the same names.
                        IroningPrice ironingPrice = documentSnapshot.toObject(IroningPrice.class);
                        pricePriority = ironingPrice.getPrice_priority();
                        priceExpress = ironingPrice.getPrice_express();
                        priceList = ironingPrice.getItems();
                        lyt_wait.setVisibility(View.GONE);
                        // The list gets no adapter until the data has arrived, so nothing is drawn
                        // in it while the read is in flight.
                        pricingAdapter = new PricingAdapter(getContext(), priceList, priceExpress, pricePriority);
                        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerList.setAdapter(pricingAdapter);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Same guard as on success: once the fragment is detached, getContext() returns
                // null and the views belong to a dead screen.
                if (!isAdded()) {
                    return;
                }
                lyt_wait.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Error! with "+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
