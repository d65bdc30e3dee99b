/*
 * Feeds a RecyclerView grid of square category tiles, one per entry of icons, loading each
 * drawable with Glide. Every tile sends its taps to the single listener given to the constructor.
 * That listener tells the tiles apart by the Integer position stored as each tile's tag.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter {

    public int selectedPosition = 0;
    /**
     * Drawable resource ids, one per tile. Its length is the item count, so a null array fails as
     * soon as the constructor calls getItemCount.
     */
    public Integer[] icons;

    Activity activity;
    private boolean[] checked;
    ArrayList<String> categoryNames = new ArrayList<String>();
    private View.OnClickListener clickListener;

    public CategoryListAdapter(Activity activity, Integer[] icons, View.OnClickListener clickListener) {
        this.activity = activity;
        this.icons = icons;
        // Sized from getItemCount, so this line has to follow the icons assignment above.
        checked = new boolean[getItemCount()];
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return inflateViewHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        bindCategory(holder, position);

    }

    public void bindCategory(CategoryViewHolder holder, int position) {

        // each cell is half the screen width and square
        int sizeToUse = ImageFileHelper.getInstance().getScreenWidth(activity) / 2;
        // For a 1080-pixel-wide screen both sides become 540. The layout params are changed in
        // place before the image load starts.
        holder.container.getLayoutParams().width = sizeToUse;
        holder.container.getLayoutParams().height = sizeToUse;

        Glide.with(activity)
                .load(icons[position])
                .into(holder.thumb);
        // The listener from the constructor is shared by all tiles, so this position tag is the
        // only way it can tell which tile was tapped.
        holder.root.setTag(position);
        holder.root.setOnClickListener(clickListener);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public CategoryViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_frame_cat_list, parent, false);
        CategoryViewHolder groupViewHolder = new CategoryViewHolder(row);
        // The row takes the view type being created, its position, as its id.
        row.setId(position);
        // Turns off focus on the RecyclerView itself each time a row is created.
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return groupViewHolder;
    }
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb, icon;
        TextView name, number;
        LinearLayout container;
        View root;

        public CategoryViewHolder(View v) {
            super(v);
            this.root = v;
            thumb = v.findViewById(R.id.iv_sticker);
            icon = v.findViewById(R.id.icon);
            container = v.findViewById(R.id.ll_sticker);
            name = v.findViewById(R.id.mCat);
            number = v.findViewById(R.id.mCatNo);
        }
    }

}
