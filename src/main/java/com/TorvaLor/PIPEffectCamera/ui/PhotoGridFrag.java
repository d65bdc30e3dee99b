/*
 * Builds and runs a photo-grid collage screen. A background thread loads frame templates that
 * match the number of selected images. A UI-thread task then sets up the seekbars, the color and
 * texture lists and the bottom navigation, and waits for the first layout pass of frameLayout
 * before it builds the first frame. onFrameChanged turns each layer of a Frame into nested views
 * scaled to the container: removable layers get a blurred cover image, and regular layers get a
 * zoomable image that reacts to taps. selectedCell drives replace, swap and edit, selectedColor
 * decides whether removable layers show, and borderMargin and borderRadius are reapplied on every
 * rebuild, while picker and editor results return through onActivityResult into the selected cell.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.TorvaLor.PIPEffectCamera.adapter.ColorsListAdapter;
import com.TorvaLor.PIPEffectCamera.adapter.TexturesListAdapter;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.TorvaLor.PIPEffectCamera.component.BlurHelper;
import com.TorvaLor.PIPEffectCamera.component.BorderFrameLayout;
import com.TorvaLor.PIPEffectCamera.component.BottomNavHelper;
import com.TorvaLor.PIPEffectCamera.component.TouchImageView;
import com.TorvaLor.PIPEffectCamera.layout.CategoryList;
import com.TorvaLor.PIPEffectCamera.layout.Frame;
import com.TorvaLor.PIPEffectCamera.layout.FrameTemplates;
import com.TorvaLor.PIPEffectCamera.layout.Sticker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PhotoGridFrag extends BaseCollageFragment {

    @BindView(R.id.sbBorderMargin)
    StartPointSeekBar sbBorderMargin;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.bottomBarEditImage)
    View bottomBarEditImage;

    @BindView(R.id.contBottomBar)
    View contBottomBar;

    @BindView(R.id.fabBack)
    ImageView fabBack;

    @BindView(R.id.fabDone)
    ImageView fabDone;

    @BindView(R.id.contBg)
    View contBg;

    @BindView(R.id.contBgColor)
    View contBgColor;

    @BindView(R.id.sbBorderRadius)
    StartPointSeekBar sbBorderRadius;

    @BindView(R.id.txtSwapDialog)
    TextView txtSwapDialog;

    @BindView(R.id.rvColors)
    RecyclerView rvColors;

    @BindView(R.id.rvBgs)
    RecyclerView rvBgs;

    @BindView(R.id.bSwap)
    TextView bSwap;

    @BindView(R.id.sbCont)
    View sbCont;

    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;

    /**
     * Multiplier on each cell's on-screen box when choosing the decode size in loadCellImage, so
     * images load at twice the displayed resolution.
     */
    private final float scaleFactor = 2;
    private final int accentColorRes = R.color.colorAccent;

    /**
     * Background job started in onViewCreated; it fills templates once and then hands control to
     * uiTask on the UI thread.
     */
    private Runnable loadTask;

    // array list contains layout templates based on selected ratio
    private ArrayList<Frame> templates;

    // selected cell
    private Sticker selectedCell;

    /**
     * Set by handleAction and cleared once replaceCellImage or setCellImage puts a new image into
     * the cell.
     */
    private String pendingAction;

    /**
     * Container-to-template scale along x, set in onFrameChanged and read by loadCellImage; a cell
     * box 100 wide with zoomScale 3 loads at 100 × 3 × 2 = 600 px.
     */
    private float zoomScale = 1;

    /**
     * Margin in pixels applied on all four sides of each regular cell; the seekbar starts at this
     * value and every rebuilt frame reapplies it.
     */
    private int borderMargin = 3;
    private int borderRadius = 0;
    /**
     * True between a tap on bSwap and the next tap on a regular cell, which then swaps images
     * instead of selecting.
     */
    private boolean swapPending;
    /**
     * Guards handleAction against starting a second editor while one is already requested.
     */
    private boolean editRequested;

    /**
     * 0 means the white default with removable layers shown, a texture resource id hides them, and
     * -1 marks a plain color picked from rvColors.
     */
    private int selectedColor;
    /**
     * First template of the loaded list, used by observeLayout when no frame has been built yet.
     */
    private Frame defaultTemplate;

    private TexturesListAdapter texturesAdapter;

    /**
     * The loader is built in the constructor and only runs when onViewCreated starts it on a new
     * thread.
     */
    public PhotoGridFrag() {
        loadTask = new Runnable() {
            @Override
            public void run() {
                // Templates are looked up only once, keyed by how many images were selected; the
                // frames of the third returned category become the list.
                if (templates == null) {
                    CategoryList categoryList = FrameTemplates.getInstance().getLayoutsByType(getActivity(), selectedImages.size());
                    templates = categoryList.items.get(2).frames;

                    // Resets to the white state so removable layers start visible.
                    selectedColor = 0;
                }

                // The fragment may be detached by the time loading ends; then no UI work is
                // posted.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(uiTask);
                }
            }
        };
    }

    /**
     * Runs on the UI thread after loading and depends on templates being set, since it reads
     * templates.get(0).
     */
    private Runnable uiTask = new Runnable() {
        public void run() {
            progressBar.setVisibility(View.GONE);

            // a single image cannot be swapped
            if (selectedImages.size() == 1) {
                bSwap.setVisibility(View.GONE);
            }

            onSetupDone();

            rvBgs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            // set up the seekbars
            sbBorderMargin.setProgress(borderMargin);
            sbBorderRadius.setProgress(borderRadius);
            sbBorderMargin.setOnSeekBarChangeListener(seekListener);
            sbBorderRadius.setOnSeekBarChangeListener(seekListener);
            sbBorderMargin.setThumbColor(ContextCompat.getColor(getActivity(), accentColorRes));
            sbBorderRadius.setThumbColor(ContextCompat.getColor(getActivity(), accentColorRes));

            setupTextures();

            // setup color recyclerView
            rvColors.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false));
            ColorsListAdapter colorsListAdapter = new ColorsListAdapter(getActivity(), new ItemCallback() {
                @Override
                public void onItemSelected(Object item) {
                    // The item is a color int applied straight to the background; selectedColor =
                    // -1 matches neither texture state, and because it is not 0, addCellView also
                    // hides removable layers in frames built later.
                    int color = (Integer) item;

                    selectedColor = -1;
                    frameLayout.setBackgroundColor(color);

                    // Removable layers hold the blurred cover, so hiding them lets the plain color
                    // show between the cells.
                    for (int i = 0; i < currentFrame.layers.size(); i++) {
                        Sticker cell = currentFrame.layers.get(i);
                        if (cell.removable) {
                            cell.imageView.setVisibility(View.GONE);
                        }
                    }
                }
            });
            rvColors.setAdapter(colorsListAdapter);
            OverScrollDecoratorHelper.setUpOverScroll(rvColors, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            // set the default bg color
            frameLayout.setBackgroundResource(R.color.white);

            // default frame
            defaultTemplate = templates.get(0);
            // The frame can only be sized once frameLayout has been measured, so building waits
            // for its layout pass.
            observeLayout(frameLayout);

            bottomNavigationView.setOnNavigationItemSelectedListener(navListener);
            // Posted to run after this task; selecting Style goes through navListener, so the
            // frames panel opens on start.
            bottomNavigationView.post(new Runnable() {
                @Override
                public void run() {
                    bottomNavigationView.setSelectedItemId(R.id.actionStyle);
                }
            });
        }
    };

    /**
     * Each tab shows its panel through showPanel and stores that panel as the navigation view's
     * tag; Style also refills the frames list. Returning true in every case, unknown ids included,
     * lets the tab show as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            View contentView;

            switch (item.getItemId()) {
                case R.id.actionStyle:
                    contentView = rvFrames;
                    showPanel(contentView);
                    bottomNavigationView.setTag(contentView);
                    showStyleBar();
                    return true;

                case R.id.actionBackground:
                    contentView = contBg;
                    showPanel(contentView);
                    bottomNavigationView.setTag(contentView);
                    return true;

                case R.id.actionEffects:
                    contentView = sbCont;
                    showPanel(contentView);
                    bottomNavigationView.setTag(contentView);
                    return true;
            }
            return true;
        }
    };

    /**
     * Replace the image of the selected cell
     *
     * @param path Filepath of the selected image
     */
    public void replaceCellImage(String path) {
        // With no selected cell there is nothing to replace, and pendingAction stays set.
        if (selectedCell == null) {
            return;
        }

        // Recycling and clearing the bitmap forces loadCellImage down its reload path instead of
        // reusing the old bitmap.
        if (selectedCell.bitmap != null && !selectedCell.bitmap.isRecycled()) {
            selectedCell.bitmap.recycle();
            selectedCell.bitmap = null;
            selectedCell.loaded = false;
        }

        // replace the image at the selected cell's place
        for (int i = 0; i < selectedImages.size(); i++) {
            if (currentFrame.layers.get(i) == selectedCell) {
                selectedImages.remove(i);
                selectedImages.add(i, path);
                break;
            }
        }

        selectedCell.label = path;
        // The cell's path is updated too, so a later edit starts from this new image.
        selectedCell.path = path;
        loadCellImage(selectedCell);
        pendingAction = null;
    }

    /**
     * Unlike replaceCellImage, this keeps the cell's path and leaves selectedImages untouched. A
     * later edit therefore still starts from the image the cell held before.
     */
    public void setCellImage(String path) {
        if (selectedCell == null) {
            return;
        }

        // Same reload step as in replaceCellImage, so the new label is decoded fresh.
        if (selectedCell.bitmap != null && !selectedCell.bitmap.isRecycled()) {
            selectedCell.bitmap.recycle();
            selectedCell.bitmap = null;
            selectedCell.loaded = false;
        }

        selectedCell.label = path;
        loadCellImage(selectedCell);
        pendingAction = null;
    }

    /**
     * Only regular cells get the margin; removable layers keep their full-size box. A size of 5
     * insets each regular cell's border view by 5 px on every side.
     */
    public void setBorderMargin(int size) {
        borderMargin = size;

        for (int i = 0; i < currentFrame.layers.size(); i++) {
            if (!currentFrame.layers.get(i).removable) {
                BorderFrameLayout parent = (BorderFrameLayout) currentFrame.layers.get(i).imageView.getParent();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parent.getLayoutParams();
                params.setMargins(borderMargin, borderMargin, borderMargin, borderMargin);
                parent.setLayoutParams(params);
            }
        }
    }

    /**
     * Each regular cell's border view gets the radius and child clipping, and is invalidated so it
     * redraws with the new corners.
     */
    public void setBorderRadius(int radius) {
        borderRadius = radius;

        for (int i = 0; i < currentFrame.layers.size(); i++) {
            Sticker cell = currentFrame.layers.get(i);

            if (!cell.removable) {
                BorderFrameLayout parent = (BorderFrameLayout) cell.imageView.getParent();
                parent.setClipChildren(true);
                parent.cornerRadius = radius;
                parent.invalidate();
            }
        }
    }

    /**
     * Called with the slider value as a float; the cast drops the fraction, so 4.7 becomes 4. The
     * second callback is left empty.
     */
    private StartPointSeekBar.a_2 seekListener = new StartPointSeekBar.a_2() {
        @Override
        public void a(StartPointSeekBar slidingButton, float newValue) {
            if (slidingButton == sbBorderMargin) {
                setBorderMargin((int) newValue);
            } else if (slidingButton == sbBorderRadius) {
                setBorderRadius((int) newValue);
            }
        }

        @Override
        public void b(StartPointSeekBar slidingButton, float newValue) {

        }
    };

    /**
     * Handles picks from the texture list in rvBgs.
     */
    private ItemCallback textureListener = new ItemCallback() {
        @Override
        public void onItemSelected(Object item) {
            // The item is a texture resource id or 0; 0 restores the white background and shows
            // the blurred layers, and any other id becomes the background and hides them.
            selectedColor = (Integer) item;

            if (selectedColor == 0) {
                frameLayout.setBackgroundResource(R.color.white);
            } else {
                frameLayout.setBackgroundResource(selectedColor);
            }

            for (int i = 0; i < currentFrame.layers.size(); i++) {
                Sticker cell = currentFrame.layers.get(i);
                if (cell.removable) {
                    if (selectedColor == 0) {
                        cell.imageView.setVisibility(View.VISIBLE);
                    } else {
                        cell.imageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Reuses the cell's bitmap if it is still usable; otherwise it shows the image through Glide
     * at the target size and decodes a bitmap in the background into cell.bitmap.
     */
    private void loadCellImage(Sticker cell) {
        if (cell.bitmap == null || cell.bitmap.isRecycled()) {
            // Target size is box × zoomScale × scaleFactor; a 150 × 100 box with zoomScale 2 gives
            // 600 × 400.
            cell.width = (int) (cell.boxWidth * zoomScale * scaleFactor);
            cell.height = (int) (cell.boxHeight * zoomScale * scaleFactor);

            RequestOptions options = new RequestOptions()
                    .override(cell.width, cell.height)
                    .placeholder(R.color.transparent);

            Glide.with(getActivity())
                    .load(cell.label)
                    .apply(options)
                    .into(cell.imageView);

            // The decoded bitmap is kept only if it arrived and the fragment is still attached;
            // the returned task is stored on the cell.
            cell.loadTask = BitmapLoader.loadAsync(new ItemCallback() {
                @Override
                public void onItemSelected(Object item) {
                    if (item != null && getActivity() != null) {
                        cell.bitmap = (Bitmap) item;
                    }
                }
            }, cell.label, cell.width, cell.height);
        } else {
            cell.imageView.setImageBitmap(cell.bitmap);
        }
    }

    /**
     * Builds the view stack for one cell: a positioned FrameLayout sized to the scaled box, a
     * BorderFrameLayout filling it, and the image view inside that.
     */
    private void addCellView(final Sticker cell, float scaleX, float scaleY, String path, FrameLayout container) {
        // Size and position scale separately per axis; a 200 × 100 box at x 50 with scaleX 2 and
        // scaleY 3 becomes 400 × 300 at x 100.
        FrameLayout.LayoutParams masterLayoutParams = new FrameLayout.LayoutParams((int) (cell.boxWidth * scaleX), (int) (cell.boxHeight * scaleY));

        FrameLayout layout = new FrameLayout(getActivity());
        layout.setX(cell.x * scaleX);
        layout.setY(cell.y * scaleY);
        layout.setLayoutParams(masterLayoutParams);

        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        BorderFrameLayout borderFrameLayout = new BorderFrameLayout(cell, getActivity());
        borderFrameLayout.setLayoutParams(imageLayoutParams);

        ImageView view;
        // Removable layers get a blurred, cropped copy of the photo as a static background and
        // take no taps.
        if (cell.removable) {
            view = new ImageView(getActivity());

            Bitmap bitmap = BitmapLoader.decode(path, masterLayoutParams.width, masterLayoutParams.height);
            Bitmap blurredBitmap = BlurHelper.blur(getActivity(), bitmap, 25);

            // Scales to cover the box: the side that would fall short is set to the box size and
            // the other side follows the ratio. An 800 × 600 image in a 400 × 300 box gets height
            // 300 and width 400, which already covers.
            float bitmapRatio = ((float) blurredBitmap.getWidth()) / blurredBitmap.getHeight();

            float scaledBitmapWidth;
            float scaledBitmapHeight;

            if (blurredBitmap.getWidth() > blurredBitmap.getHeight()) {
                scaledBitmapHeight = masterLayoutParams.height;
                scaledBitmapWidth = scaledBitmapHeight * bitmapRatio;

                if (scaledBitmapWidth < masterLayoutParams.width) {
                    scaledBitmapWidth = masterLayoutParams.width;
                    scaledBitmapHeight = scaledBitmapWidth / bitmapRatio;
                }
            } else {
                scaledBitmapWidth = masterLayoutParams.width;
                scaledBitmapHeight = scaledBitmapWidth / bitmapRatio;

                if (scaledBitmapHeight < masterLayoutParams.height) {
                    scaledBitmapHeight = masterLayoutParams.height;
                    scaledBitmapWidth = scaledBitmapHeight * bitmapRatio;
                }
            }

            // scale up the bitmap by 20%
            scaledBitmapWidth = scaledBitmapWidth * 1.2f;
            scaledBitmapHeight = scaledBitmapHeight * 1.2f;

            // reposition the bitmap to center align
            float x = (masterLayoutParams.width - scaledBitmapWidth) / 2f;
            float y = (masterLayoutParams.height - scaledBitmapHeight) / 2f;

            // Continuing the example, 1.2 gives 480 × 360 and offsets of (400 − 480) / 2 = −40 and
            // −30, so the image spills evenly past every edge and the overflow is cut off.
            int w = (int) scaledBitmapWidth;
            int h = (int) scaledBitmapHeight;

            // scale the bitmap
            Bitmap scaledBlurredBitmap = Bitmap.createScaledBitmap(blurredBitmap, w, h, true);

            // create an empty bitmap
            Bitmap croppingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            // fill the bitmap with white
            croppingBitmap.eraseColor(Color.WHITE);
            // The white bitmap is resized to the box, so the canvas is exactly box-sized whatever
            // w and h were.
            Bitmap scaledCroppingBitmap = Bitmap.createScaledBitmap(croppingBitmap, masterLayoutParams.width, masterLayoutParams.height, true);

            // mutable copy to draw the blurred image into
            Bitmap mutableBitmap = scaledCroppingBitmap.copy(scaledCroppingBitmap.getConfig(), true);

            // Canvas needs a mutable bitmap, which is why the copy is drawn into.
            Canvas canvas = new Canvas(mutableBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // SRC_IN keeps the source only where the destination has alpha; the destination is
            // opaque white, so the blurred image replaces it across the whole box.
            PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            paint.setXfermode(porterDuffXfermode);

            canvas.drawBitmap(scaledBlurredBitmap, x, y, paint);

            // The scaled copy has been drawn and is no longer needed; the decoded and blurred
            // bitmaps are left as they are.
            scaledBlurredBitmap.recycle();

            view.setImageBitmap(mutableBitmap);

            cell.setImage(path, path, view);
            cell.bitmap = mutableBitmap;

            // A color or texture that is already chosen keeps the new blurred layer hidden.
            if (selectedColor != 0) {
                view.setVisibility(View.GONE);
            }
        } else {
            view = new TouchImageView(getActivity());
            cell.setImage(path, path, view);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Regular cells load their image at the size set by zoomScale.
            loadCellImage(cell);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In swap mode a tap on another cell exchanges the two images; tapping the
                    // selected cell again closes the editor instead.
                    if (swapPending) {
                        // check if the selected view is not the same
                        if (cell != selectedCell) {
                            // handle swapping
                            String tempImage = selectedCell.label;
                            replaceCellImage(cell.label);

                            // now replace the selectedCell's image
                            deselectCell();
                            selectedCell = cell;
                            replaceCellImage(tempImage);

                            ((BorderFrameLayout) selectedCell.imageView.getParent()).setHighlighted(true);
                        } else {
                            dismissEditor(true);
                        }

                        swapPending = false;
                        txtSwapDialog.setVisibility(View.GONE);
                    } else {
                        // Outside swap mode a tap selects the cell and opens its edit bar, and a
                        // second tap on the same cell closes it.
                        if (cell != selectedCell) {
                            showPanel(bottomBarEditImage);

                            deselectCell();

                            selectedCell = cell;
                            ((BorderFrameLayout) selectedCell.imageView.getParent()).setHighlighted(true);
                        } else {
                            dismissEditor(true);
                        }
                    }
                }
            });
        }

        borderFrameLayout.addView(view);
        layout.addView(borderFrameLayout);
        container.addView(layout);
    }


    /**
     * Empty hook called by uiTask before the panels are set up.
     */
    private void onSetupDone() {

    }

    @OnClick({R.id.bClose, R.id.bEdit, R.id.bColorSbOpen, R.id.bCloseColorSB, R.id.bGallery, R.id.bSwap, R.id.fabDone, R.id.fabBack})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.bSwap:
                // Only arms swap mode; the swap itself happens on the next cell tap.
                swapPending = true;
                txtSwapDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.bClose:
                dismissEditor(true);
                break;
            case R.id.bColorSbOpen:
                showPanel(contBgColor);
                break;
            case R.id.bCloseColorSB:
                showPanel(contBg);
                break;
            case R.id.fabDone:
                saveAndFinish();
                break;
            case R.id.fabBack:
                onBackPressed();
                break;
            case R.id.bGallery:
                // only MainActivity has the picker; in SubActivity the tap does nothing
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).startMatisse(1, true, false);
                break;
            case R.id.bEdit:
                handleAction("ACTION_EDIT");
                break;
        }
    }

    /**
     * Registers a one-shot global layout listener that removes itself on its first call, so each
     * call of this method builds the frame once.
     */
    private void observeLayout(final View layout) {
        if (layout == null) {
            return;
        }

        ViewTreeObserver viewTreeObserver = layout.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeGlobalOnLayoutListener is the older name; the newer method exists from
                    // JELLY_BEAN on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // The measured size of frameLayout becomes screenSize before the frame is
                    // built.
                    screenSize = new Point(layout.getWidth(), layout.getHeight());

                    // With no frame yet, the default template is built; otherwise the current
                    // frame is rebuilt with forceUpdate so it gets past the same-frame check.
                    if (currentFrame == null) {
                        onFrameChanged(defaultTemplate, false);
                    } else {
                        onFrameChanged(currentFrame, true);
                    }
                }
            });
        }
    }

    /**
     * Removes the highlight from the selected cell and clears the selection.
     */
    public void deselectCell() {
        // Safe to call with nothing selected; the highlight is cleared only when a cell is
        // selected.
        if (selectedCell != null) {
            ((BorderFrameLayout) selectedCell.imageView.getParent()).setHighlighted(false);
        }
        selectedCell = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is MainActivity or otherwise cast to SubActivity, and its ad visibility setter
        // is called with true.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisibility(true);
        } else {
            ((SubActivity) getActivity()).setAdVisible(true);
        }

        View view = inflater.inflate(R.layout.frag_photo_collage, container, false);
        // Binds the @BindView fields to the inflated layout; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fabBack.setImageResource(R.mipmap.back);
        fabDone.setImageResource(R.mipmap.done1);
        tvTitle.setText(R.string.grid);

        // Stays visible until uiTask hides it; the template load runs on its own thread so the UI
        // thread is not blocked.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(loadTask).start();

        BottomNavHelper.disableShiftMode(bottomNavigationView);

        OverScrollDecoratorHelper.setUpOverScroll(rvFrames, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
    }

    @Override
    protected void onFrameChanged(final Frame item, boolean forceUpdate) {
        // Choosing the frame already shown does nothing unless forceUpdate is set, as
        // observeLayout does.
        if (item == currentFrame && !forceUpdate) {
            // return if the selected item is the current frame
            return;
        }

        // Any running frame task is cancelled and the old views are removed before currentFrame
        // changes.
        cancelFrameTask();
        onTemplateCleared();

        // update the selected template
        currentFrame = item;
        frameLayout.removeAllViews();
        ViewGroup.LayoutParams containerLayoutParams = fitFrameLayout(item);

        // this frameHolder container will contain all the cells of the current frame
        frameHolder = new FrameLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameHolder.setLayoutParams(layoutParams);

        // add the frame's overlay if it has one
        Drawable overlayShape = item.getDrawable(getResources());
        if (overlayShape != null) {
            frameHolder.setForeground(overlayShape);
        }

        // add this cell container to the main layout
        frameLayout.addView(frameHolder);

        // iterate through all the cells in the selected item, load and show them inside the layout
        float scaleX = containerLayoutParams.width / item.width;
        // These map template units to container pixels; a 1000 px container over a template 500
        // units wide gives 2.
        float scaleY = containerLayoutParams.height / item.height;

        // Only the x scale is kept, for decode sizes in loadCellImage.
        zoomScale = scaleX;

        // Stays true only if every regular cell has a tag; in that case the radius bar is turned
        // off below.
        boolean isFilled = true;

        // Layer i takes image i; with two images and three layers, layer 2 reuses image 0.
        for (int i = 0; i < item.layers.size(); i++) {
            Sticker cell = item.layers.get(i);
            String path;

            // fall back to the first image when there are fewer images than cells
            if (selectedImages.size() - 1 < i) {
                path = selectedImages.get(0);
            } else {
                path = selectedImages.get(i);
            }

            addCellView(cell, scaleX, scaleY, path, frameHolder);

            if (cell.tag == null && !cell.removable) {
                // a regular cell without a shape allows rounded corners
                isFilled = false;
            }
        }

        // set the click listener
        frameHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTemplateCleared();
                dismissEditor(true);
            }
        });

        // update the margin
        setBorderMargin(borderMargin);
        // update the border radius
        setBorderRadius(borderRadius);

        if (isFilled) {
            // disabled the seekbar
            sbBorderRadius.setEnabled(false);
        } else {
            sbBorderRadius.setEnabled(true);
        }
    }

    @Override
    public void saveAndFinish() {
        // The selection and its highlight are cleared before super.saveAndFinish runs.
        dismissEditor(true);
        super.saveAndFinish();
    }

    /**
     * Deselects the current cell, shows the main bottom bar if needed
     * and cancels a pending swap.
     */
    private void dismissEditor(boolean deselectCell) {
        // deselectCell() runs whatever the flag says; the flag only decides whether the main bar
        // is shown when the edit bar is hidden.
        deselectCell();

        if (deselectCell || bottomBarEditImage.getVisibility() == View.VISIBLE) {
            showPanel(contBottomBar);
        }

        // Leaving the editor always cancels a pending swap.
        swapPending = false;
        txtSwapDialog.setVisibility(View.GONE);
    }

    /**
     * Hook called before a frame is rebuilt; empty here.
     */
    protected void onTemplateCleared() {

    }

    public void showStyleBar() {
        // Refills the frames list with the loaded templates, which stay null until loadTask
        // finishes.
        showFramesFromStart(templates);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen, such as from the editor, makes editing available again.
        editRequested = false;
    }

    @Override
    public void onDestroyView() {
        // Gives the hook a chance to release frame state before the views are destroyed.
        onTemplateCleared();
        super.onDestroyView();
    }

    public void setupTextures() {
        // The adapter is created once and attached only if it is not already attached, so repeated
        // calls keep the current list.
        if (texturesAdapter == null) {
            texturesAdapter = new TexturesListAdapter(getActivity(), textureListener);
        }

        if (rvBgs.getAdapter() != texturesAdapter) {
            rvBgs.setAdapter(texturesAdapter);
        }
    }

    public void onBackPressed() {
        // Back steps out one level at a time: first the cell editor, then from the color sub-panel
        // back to the background panel, and only then pops the fragment.
        if (bottomBarEditImage.getVisibility() != View.GONE) {
            dismissEditor(true);
        } else if (contBgColor.getVisibility() != View.GONE) {
            showPanel(contBg);
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Records the action and, for ACTION_EDIT, opens the editor on the selected cell's path.
     */
    public void handleAction(String action) {
        // Only onResume() or a failed start clears editRequested, so repeated taps open a single editor.
        if (editRequested) {
            return;
        }

        editRequested = true;
        pendingAction = action;

        if (action.equals("ACTION_EDIT")) {
            try {
                // A new empty jpg in the external cache dir is created to receive the editor's
                // output, and its path is passed on as copyPath.
                Uri uri = Uri.fromFile(File.createTempFile("temp", ".jpg", getActivity().getExternalCacheDir()));
                String copyPath = uri.getPath();

                // The editor starts from the cell's path, not from any earlier edit result.
                String path = selectedCell.path;

                ((MainActivity2) getActivity()).startSubActivityForResult(EditFrag.class.getName(),
                        EditFrag.newArguments(path, copyPath),
                        106);
            } catch (IOException e) {
                e.printStackTrace();
                // no editor was started, so a later tap may try again
                editRequested = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the one-photo pick of bGallery and the editor's result go to the selected cell
        if (requestCode == 23 && data != null) {
            // The first picked item's Uri is turned into a file path, which replaces the selected
            // cell's image.
            replaceCellImage(bitmapHelper.getPathFromUri(getActivity(), Matisse.obtainResult(data).get(0)));
        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            // The edited image only changes what the cell shows; the cell's path stays the same
            // for later edits.
            setCellImage(data.getStringExtra("PATH"));
        }
    }

    public void onPanelChanged() {

    }

    /**
     * Manages two groups: the edit bar and the main bar replace each other, and the four tool
     * panels all hide so that only the target shows. Any other view is just made visible.
     */
    public void showPanel(View targetView) {
        if (targetView == bottomBarEditImage) {
            contBottomBar.setVisibility(View.GONE);
        } else if (targetView == contBottomBar) {
            bottomBarEditImage.setVisibility(View.GONE);
        } else if (targetView == rvFrames || targetView == sbCont || targetView == contBg || targetView == contBgColor) {
            contBg.setVisibility(View.GONE);
            contBgColor.setVisibility(View.GONE);
            rvFrames.setVisibility(View.GONE);
            sbCont.setVisibility(View.GONE);
        }

        if (targetView.getVisibility() != View.VISIBLE) {
            targetView.setVisibility(View.VISIBLE);
        }

        // Empty hook called after every panel change.
        onPanelChanged();
    }
}
