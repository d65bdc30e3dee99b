/*
 * Shows image tiles from a list of Integer resource ids, loading each with Glide. A tap reports
 * the tile's Integer entry to the ItemCallback. It then stores the tile's position as the new
 * selection and rebinds every row. The position reaches the click handler through a second view
 * tag.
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

import java.util.List;

/**
 * Shows each entry of images as a tile. The tile at selectedPosition gets color_rect_stroke and
 * every other tile gets color_rect_stroke_light.
 */
public class ImagesListAdapter extends RecyclerView.Adapter {

    private List<Integer> images;
    private Context context;
    /**
     * Starts at 0, so the first tile is framed until one is tapped.
     */
    private int selectedPosition;
    private RequestOptions requestOptions;
    /**
     * Loaded in place of any entry equal to 0.
     */
    private String placeholderUrl;
    private ItemCallback listener;

    public ImagesListAdapter(Context context, List<Integer> images, String placeholderUrl, ItemCallback listener) {
        this.context = context;
        this.images = images;
        this.placeholderUrl = placeholderUrl;
        this.listener = listener;
        requestOptions = new RequestOptions()
                .placeholder(R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return images.size();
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
        int image = images.get(position);
        // an entry of 0 shows the image from placeholderUrl instead of a resource
        (image == 0 ? Glide.with(context).load(placeholderUrl) : Glide.with(context).load(image))
                .apply(requestOptions)
                .into(holder.viewColor);
        // Both branches set a background, so a recycled row never keeps the frame of a tile it
        // showed before.
        holder.viewColorSelector.setBackgroundResource(selectedPosition == position ?
                R.drawable.color_rect_stroke :
                R.drawable.color_rect_stroke_light);
        // The plain tag holds the Integer entry, which is what the listener receives on a tap,
        // including 0 for the placeholder tile.
        holder.cont.setTag(images.get(position));
        // the position is kept under a second tag key for the click handler
        holder.cont.setTag(R.string.action_settings, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_texture_image, parent, false);
        return new ViewHolder(row);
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
            // Set once when the holder is created, since every tile crops its image to fill the
            // view.
            viewColor.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            // The listener runs before the selection moves, so it is called even when the tapped
            // tile is already selected.
            listener.onItemSelected(view.getTag());

            // Reads the position tag set in bindItem. notifyDataSetChanged then redraws every
            // frame, moving the highlight from the old tile to this one.
            selectedPosition = (Integer) view.getTag(R.string.action_settings);
            notifyDataSetChanged();
        }
    }
}
