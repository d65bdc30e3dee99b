/*
 * Shows border images, each a drawable resource id, as rows in a RecyclerView and tracks one
 * selected position. bindItem loads each image with Glide and picks the strong or light outline by
 * comparing the row with selectedPosition. A tap reads the row's position back from its tag,
 * stores it, reports it to the ItemCallback and redraws every row, so the old selection loses its
 * outline.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BordersListAdapter extends RecyclerView.Adapter<BordersListAdapter.ViewHolder> {

    private int[] borders;
    private Context context;
    private ItemCallback listener;
    private RequestOptions glideOptions;
    /**
     * Starts at the int default of 0, so the first row shows as selected before any tap. It holds
     * a position, not a resource id.
     */
    private int selectedPosition;

    public BordersListAdapter(Context context, int[] borders, ItemCallback listener) {
        this.context = context;
        this.borders = borders;
        this.listener = listener;
        glideOptions = new RequestOptions()
                .placeholder(R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return borders.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        int border = borders[position];
        // A value of 0 means "no border"
        (border == 0 ? Glide.with(context).load(R.mipmap.none) : Glide.with(context).load(border)).apply(glideOptions).into(holder.viewColor);
        holder.viewColorSelector.setBackgroundResource(selectedPosition == position ? R.drawable.color_rect_stroke : R.drawable.color_rect_stroke_light);
        // The plain tag holds the resource id itself, which onClick does not read; the listener is
        // given the position instead.
        holder.cont.setTag(borders[position]);
        // The position is kept under a second tag key
        holder.cont.setTag(R.string.action_settings, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_border_image, parent, false));
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewColor)
        ImageView viewColor;
        @BindView(R.id.viewColorSelector)
        View viewColorSelector;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cont)
        protected void onClick(View v) {
            // The position comes from the tag written by the latest bindItem, so a recycled holder
            // reports the row it currently shows.
            selectedPosition = (int) v.getTag(R.string.action_settings);
            listener.onItemSelected(selectedPosition);
            // Rebinding every row is what clears the outline from the previously selected row;
            // only the new position gets color_rect_stroke.
            notifyDataSetChanged();
        }
    }
}
