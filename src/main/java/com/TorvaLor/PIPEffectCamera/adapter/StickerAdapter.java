/*
 * Fills a grid with sticker drawables from stickerIds, each in a square frame. The frame's side
 * and padding are converted from dp through CameraHelper in the constructor. Glide loads each
 * drawable at that fixed size. The frame's tag carries the drawable id, which the click handler
 * reads back.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Grid of sticker drawables with no selection state. A tap reports the drawable resource id
 * through onItemSelected.
 */
public class StickerAdapter extends RecyclerView.Adapter {

    public int[] stickerIds;
    private int padding, stickerSize;
    private Context context;
    private boolean cropToFill = false;
    private ItemCallback listener;
    private RequestOptions requestOptions;

    public StickerAdapter(Context context, int[] stickerIds, ItemCallback listener) {
        this.context = context;
        this.listener = listener;

        this.stickerIds = stickerIds;

        CameraHelper cameraHelper = CameraHelper.getInstance();
        // init runs before the dpToPx calls below that use the same helper.
        cameraHelper.init(context);
        padding = cameraHelper.dpToPx(context, 10f);
        stickerSize = cameraHelper.dpToPx(context, 80f);
        // override makes Glide decode every sticker at the frame's size instead of the drawable's
        // own size.
        requestOptions = new RequestOptions()
                .override(stickerSize, stickerSize)
                .placeholder(R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return stickerIds.length;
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

        // Both branches set scale type and padding, since a recycled row may have been bound in
        // the other mode.
        if (cropToFill) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setPadding(0, 0, 0, 0);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.imageView.setPadding(padding, padding, padding, padding);
        }

        int stickerId = stickerIds[position];
        Glide.with(context).load(stickerId).apply(requestOptions).into(holder.imageView);
        // Stored as a boxed Integer; onClick unboxes it back to an int.
        holder.frame.setTag(stickerId);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false);
        return new ViewHolder(row);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_image_select)
        ImageView imageView;

        @BindView(R.id.frame)
        RelativeLayout frame;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Sizing here, after ButterKnife.bind, uses stickerSize from the adapter constructor.
            // That value is always set, because holders can only be created once the adapter
            // exists.
            frame.getLayoutParams().height = stickerSize;
            frame.getLayoutParams().width = stickerSize;

        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            // Relies on bindItem having set the tag on this frame.
            int id = (int) view.getTag();
            listener.onItemSelected(id);
        }
    }
}
