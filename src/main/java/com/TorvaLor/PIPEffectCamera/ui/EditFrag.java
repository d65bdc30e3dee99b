/*
 * Lets the user edit one photo, preview it with stacked effect filters, a frame and stickers, and
 * save the combined result. setImagePath decodes the photo, sizes the preview to fit flMain, and
 * hands the bitmap to the GL surface view, either on its surface-created callback or after a
 * delay. applyFilters then rebuilds a single filter config string from every effect item. The
 * crop, tilt, square-fit and adjust tools each write a new bitmap to a temp file and reload it
 * through setImagePath. Saving asks ivMain for the rendered bitmap, and saveCallback draws the
 * stickers and frame over it, writes it out, and either returns the path to the caller or opens
 * the done screen.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.adapter.FilterListAdapter;
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.TorvaLor.PIPEffectCamera.layout.StickerData;
import com.TorvaLor.PIPEffectCamera.effect.EffectItem;
import com.TorvaLor.PIPEffectCamera.filter.FilterConstants;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.wysaid.view.ImageGLSurfaceView;

public class EditFrag extends StickerParentFrag {

    @BindView(R.id.ivMain)
    ImageGLSurfaceView ivMain;
    @BindView(R.id.ivOverlay)
    ImageView ivOverlay;
    @BindView(R.id.bottomTools)
    HorizontalScrollView bottomTools;
    @BindView(R.id.fabDone)
    ImageView fabDone;
    @BindView(R.id.sbValue)
    StartPointSeekBar sbValue;
    @BindView(R.id.rvFilters)
    RecyclerView rvFilters;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.fabBack)
    ImageView fabBack;
    @BindView(R.id.ivCompare)
    ImageView ivCompare;
    @BindView(R.id.seekBarsCont)
    View seekBarsCont;
    @BindView(R.id.flMain)
    View flMain;

    /**
     * Size of flMain, recorded after its first layout; while it is null, setImagePath waits for
     * layout instead of resizing at once.
     */
    private Point viewSize;
    private EffectItem[] filters;
    /**
     * The item that the seek bar edits and that effect-list picks write into; onCreate sets it to
     * filters[0] and nothing here changes it.
     */
    private EffectItem currentFilter;

    /**
     * Frame drawables for the overlay; when overlayIndex is 0, saving skips drawing any frame, so
     * position 0 acts as "no frame".
     */
    private int[] overlayResIds;
    private int overlayIndex;

    /**
     * The decoded photo shown in ivMain; setImagePath recycles it before decoding a replacement.
     */
    private Bitmap sourceBitmap;
    /**
     * Snapshot of the sticker layer, taken in saveImage just before the render is requested and
     * drawn onto the result in saveCallback.
     */
    private Bitmap overlayBitmap;

    private StringBuilder filterBuilder;
    /**
     * True for 2 seconds after a first back press on the main screen; a second press in that
     * window leaves the page.
     */
    private boolean exitPending;
    private String imagePath;
    private FilterListAdapter filterAdapter;
    private Toast toast;

    private enum EditTool {
        CROP, TILT_SHIFT, SQUARE_FIT, ADJUST
    }

    /**
     * Destination from the arguments; when set, the saved image goes back to the caller and the
     * activity finishes.
     */
    private String outputPath;
    private Handler handler;
    private StartPointSeekBar.a_2 seekBarListener = new StartPointSeekBar.a_2() {
        @Override
        public void a(StartPointSeekBar seekBar, float progress) {

        }

        @Override
        public void b(StartPointSeekBar seekBar, float progress) {
            // Only a real change to the current filter's value rebuilds the filter chain, so
            // repeated reports of the same progress cost nothing.
            if (seekBar == sbValue && currentFilter.value != progress) {
                currentFilter.value = progress;
                applyFilters();
            }
        }
    };

    /**
     * These keys must match the ones read in onCreate(Bundle). A null dest means the edited image goes to
     * the done screen instead of back to the caller.
     */
    public static Bundle newArguments(String source, String dest) {
        Bundle data = new Bundle();
        data.putString("SELECTED_IMAGES", source);
        data.putString("destination", dest);
        return data;
    }

    /**
     * Shows the seek bar only when asked to and the current filter has a non-empty command; if no
     * photo is loaded yet, the visibility is left as it was.
     */
    private void updateToolVisibility(boolean show) {
        if (show && !TextUtils.isEmpty(currentFilter.buildCommand())) {
            if (sourceBitmap == null) return;
            sbValue.setVisibility(View.VISIBLE);
        } else {
            sbValue.setVisibility(View.GONE);
        }
    }

    private void setTitleRes(boolean showBack, int resId) {
        String title = getString(resId);
        updateTopBar(showBack, title);
    }

    private void updateTopBar(boolean showBack, String title) {
        tvTitle.setText(title);
        if (showBack) fabBack.setImageResource(R.mipmap.back);
        else fabBack.setImageResource(R.mipmap.cross);
        // The compare button appears with the back arrow, or on the cross screen only when the
        // title is the effects string.
        if (showBack || title.equals(getString(R.string.effects))) {
            ivCompare.setVisibility(View.VISIBLE);
        } else {
            ivCompare.setVisibility(View.GONE);
        }
    }

    private void setupSeekBar() {
        // configure the seek bar range from the current filter, then its progress
        sbValue.a(currentFilter.scale, currentFilter.offset, currentFilter.baseValue);
        syncSeekBarProgress();
    }

    private void syncSeekBarProgress() {
        sbValue.setProgress(currentFilter.value);
    }

    /**
     * Joins the non-empty command of every filter with single spaces, so commands A, empty and B
     * give "A B ". The trailing space is then dropped to leave "A B".
     */
    private void applyFilters() {
        if (filterBuilder == null) {
            filterBuilder = new StringBuilder();
        } else {
            filterBuilder.delete(0, filterBuilder.length());
        }
        for (EffectItem item : filters) {
            String command = item.buildCommand();
            if (!TextUtils.isEmpty(command)) {
                filterBuilder.append(command);
                filterBuilder.append(" ");
            }
        }
        // Without this guard, an all-empty chain would call deleteCharAt(-1); an empty config is
        // passed through as is.
        if (filterBuilder.length() > 0) {
            filterBuilder.deleteCharAt(filterBuilder.length() - 1);
        }
        ivMain.setFilterWithConfig(String.valueOf(filterBuilder));
        // Intensity is set only for the first item, and only when it is a beautify item with a
        // command whose value has moved off its base value.
        EffectItem beautify = filters[0];
        if (beautify.beautify && !TextUtils.isEmpty(beautify.buildCommand()) && beautify.value != beautify.baseValue) {
            ivMain.setFilterIntensity(beautify.value);
        }
    }

    /**
     * The items come from a static array, so values and beautify args left from an earlier use
     * would otherwise carry over into this screen.
     */
    private void resetFilters() {
        for (EffectItem item : filters) {
            if (item.beautify) {
                item.setBeautifyArgs("");
            }
            item.reset();
        }
    }

    /**
     * Receives the rendered bitmap from ivMain. Stickers and frame are stretched onto it, it is
     * saved and recycled, and the UI work is posted back with runOnUiThread.
     */
    private ImageGLSurfaceView.c saveCallback = new ImageGLSurfaceView.c() {
        @Override
        public void a(Bitmap bitmap) {
            // A detached fragment has no activity for resources, files or results, so the render
            // is dropped.
            if (getActivity() == null) return;
            if (overlayBitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                Rect srcRect = new Rect(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight());
                Rect destRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas.drawBitmap(overlayBitmap, srcRect, destRect, null);
                // The frame is drawn only when a sticker snapshot exists and overlayIndex is not
                // 0; it is decoded at full size and recycled right after drawing.
                if (overlayIndex != 0) {
                    Bitmap frame = imageFileHelper.decodeResource(getResources(), overlayResIds[overlayIndex]);
                    srcRect.set(0, 0, frame.getWidth(), frame.getHeight());
                    canvas.drawBitmap(frame, srcRect, destRect, null);
                    frame.recycle();
                }
            }
            final String savedPath;
            if (outputPath != null) {
                savedPath = imageFileHelper.saveBitmap(bitmap, outputPath);
            } else {
                savedPath = imageFileHelper.saveBitmap(bitmap, imageFileHelper.createImageFile(getActivity(), ".jpg").getPath());
            }
            bitmap.recycle();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    // With a destination, the activity finishes even if saving failed, but it sets
                    // RESULT_OK and the PATH extra only when the save succeeded. Without a
                    // destination, a failed save only hides the progress bar.
                    if (outputPath != null) {
                        if (savedPath != null) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("PATH", savedPath);
                            getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        }
                        getActivity().finish();
                    } else if (savedPath != null) {
                        imageFileHelper.notifyMediaScan(getActivity(), savedPath);
                       ((MainActivity2) getActivity()).startSubActivity(DoneFragment.class.getName(), DoneFragment.createArguments(savedPath));
                        ((MainActivity2) getActivity()).showInterstitialAd();
                    }
                }
            });
        }
    };

    @OnClick({R.id.fabDone, R.id.fabBack, R.id.ivAddSticker, R.id.ivEdit, R.id.ivFonts, R.id.ivColors, R.id.ivShadow, R.id.ivTexture,
            R.id.crop, R.id.tilt, R.id.squareFit, R.id.effects, R.id.text, R.id.sticker, R.id.adjust, R.id.border})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivEdit:
                setTextBackground(sourceBitmap, false);
                break;
            case R.id.crop:
                // Each of these four tools renders a changed copy into a temp file, then reloads
                // the preview from it.
                prepareTempFile(getActivity(), imagePath, EditTool.CROP);
                break;
            case R.id.tilt:
                prepareTempFile(getActivity(), imagePath, EditTool.TILT_SHIFT);
                break;
            case R.id.squareFit:
                prepareTempFile(getActivity(), imagePath, EditTool.SQUARE_FIT);
                break;
            case R.id.adjust:
                prepareTempFile(getActivity(), imagePath, EditTool.ADJUST);
                break;
            case R.id.fabDone:
                saveImage();
                break;
            case R.id.fabBack:
                handleBack();
                break;
            case R.id.ivAddSticker:
                restoreToolPanel();
                break;
            case R.id.ivColors:
                showToolPanel(ivColors, rvColors);
                break;
            case R.id.ivFonts:
                showToolPanel(ivFonts, rvFonts);
                break;
            case R.id.ivShadow:
                showToolPanel(ivShadow, rvColors);
                break;
            case R.id.ivTexture:
                showToolPanel(ivTexture, rvTextures);
                break;
            case R.id.effects:
                rvFilters.setVisibility(View.VISIBLE);
                break;
            case R.id.text:
                setTextBackground(sourceBitmap, true);
                break;
            case R.id.sticker:
                pendingEdit = true;
                restoreToolPanel();
                break;
            case R.id.border:
                // the next frame, index 0 being none
                setOverlayIndex((overlayIndex + 1) % overlayResIds.length);
                break;
        }
    }

    /**
     * The visible progress bar marks a save in progress until saveCallback hides it, so a second
     * tap during a save is ignored.
     */
    private void saveImage() {
        if (sourceBitmap == null || progressBar.getVisibility() == View.VISIBLE) return;
        // The sticker layer is captured before rendering, so edits made while the save runs are
        // not included.
        overlayBitmap = stickerView.createBitmap();
        ivMain.a(saveCallback);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The listener removes itself on its first call, so viewSize is recorded once, from the first
     * completed layout of the target.
     */
    private void waitForLayout(final View target) {
        if (target == null) return;
        ViewTreeObserver vto = target.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists only from API 16; older releases use the
                    // earlier method name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    viewSize = new Point(target.getWidth(), target.getHeight());
                    resizePreview(target);
                }
            });
        }
    }

    /**
     * Needs both sourceBitmap and viewSize; it sets the target's layout size to the photo's aspect
     * ratio fitted inside viewSize.
     */
    private void resizePreview(View target) {
        Point size = new Point(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        Point newSize = fitSize(size, viewSize);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.width = newSize.x;
        params.height = newSize.y;
        target.setLayoutParams(params);
    }

    // Scales size to fit inside boundingBox while keeping its aspect ratio.
    public Point fitSize(Point size, Point boundingBox) {
        // A 4000x3000 photo in a 1080x1200 box has a ratio of 1.333 and a height of 810, which
        // fits, giving 1080x810. In a 1080x600 box the height of 810 is too tall, so it becomes
        // 600 with a width of 800. The casts truncate fractions.
        float ratio = (float) size.x / size.y;
        float height = boundingBox.x / ratio;
        float width = boundingBox.x;

        if (height > boundingBox.y) {
            height = boundingBox.y;
            width = height * ratio;
        }
        return new Point((int) width, (int) height);
    }

    /**
     * Before inflating, the ad area of whichever host activity type is present is made visible.
     * Then the layout is inflated and the annotated views are bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisibility(true);
        } else{
            ((SubActivity) getActivity()).setAdVisible(true);
        }
        View view = inflater.inflate(R.layout.frag_edit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void prepareTempFile(final Activity activity, String imagePath, final EditTool tool) {
        try {
            // The temp file goes in the external cache; an IOException from it, or from the later
            // save, is only logged, and the current image stays as it is.
            File temp = File.createTempFile("temp", ".jpg", activity.getExternalCacheDir());
            Bitmap photo = imageFileHelper.decodeSampledBitmap(imagePath, 2000, 2000);
            int w = photo.getWidth();
            int h = photo.getHeight();
            // Blank canvas the size of the photo; tilt-shift and adjust draw into it, while crop
            // and square-fit replace result with a different bitmap.
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            switch (tool) {
                case CROP:
                    // the middle square
                    int side = Math.min(w, h);
                    result = Bitmap.createBitmap(photo, (w - side) / 2, (h - side) / 2, side, side);
                    break;
                case TILT_SHIFT:
                    // blurred, but for the middle third
                    canvas.drawBitmap(Bitmap.createScaledBitmap(photo, w / 20 + 1, h / 20 + 1, true), null, new Rect(0, 0, w, h), paint);
                    // For a height of 2000 the sharp band covers rows 666 to 1333, copied unscaled
                    // over the blur.
                    Rect band = new Rect(0, h / 3, w, h * 2 / 3);
                    canvas.drawBitmap(photo, band, band, null);
                    break;
                case SQUARE_FIT:
                    // the whole photo in the middle of a white square
                    int size = Math.max(w, h);
                    result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    // The canvas still points at the first blank bitmap, so it must be rebound to
                    // the new square before drawing.
                    canvas.setBitmap(result);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(photo, (size - w) / 2f, (size - h) / 2f, null);
                    break;
                case ADJUST:
                    // more contrast
                    paint.setColorFilter(new ColorMatrixColorFilter(new float[]{1.2f, 0, 0, 0, -25.5f,
                            0, 1.2f, 0, 0, -25.5f, 0, 0, 1.2f, 0, -25.5f, 0, 0, 0, 1, 0}));
                    canvas.drawBitmap(photo, 0, 0, paint);
                    break;
                default:
                    break;
            }
            imageFileHelper.saveBitmap(result, temp.getPath());
            setImagePath(temp.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument keys match those written by newArguments. resetFilters runs here, before any
     * view exists, so the first chain built is clean.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getArguments().getString("SELECTED_IMAGES");
        handler = new Handler();
        filters = FilterConstants.effectItems;
        currentFilter = filters[0];
        resetFilters();
        overlayResIds = StickerData.frameIds;
        outputPath = getArguments().getString("destination");
    }

    /**
     * False until the GL surface reports creation; onViewCreated clears it, because a new view
     * brings a new surface.
     */
    private boolean surfaceReady;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setTitleRes(true, R.string.edit);
        surfaceReady = false;
        ivOverlay.setImageResource(overlayResIds[overlayIndex]);
        // Holding the button shows the plain photo with no stickers, frame or filters; releasing
        // restores them and rebuilds the chain. Returning true keeps the gesture, so ACTION_UP
        // arrives.
        ivCompare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    stickerView.setVisibility(View.VISIBLE);
                    ivOverlay.setVisibility(View.VISIBLE);
                    ivCompare.setActivated(false);
                    applyFilters();
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stickerView.setVisibility(View.GONE);
                    ivOverlay.setVisibility(View.GONE);
                    ivCompare.setActivated(true);
                    ivMain.setFilterWithConfig("");
                }
                return true;
            }
        });
        // Once the surface exists, it gets the current bitmap and filter chain here; setImagePath
        // does this only for a surface that already exists.
        ivMain.setSurfaceCreatedCallback(new ImageGLSurfaceView.b() {
            @Override
            public void a() {
                surfaceReady = true;
                ivMain.setDisplayMode(ImageGLSurfaceView.a_2.DISPLAY_ASPECT_FIT);
                ivMain.setImageBitmap(sourceBitmap);
                applyFilters();
            }
        });
        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is created once and reused when the view is recreated, so its callback keeps
        // writing into the same currentFilter.
        if (filterAdapter == null) {
            filterAdapter = new FilterListAdapter(getActivity(), progressBar, FilterConstants.effectList, new ItemCallback() {
                @Override
                public void onItemSelected(Object item) {
                    EffectItem effect = (EffectItem) item;
                    // A picked effect's command becomes the current item's beautify args and its
                    // enabled flag is copied. The value is then reset and the seek bar range set
                    // up again before the chain is rebuilt.
                    currentFilter.setBeautifyArgs(effect.buildCommand());
                    currentFilter.enabled = effect.enabled;
                    currentFilter.reset();
                    setupSeekBar();
                    applyFilters();
                    updateToolVisibility(true);
                }
            });
            filterAdapter.useDarkText = false;
        }
        rvFilters.setAdapter(filterAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rvFilters, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        OverScrollDecoratorHelper.setUpOverScroll(bottomTools);
        OverScrollDecoratorHelper.setUpOverScroll(vpSticker);
        sbValue.setOnSeekBarChangeListener(seekBarListener);
        sbValue.setThumbColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        setImagePath(imagePath);
    }

    public void setImagePath(String imageSelected) {
        imagePath = imageSelected;
        // The previous bitmap is recycled first; ivMain may still show it until the delayed update
        // below replaces it.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) sourceBitmap.recycle();
        sourceBitmap = imageFileHelper.decodeSampledBitmap(imagePath, 2000, 2000);
        if (viewSize == null) waitForLayout(flMain);
        else resizePreview(flMain);
        // Before the surface exists, the surface-created callback sets the bitmap and the filter
        // chain itself. Only an existing surface gets the bitmap here, after a 500 ms delay,
        // followed by the filter chain.
        if (surfaceReady) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivMain.setImageBitmap(sourceBitmap);
                    applyFilters();
                }
            }, 500);
        }
    }

    /**
     * With a destination, back finishes the activity. If a PhotoViewFragment is present, back pops
     * the back stack. Otherwise the first press shows a toast and sets exitPending, and a second
     * press within 2 seconds pops.
     */
    public void handleBack() {
        PhotoViewFragment fragment = (PhotoViewFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(PhotoViewFragment.class.getName());
        if (outputPath != null) {
            getActivity().finish();
        } else if (fragment != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            if (toast == null) {
                toast = Toast.makeText(getActivity(), R.string.pressBackAgainToLeaveThisPage,
                        Toast.LENGTH_SHORT);
            }
            toast.show();
            if (exitPending) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                exitPending = true;
            }
            // Every press posts its own reset, so the 2 second window starts from the press that
            // opened it.
            handler.postDelayed(exitResetTask, 2000);
        }
    }

    private Runnable exitResetTask = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };

    /**
     * The index must be a valid position in overlayResIds; the preview overlay updates at once,
     * and saving reads overlayIndex later.
     */
    public void setOverlayIndex(int index) {
        overlayIndex = index;
        ivOverlay.setImageResource(overlayResIds[index]);
    }

    @Override
    public void onDestroyView() {
        ivMain.a();
        super.onDestroyView();
    }




}
