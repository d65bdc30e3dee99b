/*
 * Shows frames as grid cells sized for two per screen width, each preview loaded with Glide. The
 * constructor works out the cell size once from the screen width. bindItem sizes each image to
 * that width and to the frame's aspect ratio, shows a progress bar while a frame is part-way or
 * selected, and marks frames whose url is remote. A tap hands the Frame object stored in the row's
 * tag to the ItemCallback.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.layout.Frame;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class FramesListFromServerAdapter extends RecyclerView.Adapter<FramesListFromServerAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter reads this public list directly on every count and bind, so whoever changes it
     * has to notify the adapter for rows to update.
     */
    public ArrayList<Frame> frames;
    private ItemCallback listener;
    private RequestOptions glideOptions;
    private CameraHelper utils;
    private int padding;
    private int itemSize;


    public FramesListFromServerAdapter(Context context, ArrayList<Frame> frames, ItemCallback listener) {
        this.context = context;
        this.frames = frames;
        this.listener = listener;

        utils = CameraHelper.getInstance();

        DisplayMetrics dm = utils.getDisplayMetrics(context);
        padding = utils.dpToPx(context, 10.0F);
        // Two columns, each reduced by the padding on both sides
        itemSize = dm.widthPixels / 2;
        // If dpToPx gives 30 px for the padding on a 1080 px wide screen, itemSize is 540 - 60 =
        // 480 px.
        itemSize -= (padding * 2);
        // Glide is asked for images of itemSize by itemSize, whatever the frame's own dimensions.
        glideOptions =
                new RequestOptions()
                        .override(itemSize,itemSize)
                        .placeholder(R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return frames.size();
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
        Frame frame = frames.get(position);
        float ratio = frame.width / frame.height;
        holder.imageView.getLayoutParams().width = itemSize;
        // Height follows the frame's ratio at the fixed width; for example, a ratio of 0.5 turns
        // 480 px wide into 960 px tall.
        holder.imageView.getLayoutParams().height = (int) (holder.imageView.getLayoutParams().width / ratio);

        // A remote or missing url is loaded as it is; any other url is a drawable resource id.
        (frame.url == null || frame.url.startsWith("http") ? Glide.with(context).load(frame.url) : Glide.with(context).load(Integer.parseInt(frame.url)))
                .apply(glideOptions)
                .into(holder.imageView);

        // The Frame object is stored on the clickable FrameLayout, so onClick can hand that same
        // object to the listener.
        holder.frame.setTag(frame);

        // An index strictly between 0 and 100 shows the bar, as does a selected frame; an index of
        // 0 or less, or 100 or more, hides it unless the frame is selected.
        if((frame.index < 100 && frame.index > 0) || frame.selected){
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }

        // The marker appears only for urls starting with http, the same test that picks the remote
        // load above.
        if(frame.url != null && frame.url.startsWith("http")){
            holder.viewServer.setVisibility(View.VISIBLE);
        } else {
            holder.viewServer.setVisibility(View.GONE);
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_frame_from_server, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_image_select)
        ImageView imageView;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.frame)
        FrameLayout frame;
        @BindView(R.id.viewServer)
        View viewServer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width and height are set in code here, so the layout file's sizes for the frame view
            // do not apply.
            frame.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            frame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            frame.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        @OnClick(R.id.frame)
        protected void onClick(View v) {
            // With a null listener, taps do nothing.
            if(listener != null){
                Frame frame = (Frame) v.getTag();
                listener.onItemSelected(frame);
            }
        }
    }
}
