package com.TorvaLor.PIPEffectCamera.ui;

import android.os.Bundle;
import android.support.v4.app.g;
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
import com.TorvaLor.PIPEffectCamera.helper.CameraHelper;
import com.TorvaLor.PIPEffectCamera.helper.ItemCallback;

/**
 * One page of stickers: a four-column grid built from the drawable ids passed to newInstance, plus
 * a sample image and a back button.
 */
public class StickerFrag extends g {
    protected CameraHelper repository;
    private int[] stickerList;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    private StickerAdapter adapter;
    @BindView(R.id.ivSample1)
    ImageView ivSample1;
    private int sampleRes;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * The keys "list" and "sample1" must match the ones read back in the one-argument a override.
     */
    public static g newInstance(int[] _list, int _sample1) {
        Bundle args = new Bundle();
        args.putIntArray("list", _list);
        args.putInt("sample1", _sample1);
        StickerFrag fragment = new StickerFrag();
        fragment.g(args);
        return fragment;
    }
    /**
     * With no "list" argument, no adapter is set and the grid stays empty.
     */
    private void initAdapter() {
        if(stickerList!=null) {
            adapter = new StickerAdapter(m(), stickerList, new ItemCallback() {
                @Override
                public void onSelect(Object object) {
                    // The adapter must report an Integer here; any other type throws
                    // ClassCastException, and null throws NullPointerException.
                    int item = (int) object;
                    // the selected sticker is added by the parent fragment
                    if(r() instanceof StickerParentFrag)
                        ((StickerParentFrag)r()).addDrawableSticker(item);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_sticker, container, false);
        // Binding must come before any use of the @BindView fields, which stay null until then.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        repository = CameraHelper.getInstance();
        // getIntArray gives null when "list" is absent, which initAdapter tolerates; getInt gives
        // 0 when "sample1" is absent.
        this.stickerList = i().getIntArray("list");
        this.sampleRes = i().getInt("sample1");
    }
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The grid is configured here because recyclerView is bound only once the view has been
        // created.
        recyclerView.setLayoutManager(new GridLayoutManager(m(), 4));
        initAdapter();
        ivSample1.setImageResource(sampleRes);
    }
    @OnClick({R.id.ivBack})
    void onClick(View v) {
        // Only ivBack is wired to this handler; the id check keeps other views from triggering
        // back.
        if(v.getId()==R.id.ivBack)
            m().onBackPressed();
    }
}
