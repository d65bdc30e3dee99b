/*
 * Displays EffectInfo items as image rows whose height follows each item's aspect ratio. When
 * built in selection mode, it lets the user mark items. In selection mode rows are a third of the
 * screen wide; otherwise they are full width. A long press toggles an item's selected flag, its
 * overlay and its place in selectedItems, and reports the change. Once any item is selected, a
 * plain tap toggles too, instead of opening the item through onItemClick.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.layout.EffectInfo;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.utils.ItemActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    public ArrayList<EffectInfo> items;
    /**
     * The adapter leaves this null until the first toggle; onLongClick never creates it when
     * selectionMode is false.
     */
    public ArrayList<EffectInfo> selectedItems;
    private boolean selectionMode;
    private int itemWidth;
    private Context context;
    private ItemActionListener listener;
    private RequestOptions glideOptions;
    private CameraHelper utils;

    public GalleryAdapter(Context context, ArrayList<EffectInfo> items, ItemActionListener listener, boolean selectionMode) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectionMode = selectionMode;
        DisplayMetrics dm = CameraHelper.getInstance().getDisplayMetrics(context);
        // On a 1080 px wide screen, rows are 360 px wide in selection mode and 1080 px otherwise.
        this.itemWidth = selectionMode ? dm.widthPixels / 3 : dm.widthPixels;
        glideOptions =
                new RequestOptions()
                        .placeholder(R.color.transparent)
        ;
        utils = CameraHelper.getInstance();
    }

    private void updateViewAlpha(EffectInfo info, View viewAlpha) {
        viewAlpha.setVisibility(info.selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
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
        EffectInfo info = items.get(position);
        int width = info.width;
        int height = info.height;
        // Width and height are swapped for rotated images
        if (utils.isRotated(info.getName())) {
            width = info.height;
            height = info.width;
        }
        // A width of 0 leaves the container height as it was, whether from the layout or from the
        // last item this recycled row showed.
        if (width != 0) {
            // Height is itemWidth divided by width over height; a 1920 by 1080 image in a 360 px
            // row gets 360 / 1.78, about 202 px.
            holder.cont.getLayoutParams().height = (int) (itemWidth / ((float) width / (float) height));
            holder.cont.setLayoutParams(holder.cont.getLayoutParams());
        }
        (info.getName() != null
                        ? Glide.with(context).load(info.getName())
                        : Glide.with(context).load(info.order))
                .apply(glideOptions)
                .into(holder.imageView);

        // The info object on the container is what onClick passes to the listener and what
        // onLongClick toggles.
        holder.cont.setTag(info);
        // Rebinding restores the overlay from the stored flag, so a recycled row shows its new
        // item's selection, not the previous one's.
        updateViewAlpha(info, holder.viewAlpha);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false));
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView imageView;
        @BindView(R.id.cont)
        View cont;
        @BindView(R.id.view_alpha)
        View viewAlpha;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width is fixed once per holder, while height is set again on every bind.
            cont.getLayoutParams().width = itemWidth;
        }

        @OnClick(R.id.cont)
        protected void onClick(View v) {
            // While a selection is active, a tap toggles the item instead
            if (selectedItems != null && selectedItems.size() > 0) {
                onLongClick(v);
            } else {
                listener.onItemClick(v.getTag());
            }
        }

        @OnLongClick(R.id.cont)
        protected boolean onLongClick(View v) {
            // Outside selection mode the long press is left unconsumed and selectedItems is not
            // touched.
            if (!selectionMode) return false;
            EffectInfo info = (EffectInfo) v.getTag();
            // The flag lives on the EffectInfo itself, so it survives recycling and is read back
            // through updateViewAlpha in bindItem.
            if (info.selected) {
                info.selected = false;
            } else {
                info.selected = true;
            }
            updateViewAlpha(info, viewAlpha);
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            if (info.selected) {
                selectedItems.add(info);
            } else {
                // remove drops the first element equal to info, so the list loses the entry added
                // by the earlier toggle.
                selectedItems.remove(info);
            }
            // The listener is told of the toggled item only after the list has been updated.
            listener.onSelectionChanged(v.getTag());
            return true;
        }
    }
}
