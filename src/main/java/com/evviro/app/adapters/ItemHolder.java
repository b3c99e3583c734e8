package com.evviro.app.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evviro.app.Models.OrderModel;

// View holder for item rows in an order list.
public class ItemHolder extends RecyclerView.ViewHolder {
    private final String TAG = ItemHolder.class.getSimpleName();

    /**
     * Wraps the given row view; RecyclerView reuses it for other item rows while scrolling.
     */
    public ItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(OrderModel listModel) {}
}
