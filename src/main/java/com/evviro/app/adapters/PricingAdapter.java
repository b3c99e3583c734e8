/*
 * Lists item names beside two fixed prices, express and priority, that the caller passes once at
 * construction. Every row shows the same pair of prices, each after a rupee sign with no space,
 * whatever the item; only the name comes from the item.
 */
package com.evviro.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evviro.app.Models.Items;
import com.evviro.app.R;

import java.util.List;

public class PricingAdapter extends RecyclerView.Adapter<PricingAdapter.PricingHolder> {

    List<Items> itemsList;
    Context context;
    /**
     * Set only in the constructor, and no setter exists, so showing new prices means creating a
     * new adapter.
     */
    long price_priority;
    long price_express;

    /**
     * The argument order is express then priority, the reverse of the field declarations.
     */
    public PricingAdapter(Context context,List<Items> itemsList,long price_express,long price_priority){
        this.context = context;
        this.itemsList = itemsList;
        this.price_express = price_express;
        this.price_priority = price_priority;
    }
    @NonNull
    @Override
    public PricingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.regular_items,parent,false);
        return new PricingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PricingHolder holder, int position) {
        final Items items = itemsList.get(position);

        holder.tv_itemName.setText(items.getName());
        // The express price fills the normal-price view; for example, a price_express of 50
        // renders as "₹50".
        holder.tv_normalPrice.setText("₹" + String.valueOf(price_express));
        holder.tv_priorityPrice.setText("₹" + String.valueOf(price_priority));
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    public class PricingHolder extends RecyclerView.ViewHolder{
        TextView tv_itemName,tv_normalPrice,tv_priorityPrice;
        public PricingHolder(@NonNull View itemView) {
            super(itemView);
            tv_itemName = itemView.findViewById(R.id.tv_itemName);
            tv_normalPrice = itemView.findViewById(R.id.tv_normalPrice);
            tv_priorityPrice = itemView.findViewById(R.id.tv_priorityPrice);

        }
    }
}
