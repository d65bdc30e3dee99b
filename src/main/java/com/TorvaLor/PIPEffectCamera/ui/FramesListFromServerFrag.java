/*
 * Shows the frames of one category in a two-column staggered grid and handles picking one.
 * onCreate reads the list index from the arguments. onViewCreated sets up the header and grid,
 * shows a spinner and starts a thread that takes that category's frames from FrameTemplates. The
 * thread then posts updateViewTask to the UI thread, which hides the spinner and fills or
 * refreshes the adapter. Picking an unselected frame marks it and redraws its row if
 * FrameTemplates does not yet contain its id; otherwise the frame goes to the parent
 * PhotoMagezinePagerFrag or to a PhotoMagezineFrag found by tag.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.adapter.FramesListFromServerAdapter;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.TorvaLor.PIPEffectCamera.layout.CategoryList;
import com.TorvaLor.PIPEffectCamera.layout.Frame;
import com.TorvaLor.PIPEffectCamera.layout.FrameTemplates;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class FramesListFromServerFrag extends Fragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    protected AVLoadingIndicatorView progressBar;

    @BindView(R.id.txtNoItems)
    protected TextView txtNoItems;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.actionBar)
    View actionBar;

    /**
     * Written by the background loader and read on the UI thread; null means not loaded yet, and
     * once set it is never reloaded.
     */
    private ArrayList<Frame> frames;
    protected FramesListFromServerAdapter adapter;
    protected FrameTemplates frameRepository;
    protected ImageFileHelper imageFileHelper;
    protected CameraHelper snackbarHelper;
    private int frameCount;
    private String layoutCategory;
    /**
     * Index into CategoryList.items chosen for this fragment; newInstance always passes 0.
     */
    private int listCategory;

    // Loads the frame list off the UI thread, then updates the views on it.
    private Runnable loadFramesTask = new Runnable() {
        @Override
        public void run() {
            if (frames == null) {
                CategoryList layouts = FrameTemplates.getInstance().getLayouts(getActivity());
                // An index outside items throws IndexOutOfBoundsException on the background
                // thread, and the spinner then never hides.
                frames = layouts.items.get(listCategory).frames;
            }
            // The fragment may have been detached while loading, so the UI update is skipped when
            // getActivity() is null.
            if (getActivity() != null) {
                getActivity().runOnUiThread(updateViewTask);
            }
        }
    };

    @BindView(R.id.fabBack)
    ImageView fabBack;
    @BindView(R.id.fabDone)
    ImageView fabDone;

    /**
     * Posted through runOnUiThread because it touches views.
     */
    private Runnable updateViewTask = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            updateFrameList();
        }
    };

    private void updateFrameList() {
        // The loader posts this task only after assigning frames, so null here means the category
        // itself had a null frame list.
        if (frames == null) {
            return;
        }

        if (frames.size() > 0) {
            txtNoItems.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The first call builds the adapter with the selection callback. Later calls on an
            // attached adapter only notify it of changes.
            if (adapter == null) {
                adapter = new FramesListFromServerAdapter(getActivity(), frames, new ItemCallback() {
                    @Override
                    public void onItemSelected(Object obj) {
                        Frame model = (Frame) obj;
                        String msg = null;
                        // There are three cases: not selected and not stored, so mark it and
                        // redraw; not selected but stored, so deliver it; already selected, so
                        // only msg is set to the in-progress text.
                        if (!model.selected) {
                            if (!frameRepository.containsFrameId(getActivity(), model.id)) {
                                model.selected = true;
                                refreshFrame(model);
                                handleFrameSelected(getActivity(), model);
                            } else {
                                // PhotoMagezineFrag is registered under its class name as the tag,
                                // so that is how it is looked up.
                                PhotoMagezineFrag photoMagezineFrag = (PhotoMagezineFrag) getActivity().getSupportFragmentManager().findFragmentByTag(PhotoMagezineFrag.class.getName());
                                // The parent pager takes precedence over the tagged fragment; if
                                // neither exists, the stored frame is silently ignored.
                                if (getParentFragment() != null && getParentFragment() instanceof PhotoMagezinePagerFrag) {
                                    ((PhotoMagezinePagerFrag) getParentFragment()).selectFrame(model);
                                } else if (photoMagezineFrag != null) {
                                    photoMagezineFrag.setLayoutDef(model);
                                    // Popping the back stack returns to PhotoMagezineFrag after it
                                    // has received the frame.
                                    getFragmentManager().popBackStack();
                                }
                            }
                        } else {
                            msg = FramesListFromServerFrag.this.getString(R.string.downloading_in_progress);
                        }
                        if (msg != null) {
                            snackbarHelper.showMessage(recyclerView, msg);
                        }
                    }
                });
            } else {
                // An adapter with no attached RecyclerView (for example after the view was
                // recreated) falls through to setAdapter below.
                if (recyclerView.getAdapter() != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
            recyclerView.setAdapter(adapter);
        } else {
            txtNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void handleFrameSelected(Context context, Frame model) {

    }

    /**
     * Builds the arguments with count, no layout category and list index 0.
     */
    public static Fragment newInstance(int count) {
        FramesListFromServerFrag frag = new FramesListFromServerFrag();
        Bundle args = createArguments(count, null, 0);
        frag.setArguments(args);
        return frag;
    }

    /**
     * These keys must match the ones read in onCreate. LAYOUT_CATEGORY is left out when null,
     * which is why the reader checks containsKey.
     */
    public static Bundle createArguments(int count, String layoutCategory, int listCat) {
        // LAYOUT_CATEGORY is omitted when null, so the reader has to check containsKey rather than
        // rely on a stored null.
        Bundle bundle = new Bundle();
        bundle.putInt("count", count);
        bundle.putInt("listCat", listCat);
        if (layoutCategory != null) {
            bundle.putString("LAYOUT_CATEGORY", layoutCategory);
        }
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.frag_photos_server, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        snackbarHelper = CameraHelper.getInstance();
        imageFileHelper = ImageFileHelper.getInstance();
        frameRepository = FrameTemplates.getInstance();

        Bundle bundle = getArguments();

        // getArguments must be non-null: a fragment created without createArguments fails here
        // with NullPointerException. A missing listCat key reads as 0.
        frameCount = bundle.getInt("count");
        if (bundle.containsKey("LAYOUT_CATEGORY")) {
            layoutCategory = bundle.getString("LAYOUT_CATEGORY");
        }
        listCategory = bundle.getInt("listCat");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fabBack.setImageResource(R.mipmap.cross);
        fabDone.setImageResource(R.mipmap.done1);
        tvTitle.setText(R.string.library);
        fabDone.setVisibility(View.GONE);
        // Inside the pager the parent supplies its own header, so this action bar is hidden.
        if (getParentFragment() != null && getParentFragment() instanceof PhotoMagezinePagerFrag)
            actionBar.setVisibility(View.GONE);

        // Two vertical columns. The gap strategy lets items move between spans to close gaps left
        // by cells of different heights.
        StaggeredGridLayoutManager sglm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        sglm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(sglm);
        progressBar.setVisibility(View.VISIBLE);
        // A plain thread with no cancellation; the loader's getActivity check is the only guard
        // against detachment.
        new Thread(loadFramesTask).start();
    }

    /**
     * Matches by id value rather than by reference, copies the model's state into the adapter's
     * entry and redraws just that row. It stops at the first match and needs adapter to exist,
     * which holds when it is called from the selection callback.
     */
    public void refreshFrame(Frame frame) {
        for (int i = 0; i < adapter.frames.size(); i++) {
            // The ids are boxed, so intValue is compared; == on two Integer objects would compare
            // references, and large ids would not match.
            if (frame.id.intValue() == adapter.frames.get(i).id.intValue()) {
                adapter.frames.get(i).copyFrom(frame);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @OnClick({R.id.fabBack, R.id.fabDone})
    void onClick(View view) {
        // Both buttons behave the same and act like the system back key; fabDone is hidden in
        // onViewCreated anyway.
        switch (view.getId()) {
            case R.id.fabBack:
            case R.id.fabDone:
                getActivity().onBackPressed();
                break;

        }
    }
}
