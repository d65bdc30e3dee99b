/*
 * Shows one category of stickers as a four-column grid and passes the tapped sticker's resource id
 * up to its parent StickerParentFrag, which places it. The sticker ids and a sample image resource
 * arrive in the arguments Bundle built by newInstance. onCreate reads them, and onViewCreated
 * applies them once ButterKnife has bound the views in onCreateView. The back image forwards to
 * the activity's back handling.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.adapter.StickerAdapter;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;

public class StickerFrag extends Fragment {
    protected CameraHelper cameraHelper;
    /**
     * Null when the arguments hold no "list" array, in which case the adapter is never created.
     */
    private int[] stickerList;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    private StickerAdapter adapter;
    @BindView(R.id.ivSample1)
    ImageView ivSample1;
    /**
     * Drawable resource shown in ivSample1; Bundle.getInt yields 0 when "sample1" is absent.
     */
    private int sampleRes;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * The keys "list" and "sample1" must match the ones read back in onCreate.
     */
    public static Fragment newInstance(int[] stickerIds, int sampleRes) {
        Bundle args = new Bundle();
        args.putIntArray("list", stickerIds);
        args.putInt("sample1", sampleRes);
        StickerFrag fragment = new StickerFrag();
        fragment.setArguments(args);
        return fragment;
    }
    private void initAdapter() {
        // With no sticker ids the grid gets no adapter and shows nothing.
        if(stickerList!=null) {
            adapter = new StickerAdapter(getActivity(), stickerList, new ItemCallback() {
                @Override
                public void onItemSelected(Object object) {
                    // The adapter must pass an Integer here, because unboxing any other object
                    // throws.
                    int item = (int) object;
                    // the selected sticker is added by the parent fragment
                    if(getParentFragment() instanceof StickerParentFrag)
                        ((StickerParentFrag)getParentFragment()).addDrawableSticker(item);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_sticker, container, false);
        // Binding here fills the @BindView fields that onViewCreated uses next.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraHelper = CameraHelper.getInstance();
        // The fragment must have been built by newInstance, since only that sets the arguments
        // read here.
        this.stickerList = getArguments().getIntArray("list");
        this.sampleRes = getArguments().getInt("sample1");
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // initAdapter needs the bound recyclerView, so it runs here rather than in onCreate, where
        // the list is read.
        initAdapter();
        ivSample1.setImageResource(sampleRes);
    }
    @OnClick({R.id.ivBack})
    void onClick(View v) {
        if(v.getId()==R.id.ivBack)
            getActivity().onBackPressed();
    }
}
