/*
 * Feeds a ViewPager with one page per EffectInfo. instantiateItem inflates row_photo_view, has
 * Glide load the item's name into its ImageView, adds the page to the container and returns the
 * view itself as the page key. isViewFromObject compares that key by identity, and destroyItem
 * removes it. Every page's image shares the one click listener passed in, and images with a side
 * of 4096 or more load with a reduced size multiplier.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.layout.EffectInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private ArrayList<EffectInfo> items;
    private LayoutInflater inflater;
    private Context context;
    private View.OnClickListener clickListener;

    public PhotoPagerAdapter(Context context, ArrayList<EffectInfo> items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and re-creates
        // all live pages and picks up changes in items, at the cost of loading their images again.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.row_photo_view, container, false);
        ImageView imageView = ButterKnife.findById(view, R.id.imageView);

        EffectInfo item = items.get(position);
        RequestOptions options;
        // Example: a 5000 x 3000 image gives size 5000. At 0.9 that is 4500, still too large; at
        // about 0.8 it is about 4000, below 4096, so Glide is asked for roughly 0.8 of the target
        // size.
        if (item.width >= 4096 || item.height >= 4096) {
            float size = Math.max(item.width, item.height);
            // find a scale for width < 4096 and height < 4096
            float scale = 1;
            for (float i = 0.9f; i > 0; i -= 0.1f) {
                if (size * i < 4096) {
                    scale = i;
                    break;
                }
            }
            options = new RequestOptions().placeholder(R.color.transparent).sizeMultiplier(scale);
        } else {
            options = new RequestOptions().placeholder(R.color.transparent);
        }
        Glide.with(context).load(item.getName()).apply(options).into(imageView);

        // The pager expects instantiateItem to attach the view itself; without this the page stays
        // blank.
        container.addView(view);
        imageView.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

}
