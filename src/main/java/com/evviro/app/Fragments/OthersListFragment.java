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
import com.evviro.app.adapters.OtherPriceAdatper;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.List;

/**
 * Shows the items of the Firestore document "others" in the UtilityOfActivity.IRON_PRICE
 * collection as a vertical list. onCreateView inflates the shared list layout, binds its views,
 * starts one asynchronous read and returns the view immediately. A successful read maps the
 * document to IroningPrice and hands only its item list to an OtherPriceAdatper; no express or
 * priority price is read here. A failed read shows the exception message in a toast. Both
 * callbacks hide lyt_wait and do nothing once the fragment is detached.
 */
public class OthersListFragment extends Fragment {

    /**
     * Set by OthersListFragment_ViewBinding during ButterKnife.bind; both ids must exist in
     * R.layout.fragment_list.
     */
    @BindView(R.id.recyclerList) RecyclerView recyclerList;
    @BindView(R.id.lyt_wait) LinearLayout lyt_wait;
    OtherPriceAdatper otherPriceAdatper;
    FirebaseFirestore firestore;
    FirebaseAuth auth;

    UtilityOfActivity utilityOfActivity;
    List<Items> othersPriceList;
    long prjId, priceExpress, pricePriority;
    public OthersListFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list, null);
        // Must run before getOthersList, since the callbacks use the bound views.
        ButterKnife.bind(this, view);
        utilityOfActivity = new UtilityOfActivity(getActivity());

        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();

        getOthersList();
        return view;
    }

    private void getOthersList(){
        // Without an executor the Tasks API delivers both listeners on the main thread, so they
        // may update views directly; one read is made per onCreateView.
        firestore.collection(UtilityOfActivity.IRON_PRICE).document("others").get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // The screen may have been left before the read returned.
                        if (!isAdded()) {
                            return;
                        }
                        // toObject fills IroningPrice from the document's fields by property name.
                        IroningPrice ironingPrice = documentSnapshot.toObject(IroningPrice.class);

                        othersPriceList = ironingPrice.getItems();

                        lyt_wait.setVisibility(View.GONE);

                        // The adapter receives only the context and the item list, unlike
                        // PricingAdapter in the sibling fragments.
                        otherPriceAdatper = new OtherPriceAdatper(getContext(), othersPriceList);
                        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerList.setAdapter(otherPriceAdatper);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (!isAdded()) {
                    return;
                }
                // The wait panel is hidden on failure as well, so the screen does not stay in its
                // waiting state; the list simply has no adapter.
                lyt_wait.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Error! with " +e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Returns true only if there is an active network that reports connected; getContext() is
     * dereferenced, so the fragment must be attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
