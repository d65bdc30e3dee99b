/*
 * Shows the images in the app's save folder as a three-column staggered grid, opens a tapped image
 * in a zoom view, and deletes the selected images after a confirmation dialog. onViewCreated shows
 * the spinner and starts loadRunnable on a new thread. That thread rebuilds the shared photos list
 * from the folder, sorts it newest first and posts updateRunnable to the UI thread, which hides
 * the spinner and calls refreshList. Selection lives in adapter.selectedItems: the Done button is
 * shown only while that set is non-empty, and handleBack either clears the selection or pops the
 * back stack.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.TorvaLor.PIPEffectCamera.adapter.GalleryAdapter;
import com.TorvaLor.PIPEffectCamera.layout.EffectInfo;
import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;
import com.TorvaLor.PIPEffectCamera.utils.ItemActionListener;
import com.TorvaLor.PIPEffectCamera.utils.StoragePaths;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class GalleryFragment extends Fragment {
    /**
     * Written by the loader thread and read on the UI thread by the adapter, the zoom bundle and
     * the delete dialog. It is created on the first load and afterwards cleared and refilled in
     * place, so the object handed to GalleryAdapter is never replaced by a new list.
     */
    private ArrayList<EffectInfo> photos;
    /**
     * Created once, on the first refresh that finds photos, and reused after that; it stays null
     * while the folder is empty, which handleBack checks before reading selectedItems.
     */
    private GalleryAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.fabBack)
    ImageView fabBack;
    @BindView(R.id.fabDone)
    ImageView fabDone;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    // Loads the saved images on a background thread, then refreshes the list on the UI thread
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {

            // Each entry of the save folder becomes one EffectInfo.
            File[] files = new File(StoragePaths.getInstance().getSavePath(getActivity())).listFiles();

            if (photos == null) {
                photos = new ArrayList<>();
            } else {
                photos.clear();
            }


            for (int i = 0; i < files.length; i++) {
                String path = files[i].toString();
                long date = files[i].lastModified();
                // The bitmap is decoded in a sampled form only to read its width and height, then
                // recycled right after, so no pixel data is kept per photo.
                Bitmap bitmap = ImageFileHelper.getInstance().decodeSampledBitmap(path, 10, 10);

                photos.add(new EffectInfo(i, date, path, bitmap.getWidth(), bitmap.getHeight()));

                bitmap.recycle();
            }

            // Sorting happens only after every file is added, so the UI never sees a partly
            // ordered list; for example, times 100, 300 and 200 end up as 300, 200, 100.
            Collections.sort(photos, new DateDescComparator());

            // No UI update is posted when getActivity() gives null.
            if (getActivity() != null) {
                getActivity().runOnUiThread(updateRunnable);
            }
        }
    };


    // Newest first
    private class DateDescComparator implements Comparator {

        @Override
        public int compare(Object arg0, Object arg1) {
            long m1 = ((EffectInfo) arg0).getTime();
            long m2 = ((EffectInfo) arg1).getTime();
            // For m1=300 and m2=100 the difference is 200, which is greater than 0, so the result
            // is -1 and 300 sorts first; equal times give 0.
            return m1 - m2 > 0 ? -1 : m1 - m2 < 0 ? 1 : 0;
        }
    }

    /**
     * Posted through runOnUiThread, because the spinner and the RecyclerView may only be touched
     * on the UI thread.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            refreshList();
        }
    };

    private ItemActionListener itemListener = new ItemActionListener() {
        @Override
        public void onItemClick(Object item) {
            EffectInfo info = (EffectInfo) item;

            Bundle bundle = new Bundle();
            // The position is looked up by name in the sorted list, so it matches the order shown
            // in the grid.
            bundle.putInt("pos", findPosition(info));
            // The whole list travels with pos, so the zoom screen gets every photo along with the
            // starting index.
            bundle.putParcelableArrayList("list", photos);

            ((MainActivity2) getActivity()).showFragmentZoom(PhotoViewFragment.class.getName(), GalleryFragment.class.getName(), bundle);
        }

        @Override
        public void onSelectionChanged(Object item) {
            setDoneVisible(adapter.selectedItems != null && adapter.selectedItems.size() != 0);
        }
    };

    /**
     * Linear scan that compares getName strings and returns the first match; when nothing matches
     * it returns 0, so the zoom view opens on the first photo.
     */
    private int findPosition(EffectInfo info) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getName().equals(info.getName())) {
                return i;
            }
        }

        return 0;
    }

    private void setDoneVisible(boolean visible) {
        fabDone.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty list shows txtEmpty and hides the grid; otherwise the grid is shown and the
     * adapter is attached or notified.
     */
    private void refreshList() {
        if (photos != null && photos.size() > 0) {
            txtEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (adapter == null) {
                adapter = new GalleryAdapter(getActivity(), photos, itemListener, true);
            }

            // The first refresh attaches the adapter; later refreshes only notify the
            // one already attached.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showDeleteConfirm() {
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.do_you_want_to_delete));
        builder.setMessage(getString(R.string.this_photo_will_deleted_permanently));

        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The adapter is notified once per deleted item inside the loop, and each file is
                // removed both from disk and from the MediaStore.
                for (EffectInfo info : adapter.selectedItems) {
                    ImageFileHelper.getInstance().deleteFile(info.getName());
                    photos.remove(info);
                    adapter.notifyDataSetChanged();

                    ImageFileHelper.getInstance()
                            .removeFromMediaStore(getActivity().getContentResolver(), new File(info.getName()));
                }

                // The selection is cleared only after the loop has finished walking it.
                adapter.selectedItems.clear();
                // Passing null is fine because onSelectionChanged only reads
                // adapter.selectedItems, which is now empty, so Done hides.
                itemListener.onSelectionChanged(null);
            }
        });
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any host that is not MainActivity is cast to SubActivity to turn its ad on.
        View view = inflater.inflate(R.layout.frag_gallery, container, false);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisibility(true);
        } else {
            ((SubActivity) getActivity()).setAdVisible(true);
        }

        // Assigns the @BindView fields and the @OnClick handler through
        // GalleryFragment_ViewBinding; before this call every bound view is null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fabBack.setImageResource(R.mipmap.back);
        fabDone.setImageResource(R.mipmap.delete);
        tvTitle.setText(R.string.my_work);

        // Nothing is selected yet, so the delete button starts hidden.
        setDoneVisible(false);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // Items differ in height, so this lets the layout manager move items between the three
        // spans to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);

        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // The spinner is shown before the thread starts, and updateRunnable hides it once the list
        // is ready.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(loadRunnable).start();
    }

    public void handleBack() {
        // With nothing selected, back pops the stack; otherwise it only clears the selection and
        // marks each item unselected.
        if (adapter == null || adapter.selectedItems == null || adapter.selectedItems.size() == 0)
            getFragmentManager().popBackStack();
        else {
            // Each item's selected flag is reset before the set is cleared, so the notify redraws
            // every item as unselected.
            for (EffectInfo info : adapter.selectedItems) {
                info.selected = false;
            }

            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();

            // The empty selection makes onSelectionChanged hide Done.
            itemListener.onSelectionChanged(null);
        }
    }

    @OnClick({R.id.txtEmpty, R.id.fabBack, R.id.fabDone})
    void onClick(View view) {
        // Tapping the empty-state text behaves the same as the back button; Done opens the delete
        // dialog.
        switch (view.getId()) {
            case R.id.fabBack:
            case R.id.txtEmpty:
                handleBack();
                break;
            case R.id.fabDone:
                showDeleteConfirm();
                break;
        }
    }
}
