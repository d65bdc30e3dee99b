/*
 * Lists the colors of the rainbow integer array resource as tappable swatches and remembers which
 * one is selected. Each bound row tints its swatch background with its color and picks the strong
 * or light circular outline by comparing the row with selectedPosition. A tap sends the color
 * value, not the position, to the ItemCallback. It then records the row's position and redraws
 * every row to move the outline.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;

public class ColorsListAdapter extends RecyclerView.Adapter<ColorsListAdapter.ViewHolder> {

    /**
     * Position of the outlined swatch; 0 outlines the first color until the user taps another.
     */
    private int selectedPosition = 0;
    private Context context;
    private ItemCallback listener;
    private int[] colors;

    public ColorsListAdapter(Context context, ItemCallback listener) {
        this.context = context;
        this.colors = context.getResources().getIntArray(R.array.rainbow);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.length;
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
        int color = colors[position];
        // SRC mode draws the item's color in place of the background drawable's own color.
        holder.viewColor.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        holder.viewColorSelector.setBackgroundResource(selectedPosition == position ? R.drawable.color_cicle_stroke : R.drawable.color_cicle_stroke_light);
        holder.cont.setTag(colors[position]);
        // The position is kept under a second tag key
        holder.cont.setTag(R.string.action_settings, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color, parent, false));
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewColor)
        View viewColor;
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
            // getTag() here is the boxed color int set in bindItem, so listeners receive an
            // Integer color rather than a position.
            listener.onItemSelected(v.getTag());
            selectedPosition = (int) v.getTag(R.string.action_settings);
            // Redrawing all rows moves the outline from the old selection to the new one.
            notifyDataSetChanged();
        }
    }
}
