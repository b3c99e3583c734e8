/*
 * Shows menu entries, each a name and an icon that Glide loads from the model's icon source, and
 * reports taps to an optional listener. The caller supplies the list at construction, and the
 * adapter reads it by position on every bind and count, so changes to it appear only after a
 * notify call. A tap travels from the row view through MenuHolder.onClick to whichever
 * OnItemClickListner was set last.
 */
package com.evviro.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evviro.app.Models.MenuArrModel;
import com.evviro.app.R;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    OnItemClickListner mItemClickListner;
    String number = UtilityOfActivity.PRESSY_MOBILE_NUMBER;
    Context context;
    List<MenuArrModel> menuModelList;

    public MenuAdapter(Context context, List<MenuArrModel> menuModelList){
        this.context = context;
        this.menuModelList = menuModelList;
    }


    /**
     * The field is read at click time, so a listener set after rows already exist still receives
     * their taps, and passing null silences clicks.
     */
    public void SetOnItemClickListener(final OnItemClickListner itemClickListner) {
        this.mItemClickListner = itemClickListner;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_items,parent,false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuAdapter.MenuHolder holder, int position) {
        final MenuArrModel menuModel = menuModelList.get(position);

        holder.tv_menu_name.setText(menuModel.getName());

        // The placeholder shows while loading, and the same drawable replaces a failed load; a
        // tenth-size thumbnail is drawn first, and both the source and resized images are kept in
        // the disk cache.
        Glide.with(context)
                .load(menuModel.getIcon())
                .error(R.drawable.default_placeholder)
                .placeholder(R.drawable.default_placeholder)
                .crossFade()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .animate(android.R.anim.fade_in)
                .into(holder.ic_menu_icon);

    }

    @Override
    public int getItemCount() {
        return menuModelList.size();
    }

    public class MenuHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
            CardView card_item;
            TextView tv_menu_name;
            ImageView ic_menu_icon;
        public MenuHolder(@NonNull View itemView) {
            super(itemView);
            card_item = itemView.findViewById(R.id.card_item);
            tv_menu_name = itemView.findViewById(R.id.tv_menu_name);
            ic_menu_icon = itemView.findViewById(R.id.ic_menu_icon);
            // The whole row is clickable, not only the card or the icon.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if(mItemClickListner != null){
                mItemClickListner.onItemClick(v,getPosition());
            }

        }
    }

    public interface OnItemClickListner{
        void onItemClick(View view, int position);
    }
}
