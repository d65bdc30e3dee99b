/*
 * Home screen where the user chooses a layout mode (grid, frames from StickerData.categoriesA, or
 * frames from categoriesB) from a two-column list, then gets routed to the matching editor with
 * the photos chosen in the picker. Taps enter through onClick, which drops them while
 * clickGuard.locked is set, and go on to handleClick. handleClick wraps its work in
 * clickGuard.guard; it sets FrameMode.current, highlights the chosen button and swaps the list's
 * adapter. Taps on list items record gridSelection, or selectedFrame and frameIndex, and call
 * MainActivity.handleAction. onActivityResult then opens EditFrag, PhotoGridFrag or
 * PhotoMagezineFrag from the picker or camera result.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.TorvaLor.PIPEffectCamera.adapter.CategoryListAdapter;
import com.TorvaLor.PIPEffectCamera.adapter.FramesListFromServerAdapter;
import com.TorvaLor.PIPEffectCamera.layout.Frame;
import com.TorvaLor.PIPEffectCamera.layout.StickerData;
import com.TorvaLor.PIPEffectCamera.utils.ClickGuard;
import com.TorvaLor.PIPEffectCamera.utils.FrameLists;
import com.TorvaLor.PIPEffectCamera.utils.FrameMode;
import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class HomeFrag extends Fragment {

    ImageFileHelper mediaHelper;
    private List<Uri> selectedUris;
    /**
     * Set by taps in either frames list and passed, with frameIndex, to PhotoMagezineFrag in
     * onActivityResult.
     */
    public Frame selectedFrame;
    /**
     * selectedPosition is sent as "position" to PhotoGridFrag.
     */
    public int frameIndex, selectedPosition = 0;
    public int gridSelection = 0, frameSelection = 0;
    private ClickGuard clickGuard;
    @BindView(R.id.btnGrid)
    ImageView btnGrid;
    @BindView(R.id.btnFrames)
    ImageView btnFrames;
    @BindView(R.id.mPrivacyPolicy)
    FloatingActionButton mPrivacyPolicy;
    @BindView(R.id.mCustomFrameList)
    RecyclerView mCustomFrameList;
    @BindView(R.id.mMixFrame)
    ImageView mMixFrame;
    @BindView(R.id.mView3)
    RelativeLayout mView3;
    @BindView(R.id.fabBack)
    ImageView fabBack;
    @BindView(R.id.fabDone)
    ImageView fabDone;

    private Toast toast;
    private Handler handler;
    /**
     * True from the first back press until resetExitRunnable runs; a second press while it is true
     * finishes the activity.
     */
    private boolean exitPending;
    private View.OnClickListener gridClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped view's tag holds its row index; for example, tag 3 makes row 3 the
            // highlighted one after the notify.
            int k = (int) v.getTag();
            CategoryListAdapter listAdapter = (CategoryListAdapter) mCustomFrameList.getAdapter();
            listAdapter.selectedPosition = k;
            listAdapter.notifyDataSetChanged();
            // gridSelection is read back after the notify, so it equals k.
            gridSelection = listAdapter.selectedPosition;
            // only MainActivity has the picker; in SubActivity the tap does nothing
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).handleAction("GRID");
        }
    };
    private Runnable resetExitRunnable = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((MainActivity2) getActivity()).getSupportActionBar().hide();
        ((MainActivity2) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        ((MainActivity2) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshAdVisibility();
        } else {
            ((SubActivity) getActivity()).updateAdVisibility();
        }

        View view = inflater.inflate(R.layout.frag_homen, container, false);
        ButterKnife.bind(this, view);
        // The grid, frames and mix lists all share this two-column RecyclerView.
        mCustomFrameList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Starts in frames mode with the categoriesA list, going through the same guarded path as
        // a tap.
        handleClick(btnFrames);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker's request code 23 with non-null data opens the screen for the picked photos.
        MainActivity2 host = (MainActivity2) getActivity();
        if (requestCode == 23) {
            if (data != null) {
                // Matisse.obtainResult gives the Uris the user picked, in picker order.
                selectedUris = Matisse.obtainResult(data);
                Log.d("Matisse", "mSelected: " + selectedUris);

                ArrayList<String> paths = new ArrayList<>();

                // Each Uri is turned into a file path, keeping the same order, so paths.get(0) is
                // the first pick.
                for (int i = 0; i < selectedUris.size(); i++) {
                    paths.add(mediaHelper.getPathFromUri(getActivity(),
                            selectedUris.get(i)));
                }

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("SELECTED_IMAGES", paths);
                bundle.putInt("position", selectedPosition);
                // EDIT mode edits only the first picked path; otherwise FrameMode.current 1 goes
                // to PhotoGridFrag with the bundle, and any other value goes to PhotoMagezineFrag
                // with the chosen frame and its list index.
                if ("EDIT".equals(host.galleryMode))
                    host.showFragmentSlide(EditFrag.class.getName(), HomeFrag.class.getName(), EditFrag.newArguments(paths.get(0), null));
                else if (FrameMode.current == 1)
                    host.showFragmentSlide(PhotoGridFrag.class.getName(), HomeFrag.class.getName(), bundle);
                else
                    host.showFragmentSlide(PhotoMagezineFrag.class.getName(), HomeFrag.class.getName(), PhotoMagezineFrag.createArguments(paths, selectedFrame, frameIndex));
            }
        } else if (requestCode == CameraHelper.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera result is read from host.cameraImageUri, not from data, and opens only
            // when resultCode is RESULT_OK.
            host.showFragmentSlide(EditFrag.class.getName(), HomeFrag.class.getName(), EditFrag.newArguments(host.cameraImageUri.getPath(), null));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickGuard = ClickGuard.getInstance();
        // Created in onCreate, so the delayed reset is posted to the thread that created this
        // fragment.
        handler = new Handler();
        mediaHelper = ImageFileHelper.getInstance();
    }

    /**
     * Double-back exit: the first press sets exitPending, and a second press while it is still set
     * calls getActivity().finish().
     */
    public void showExitToast() {
        // Made once and reused, so each press shows the same toast again rather than stacking new
        // ones.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), R.string.pressBackAgainToExit, Toast.LENGTH_SHORT);
        }
        toast.show();
        if (exitPending) {
            getActivity().finish();
        } else {
            exitPending = true;
        }

        // Trace: a press at t=0 sets exitPending; a second press at t=1500 ms finishes the
        // activity, but one at t=2500 ms finds the flag already cleared and starts over.
        handler.postDelayed(resetExitRunnable, 2000);
    }

    private void handleClick(final View view) {
        clickGuard.guard(view, new ItemCallback() {

            @Override
            public void onItemSelected(Object v) {

                RecyclerView rv;
                RecyclerView.Adapter adapter;
                // The switch uses the view that was passed to handleClick, not the callback
                // argument v.
                switch (view.getId()) {
                    case R.id.btnGrid:
                        // FrameMode.current is static, so the chosen mode is still there when
                        // onActivityResult routes the picked photos.
                        FrameMode.current = 1;
                        btnGrid.setColorFilter(ContextCompat.getColor(getActivity(),
                                R.color.bright_pink));
                        btnFrames.setColorFilter(null);
                        mMixFrame.setColorFilter(null);
                        rv = mCustomFrameList;
                        adapter = new CategoryListAdapter(getActivity(), FrameLists.gridItems, gridClickListener);
                        break;
                    case R.id.btnFrames:
                        btnFrames.setColorFilter(ContextCompat.getColor(getActivity(),
                                R.color.bright_pink));
                        btnGrid.setColorFilter(null);
                        mMixFrame.setColorFilter(null);
                        FrameMode.current = 2;
                        // Only the frames branch changes mView3, making it visible.
                        mView3.setVisibility(View.VISIBLE);

                        rv = mCustomFrameList;
                        adapter = new FramesListFromServerAdapter(getActivity(), StickerData.categoriesA, new ItemCallback() {
                            @Override
                            public void onItemSelected(Object item) {
                                selectedFrame = (Frame) item;
                                // frameIndex records which list the frame came from: 0 for
                                // categoriesA and 1 for categoriesB.
                                frameIndex = 0;

                                // only MainActivity has the picker; in SubActivity the tap does nothing
                                if (getActivity() instanceof MainActivity)
                                    ((MainActivity) getActivity()).handleAction("FRAMES");
                            }
                        });
                        break;
                    case R.id.mMixFrame:
                        mMixFrame.setColorFilter(ContextCompat.getColor(getActivity(),
                                R.color.bright_pink));
                        btnGrid.setColorFilter(null);
                        btnFrames.setColorFilter(null);
                        FrameMode.current = 2;
                        rv = mCustomFrameList;
                        adapter = new FramesListFromServerAdapter(getActivity(), StickerData.categoriesB, new ItemCallback() {
                            @Override
                            public void onItemSelected(Object item) {
                                selectedFrame = (Frame) item;
                                frameIndex = 1;

                                // only MainActivity has the picker; in SubActivity the tap does nothing
                                if (getActivity() instanceof MainActivity)
                                    ((MainActivity) getActivity()).handleAction("FRAMES");
                            }
                        });
                        break;
                    case R.id.mPrivacyPolicy:
                        Uri webpage = Uri.parse("https://privacy-policy.example/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

                        // The page opens only if some activity can handle the intent; the return
                        // skips the adapter swap at the end.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            HomeFrag.this.startActivity(intent);
                        }
                        return;
                    case R.id.fabBack:
                        showExitToast();
                        return;
                    // fabDone and any other id do nothing here.
                    default:
                        return;
                }

                // Only the three mode branches reach this point, each having set rv and adapter.
                rv.setAdapter(adapter);
            }
        });
    }

    @OnClick({R.id.btnGrid, R.id.btnFrames, R.id.mPrivacyPolicy, R.id.mMixFrame, R.id.fabBack, R.id.fabDone})
    void onClick(View view) {
        // While clickGuard.locked is set taps are ignored, and onResume() clears it.
        if (clickGuard.locked) return;

        handleClick(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen clears the lock, so taps are accepted again.
        clickGuard.locked = false;
    }
}
