/*
 * Base for screens that lay the selected images out in a frame, let the user pick a frame from a
 * horizontal list, and save the framed view as a JPEG. The image paths come from arguments built
 * by createArguments and are read in onCreate. onViewCreated sets up the list's layout manager.
 * Subclasses call showFrames to fill the list and override onFrameChanged to react to a pick.
 * saveAndFinish captures frameLayout as a bitmap and, depending on returnResult, either hands the
 * file path back to the calling activity or opens DoneFragment; cancelFrameTask resets
 * currentFrame when the fragment is destroyed.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.adapter.LayoutDefAdapter;
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.TorvaLor.PIPEffectCamera.layout.Frame;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class BaseCollageFragment extends Fragment {
    /**
     * The key "SELECTED_IMAGES" must match the one read in onCreate(Bundle).
     */
    public static Bundle createArguments(ArrayList<String> images) {
        Bundle args = new Bundle();
        args.putStringArrayList("SELECTED_IMAGES", images);
        return args;
    }

    protected CameraHelper shareHelper;
    protected ImageFileHelper bitmapHelper;
    protected ArrayList<String> selectedImages;
    protected Frame currentFrame;
    protected FrameLayout frameHolder;
    protected DisplayMetrics displayMetrics;
    protected Point screenSize;
    /**
     * When true, saveAndFinish reports the saved path to the calling activity and finishes instead
     * of opening the result screen.
     */
    protected boolean returnResult;

    /**
     * Lets the frame size frameLayout for screenSize, then returns the layout params as the frame
     * left them.
     */
    protected ViewGroup.LayoutParams fitFrameLayout(Frame frame) {
        frame.applySize(frameLayout, screenSize);
        return frameLayout.getLayoutParams();
    }

    @BindView(R.id.frame)
    protected FrameLayout frameLayout;

    @BindView(R.id.progressBar)
    protected AVLoadingIndicatorView progressBar;

    @BindView(R.id.rvFrames)
    protected RecyclerView rvFrames;

    /**
     * Kept across showFrames calls so the list is rebuilt only when a different frame list object
     * is passed.
     */
    private LayoutDefAdapter frameAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this argument selectedImages stays null.
        if (getArguments() != null && getArguments().containsKey("SELECTED_IMAGES")) {
            selectedImages = getArguments().getStringArrayList("SELECTED_IMAGES");
        }
        shareHelper = CameraHelper.getInstance();
        bitmapHelper = ImageFileHelper.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        displayMetrics = shareHelper.getDisplayMetrics(getActivity());

        // rvFrames is bound as optional, so layouts without the list skip this setup.
        if (rvFrames != null)
            rvFrames.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Hook with no default behaviour; a selection in the frame list calls it with applied set to
     * false.
     */
    protected void onFrameChanged(Frame frame, boolean applied) {
    }

    protected void showFramesFromStart(ArrayList<Frame> frames) {
        showFrames(frames, 0);
    }

    protected void showFrames(ArrayList<Frame> frames, int initSelect) {
        // The list comparison is by identity, so passing the same list object reuses the adapter
        // even if its contents changed. For example, showFrames(list, 2) with five frames marks
        // frame 2 as locked, while a negative or out-of-range initSelect locks nothing.
        if (frameAdapter == null || frames != frameAdapter.layouts) {
            if (initSelect >= 0 && frames.size() > initSelect)
                frames.get(initSelect).locked = true;

            frameAdapter = new LayoutDefAdapter(getActivity(), frames, this, new ItemCallback() {
                @Override
                public void onItemSelected(Object object) {
                    onFrameChanged((Frame) object, false);
                }
            });
        }
        // The selected position is applied only when this adapter is first attached; a later call
        // with the same adapter leaves the current selection alone.
        if (rvFrames != null && rvFrames.getAdapter() != frameAdapter) {
            frameAdapter.setSelectedPosition(initSelect);
            rvFrames.setAdapter(frameAdapter);
        }
    }

    public void saveAndFinish() {
        // A visible progress bar means work is still running, so the tap is ignored.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) return;

        Bitmap resultBitmap = bitmapHelper.captureView(frameLayout);
        if (returnResult) {
            // The caller gets the saved picture's path, and RESULT_OK only when it was written.
            String imagePath = bitmapHelper.saveBitmap(resultBitmap, bitmapHelper.createImageFile(getActivity(), ".jpg").getPath());
            if (imagePath != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("PATH", imagePath);
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
            }
            // The activity finishes whether or not the save succeeded.
            getActivity().finish();
        } else {
            String imagePath = bitmapHelper.createImageFile(getActivity(), ".jpg").getPath();
            imagePath = bitmapHelper.saveBitmap(resultBitmap, imagePath);
            bitmapHelper.notifyMediaScan(getActivity(), imagePath);

            if (imagePath != null) {
                // Open the result screen once the image was written
                ((MainActivity2) getActivity()).startSubActivity(DoneFragment.class.getName(), DoneFragment.createArguments(imagePath));
                ((MainActivity2) getActivity()).showInterstitialAd();
            }
        }
    }

    protected void cancelFrameTask() {
        if (currentFrame != null) {
            currentFrame.reset();
        }
    }

    @Override
    public void onDestroyView() {
        ((MainActivity2) getActivity()).setMenuItemVisible(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Resets any frame still in use before the fragment is torn down.
        cancelFrameTask();
        super.onDestroy();
    }
}
