/*
 * Lists Frame layouts as thumbnails, asking each Frame to load itself into the row's image view at
 * a size taken from the dp85 dimension. A tap hands the tapped Frame to the ItemCallback. It then
 * makes that row the selected one and rebinds every row, so the accent frame moves to it.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.layout.Frame;
import com.TorvaLor.PIPEffectCamera.ui.BaseCollageFragment;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;

import java.util.ArrayList;

public class LayoutDefAdapter extends RecyclerView.Adapter {
    public ArrayList<Frame> layouts;
    private Context context;
    private int selectedPosition;
    private int itemSize;
    private BaseCollageFragment fragment;
    private ItemCallback listener;

    public LayoutDefAdapter(Context context, ArrayList<Frame> layouts, BaseCollageFragment fragment, ItemCallback listener) {
        this.context = context;
        this.layouts = layouts;
        this.listener = listener;
        // Computed once from resources; getDimension returns pixels as a float, truncated here to
        // an int.
        itemSize = (int)context.getResources().getDimension(R.dimen.dp85);
        this.fragment = fragment;

    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return inflateViewHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {

        Frame frameLayout = layouts.get(position);
        frameLayout.loadInto(holder.imageView, context, itemSize);
        // Always sets one of two backgrounds, so recycled rows drop an old highlight.
        holder.imageView.setBackgroundResource(selectedPosition == position ?
                R.drawable.color_rect_stroke_color_accent :
                R.drawable.color_rect_stroke_light);
        // The plain tag carries the Frame itself, which is what the listener receives.
        holder.frame.setTag(frameLayout);
        // the position is kept under a second tag key for the click handler
        holder.frame.setTag(R.string.action_settings, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_def, parent, false);
        return new ViewHolder(row);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value. Rows show the new highlight once they are rebound, for example
        // after the caller notifies the adapter or after the next tap.
        this.selectedPosition = selectedPosition;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view_image_select)
        ImageView imageView;

        @BindView(R.id.frame)
        FrameLayout frame;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Fit rather than crop keeps the whole layout thumbnail visible inside the row.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            listener.onItemSelected(view.getTag());

            // The selection moves only after the listener has run, and then all rows are rebound.
            selectedPosition = (Integer) view.getTag(R.string.action_settings);
            notifyDataSetChanged();
        }
    }

}
