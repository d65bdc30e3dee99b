/*
 * Lists EffectItem filters as thumbnail rows with a name, marking the row at selectedPosition with
 * the accent color. A tap first checks the shared loading indicator and the reselect rule. It then
 * moves the selection and rebinds every row. Finally it reports the chosen EffectItem to the
 * ItemCallback.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.effect.EffectItem;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.wang.avi.AVLoadingIndicatorView;

public class FilterListAdapter extends RecyclerView.Adapter {
    public boolean allowReselect;
    /**
     * Read in the FilterViewHolder constructor, so it only affects rows created after it is set;
     * rows already built keep their text color.
     */
    public boolean useDarkText;
    private EffectItem[] filters;
    private Context context;
    private int selectedPosition = 0;
    private ItemCallback listener;
    private AVLoadingIndicatorView loadingIndicator;

    public FilterListAdapter(Context context, AVLoadingIndicatorView loadingIndicator, EffectItem[] filters, ItemCallback clickListener) {
        this.filters = filters;
        this.context = context;
        this.listener = clickListener;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public int getItemCount() {
        // A null filters array shows an empty list instead of failing.
        return filters == null ? 0 : filters.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return inflateViewHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        bindItem(holder, position);
    }


    public void bindItem(FilterViewHolder holder, final int position) {
        final EffectItem item = filters[position];
        holder.thumb.setImageResource(item.id);
        holder.name.setText(item.name);
        // A background resource of 0 clears the highlight, which recycled rows need when they are
        // bound to a position other than the selected one.
        holder.selectedIndicator.setBackgroundResource(position == selectedPosition ? R.color.colorAccent : 0);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore clicks while a filter is being applied
                if (loadingIndicator.getVisibility() == View.VISIBLE) return;
                // Tapping the current row does nothing unless allowReselect is set; in that case
                // the listener is told again about the same item.
                if (selectedPosition == position && !allowReselect) return;
                // The selection is stored before the listener runs, so the callback already finds
                // the new selectedPosition.
                setSelectedPosition(position);
                listener.onItemSelected(item);
            }
        });

    }

    public FilterViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View row = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        return new FilterViewHolder(row);
    }

    public void setSelectedPosition(int selectedPosition) {
        // notifyDataSetChanged rebinds all rows, so the old highlight is cleared and the new one
        // drawn. Callers can use this to mark a row without the listener being called.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumb;
        private TextView name;
        private FrameLayout root;
        private View selectedIndicator;


        public FilterViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.filter_thumb_image);
            name = view.findViewById(R.id.filter_thumb_name);
            root = view.findViewById(R.id.filter_root);
            selectedIndicator = view.findViewById(R.id.filter_thumb_selected);

            if (useDarkText) name.setTextColor(Color.BLACK);

        }
    }
}
