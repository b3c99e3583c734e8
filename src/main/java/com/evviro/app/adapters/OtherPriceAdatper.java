/*
 * Lists items by name with each item's own express and priority prices, each prefixed by a rupee
 * sign, in the regular_items row layout. The list passed in is read live on each bind and count.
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

public class OtherPriceAdatper extends RecyclerView.Adapter<OtherPriceAdatper.OtherHolder> {

    Context context;
    List<Items> itemsList;

    public OtherPriceAdatper(Context context, List<Items> itemsList){
        this.context = context;
        this.itemsList = itemsList;
    }
    @NonNull
    @Override
    public OtherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.regular_items,parent,false);
        return new OtherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherHolder holder, int position) {

        final Items items = itemsList.get(position);

        holder.tv_name.setText(items.getName());
        // The express price goes into the tv_normalPrice view and the priority price into
        // tv_priorityPrice; string concatenation renders whatever the getters return as text.
        holder.tv_price.setText("₹ " + items.getExpress());
        holder.tv_priorityprice.setText("₹ " + items.getPriority());

    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    public class OtherHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_price,tv_priorityprice;
        /**
         * Looks up the same ids that PricingAdapter binds, since both adapters inflate
         * regular_items.
         */
        public OtherHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_itemName);
            tv_price = itemView.findViewById(R.id.tv_normalPrice);
            tv_priorityprice = itemView.findViewById(R.id.tv_priorityPrice);

        }
    }
}
