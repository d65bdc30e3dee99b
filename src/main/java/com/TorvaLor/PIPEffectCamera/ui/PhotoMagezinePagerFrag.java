/*
 * Lists frame layouts in a tabbed pager, one tab per category, and carries a chosen frame through
 * a photo pick into the magazine editor. onCreate fetches the CameraHelper, onCreateView inflates
 * and binds the layout, and onViewCreated builds the pager and its styled tabs. A frame choice
 * arrives through selectFrame, which stores it and asks MainActivity to handle the action.
 * pickPhotos opens the Matisse picker sized by the stored frame's count, and onActivityResult
 * turns the returned URIs into file paths for openPhotos, which shows PhotoMagezineFrag with those
 * paths and the stored frame.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.TorvaLor.PIPEffectCamera.adapter.FramesPagerAdapter;
import com.TorvaLor.PIPEffectCamera.layout.Frame;
import com.TorvaLor.PIPEffectCamera.layout.StickerData;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PhotoMagezinePagerFrag extends Fragment {
    /**
     * Created once per fragment instance and handed to each new pager, so the adapter outlives a
     * destroyed and recreated view.
     */
    private FramesPagerAdapter framesAdapter;

    @BindView(R.id.fabBack)
    ImageView fabBack;
    @BindView(R.id.fabDone)
    ImageView fabDone;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.vpFrames)
    ViewPager vpFrames;
    @BindView(R.id.tlFramesCat)
    TabLayout tlFramesCat;

    /**
     * Color resource ids, not colors; styleTab resolves them against the activity each time a tab
     * is styled.
     */
    protected final int accentColorRes = R.color.colorAccent;
    protected final int blackColorRes = R.color.black;

    private CameraHelper cameraHelper;

    private void setTabTextColor(TabLayout.Tab tab, int color) {
        // getCustomView() returns null until populateTabs installs a row_sticker_cat view, so this
        // must only run on tabs that populateTabs has already processed.
        TextView tabText = tab.getCustomView().findViewById(R.id.tvTab);
        tabText.setTextColor(color);
    }

    private void styleTab(boolean enabled, TabLayout.Tab tab) {
        int color;
        if (enabled) {
            color = ContextCompat.getColor(getActivity(), accentColorRes);
        } else {
            color = ContextCompat.getColor(getActivity(), blackColorRes);
        }
        setTabTextColor(tab, color);
    }

    private void setupViewPager() {
        if (framesAdapter == null) {
            framesAdapter = new FramesPagerAdapter(getChildFragmentManager(), getActivity());
        }
        vpFrames.setAdapter(framesAdapter);
        // setupWithViewPager creates one plain tab per adapter page, so populateTabs has to run
        // after it to replace each tab's look.
        tlFramesCat.setupWithViewPager(vpFrames);
        populateTabs();
        tlFramesCat.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting or reselecting a tab shows the pager again if it is not visible, so a
                // tab tap always reveals the frames.
                if (vpFrames.getVisibility() != View.VISIBLE) {
                    vpFrames.setVisibility(View.VISIBLE);
                }
                styleTab(true, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (vpFrames.getVisibility() != View.VISIBLE) {
                    vpFrames.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void populateTabs() {
        // cameraHelper comes from onCreate, which runs before the view exists, so it is already set
        // here.
        cameraHelper.init(getActivity());
        cameraHelper.setActionBarElevation(getActivity(), 2.0f);
        // one custom tab per frame category
        for (int i = 0; i < 7; i++) {
            // Assumes the adapter yields at least seven pages and StickerData has at least seven
            // icons and names; getTabAt returns null for an index past the last tab.
            TabLayout.Tab tab = tlFramesCat.getTabAt(i);
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.row_sticker_cat, null);
            ImageView tabIcon = tabView.findViewById(R.id.ivTab);
            TextView tabText = tabView.findViewById(R.id.tvTab);
            tab.setCustomView(tabView);
            tabIcon.setImageResource(StickerData.frameIdList[i]);
            tabText.setText(StickerData.categoryNames[i]);
            if (i == 0) {
                // This select() happens before the selection listener is registered in
                // setupViewPager, so the first tab's accent color is applied directly here.
                tab.select();
                styleTab(true, tab);
            } else {
                styleTab(false, tab);
            }
        }
    }
    private Frame selectedFrame;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Turns the host's ad on; any host that is not MainActivity is cast to SubActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisibility(true);
        } else {
            ((SubActivity) getActivity()).setAdVisible(true);
        }
        View view = inflater.inflate(R.layout.frag_photo_mag_pager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraHelper = CameraHelper.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fabBack.setImageResource(R.mipmap.back);
        fabDone.setImageResource(R.mipmap.done1);
        tvTitle.setText(R.string.library);

        // The done button starts hidden; onClick would treat it exactly like back anyway.
        fabDone.setVisibility(View.GONE);
        setupViewPager();
        // Adds an overscroll bounce effect to the pager's edges.
        OverScrollDecoratorHelper.setUpOverScroll(vpFrames);
    }
    /**
     * openPhotos and pickPhotos both read selectedFrame, so this must be called before either
     * of them.
     */
    public void selectFrame(Frame frame){
        selectedFrame =  frame;
        // only MainActivity has the picker; in SubActivity the tap does nothing
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).handleAction("MAGEZINE");
    }
    // The picker started by pickPhotos answers with request code 23: its photos open the frame.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: any request-23 reply with a non-null intent is used, and
        // the paths keep the order of the returned URIs.
        if (requestCode == 23 && data != null) {
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : Matisse.obtainResult(data))
                paths.add(ImageFileHelper.getInstance().getPathFromUri(getActivity(), uri));
            openPhotos(paths);
        }
    }

    /**
     * The host must be a MainActivity2. It opens PhotoMagezineFrag with arguments built from the
     * paths, the frame stored by selectFrame, and 0.
     */
    public void openPhotos(ArrayList<String> photoList){
        ((MainActivity2)getActivity()).showFragmentSlide(PhotoMagezineFrag.class.getName(), HomeFrag.class.getName(), PhotoMagezineFrag.createArguments(photoList, selectedFrame, 0));
    }


    /**
     * Passes the frame's photo count as the first argument; the third argument is false only when
     * the frame holds a single photo.
     */
    public void pickPhotos() {
      ((MainActivity)getActivity()).startMatisse(selectedFrame.count, true, selectedFrame.count!=1);
    }

    @OnClick({R.id.fabBack, R.id.fabDone})
    void onClick(View view) {
        // Both buttons leave the screen the same way, through the activity's back handling.
        switch (view.getId()) {
            case R.id.fabDone:
            case R.id.fabBack:
                getActivity().onBackPressed();
                break;
        }
    }
}
