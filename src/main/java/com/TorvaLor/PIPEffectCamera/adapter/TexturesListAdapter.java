/*
 * Shows the background textures from StickerData.backgrounds as tiles, framing the selected one. A
 * tap sends the tile's texture id to the ItemCallback. It then takes the position from a second
 * tag, makes it the selection and rebinds every row.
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
import com.TorvaLor.PIPEffectCamera.layout.StickerData;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class TexturesListAdapter extends RecyclerView.Adapter {

    private Integer[] textures;
    private Context context;
    /**
     * Starts at 0, so the first texture is framed until a tap.
     */
    private int selectedPosition = 0;
    private ItemCallback listener;
    private RequestOptions requestOptions;

    public TexturesListAdapter(Context context, ItemCallback listener) {
        this.context = context;
        // The texture list comes from StickerData rather than the caller, so every instance shows
        // the same tiles.
        this.textures = StickerData.backgrounds;
        this.listener = listener;
        requestOptions = new RequestOptions()
                .placeholder(R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return textures.length;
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
        int id = textures[position];
        Glide.with(context).load(id).apply(requestOptions).into(holder.viewColor);
        // Setting one of the two strokes on every bind keeps recycled rows from showing a stale
        // frame.
        holder.viewColorSelector.setBackgroundResource(selectedPosition == position ?
                R.drawable.color_rect_stroke :
                R.drawable.color_rect_stroke_light);
        // The plain tag is the texture resource id, which is the value the listener receives.
        holder.cont.setTag(textures[position]);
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
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            // The listener is called even when the tapped tile is already selected.
            listener.onItemSelected(view.getTag());

            selectedPosition = (Integer) view.getTag(R.string.action_settings);
            // Rebinds every row, so the frame leaves the old tile and appears on the new one.
            notifyDataSetChanged();
        }
    }

}
