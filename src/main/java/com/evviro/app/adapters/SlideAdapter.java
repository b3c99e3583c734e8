/*
 * Feeds a ViewPager with one page per image URL, each page an inflated slide_layout whose
 * ImageView Glide fills. instantiateItem adds the page to the container and returns the view
 * itself as the page key, which is why isViewFromObject compares by identity and destroyItem can
 * remove that same object.
 */
package com.evviro.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evviro.app.R;

import java.util.List;

public class SlideAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<String> images_list;

    public SlideAdapter(Context context, List<String> images_list) {
        this.context = context;
        this.images_list = images_list;
    }

    @Override
    public int getCount() {
        return images_list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are the inflated slide_layout roots, returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is fetched again on every call, and the field keeps it only for this use.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.slide_layout, container, false);
        ImageView imageView = itemView.findViewById(R.id.img_view);
        String img_url = images_list.get(position);

        Glide.with(context)
                .load(img_url)
                .error(R.drawable.default_placeholder)
                .placeholder(R.drawable.default_placeholder)
                .crossFade()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .animate(android.R.anim.fade_in)
                .into(imageView);

        // The page was inflated with attachToRoot false, so it must be added here for the pager to
        // show it.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires slide_layout's root to be a FrameLayout; any other root type throws
        // ClassCastException when a page is destroyed.
        container.removeView((FrameLayout) object);
    }

}
