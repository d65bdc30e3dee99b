/*
 * Runs a photo-frame editor. A worker thread loads the frame categories, then the UI thread lists
 * the chosen category's frames, waits for the container's first layout and builds the frame. Each
 * frame layer gets its own view: removable layers show a blurred copy of a photo clipped to the
 * layer's bitmap, and the other layers show a touchable image loaded with Glide that can be
 * selected, swapped with another layer, replaced from the picker or sent to the editor. Text
 * elements become TextViews, edited through one reused dialog. Selection lives in selectedItem and
 * swapMode, setFrameSelected switches the edit bar and the frames panel together, and a Handler
 * runs delayed tasks that onDestroy removes.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.TorvaLor.PIPEffectCamera.adapter.FilterListAdapter;
import com.TorvaLor.PIPEffectCamera.filter.FilterConstants;
import com.TorvaLor.PIPEffectCamera.component.BlurHelper;
import com.TorvaLor.PIPEffectCamera.component.TouchImageView;
import com.TorvaLor.PIPEffectCamera.component.TransformTouchListener;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.TorvaLor.PIPEffectCamera.layout.Category;
import com.TorvaLor.PIPEffectCamera.layout.CategoryList;
import com.TorvaLor.PIPEffectCamera.layout.Frame;
import com.TorvaLor.PIPEffectCamera.layout.FrameTemplates;
import com.TorvaLor.PIPEffectCamera.layout.Sticker;
import com.TorvaLor.PIPEffectCamera.layout.TextElement;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PhotoMagezineFrag extends BaseCollageFragment {

    @BindView(R.id.bottomBarEditImage)
    View bottomBarEditImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.fabBack)
    ImageView fabBack;
    @BindView(R.id.txtSwapDialog)
    TextView txtSwapDialog;
    @BindView(R.id.fabDone)
    ImageView fabDone;
    @BindView(R.id.rvFramesCategory)
    protected RecyclerView rvFramesCategory;
    @BindView(R.id.contCat)
    View contCat;
    @BindView(R.id.rvFramesCont)
    View rvFramesCont;
    @BindView(R.id.bSwap)
    TextView bSwap;

    /**
     * The frame at the chosen index of the loaded category; awaitLayout builds it when
     * currentFrame is still null.
     */
    private Frame defaultLayoutDef;

    /**
     * Written once by the worker thread, then read on the UI thread after runOnUiThread hands
     * control over.
     */
    private ArrayList<Category> categories;
    private FilterListAdapter filtersAdapter;
    private EditText editText;
    private Handler handler;
    private Dialog textDialog;
    public TransformTouchListener selectionHelper;

    private String layoutCategory;
    /**
     * Set by bSwap; the next click on a different touchable layer exchanges photos with
     * selectedItem, and deselecting clears it.
     */
    private boolean swapMode;
    /**
     * Gates the frames-panel toggling in btnClose and the frameHolder click; onCreate sets it
     * false.
     */
    private boolean framesOpen;
    private Sticker selectedItem;
    private TextElement selectedText;
    /**
     * Guard for handleAction, cleared in onResume.
     */
    private boolean editStarted;
    private PopupWindow filtersPopup;
    /**
     * Index into categories read from "listCat"; it stays 0 when the argument is absent.
     */
    private int categoryIndex;

    /**
     * Runs on the worker thread started in onViewCreated. Categories are loaded only once, and the
     * UI step is posted only while getActivity() is non-null.
     */
    private Runnable loadFramesTask = new Runnable() {
        public void run() {
            if (categories == null) {
                CategoryList result = FrameTemplates.getInstance().getLayouts(getActivity());
                categories = result.items;
            }

            if (getActivity() != null)
                getActivity().runOnUiThread(updateUiTask);
        }
    };

    /**
     * Runs on the UI thread after loading. The filters popup must exist before any frame is built,
     * because onFrameChanged calls filtersAdapter.setSelectedPosition.
     */
    private Runnable updateUiTask = new Runnable() {
        public void run() {
            progressBar.setVisibility(View.GONE);
            setupFiltersPopup();

            rvFramesCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            // With no categories it shows a message and returns, so contCat stays visible,
            // defaultLayoutDef stays null and no layout wait is registered, so no frame gets
            // built.
            if (categories.size() == 0) {
                shareHelper.showMessage(rvFramesCont, "todo: add frames");
                return;
            } else {
                contCat.setVisibility(View.GONE);
            }

            int index = 0;
            // categoryIndex must lie inside categories, or get throws.
            ArrayList<Frame> defs = categories.get(categoryIndex).frames;

            if (currentFrame == null) {
                if (getArguments() != null && getArguments().containsKey("LAYOUT_DEFN_ID")) {
                    int frameId = getArguments().getInt("LAYOUT_DEFN_ID");
                }
            } else {
                // find currently selected layout definition
                int selectedId = currentFrame.id;
                // Frames are matched by path. With duplicate paths the last match wins, and with
                // no match index stays 0. For example, if defs[2] has the current path, the list
                // scrolls to 2 and defaultLayoutDef becomes defs[2].
                for (int i = 0; i < defs.size(); i++) {
                    Frame def = defs.get(i);
                    if (def.path.equals(currentFrame.path)) {
                        index = i;
                    }
                }
            }

            OverScrollDecoratorHelper.setUpOverScroll(rvFrames, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            showFrames(defs,index);

            final int finalIndex = index;
            // The scroll runs 100 ms later instead of at once, after showFrames has set the list
            // up.
            handler.postDelayed(new Runnable() {
                public void run() {
                    rvFrames.smoothScrollToPosition(finalIndex);
                }
            }, 100);

            defaultLayoutDef = defs.get(index);


            // The frame needs the container's real size, so building is deferred until frameLayout
            // has been laid out.
            awaitLayout(frameLayout);
        }
    };

    /**
     * Filter picks in the popup trigger nothing here.
     */
    private ItemCallback emptyCallback = new ItemCallback() {
        public void onItemSelected(Object object) {
        }
    };

    /**
     * Hides the progress bar only when every layer of currentFrame reports loaded, or when there
     * is no frame; a single unloaded layer keeps it shown.
     */
    private ItemCallback progressCallback = new ItemCallback() {
        public void onItemSelected(Object object) {
            boolean complete = true;


            if (currentFrame != null) {
                for (Sticker layer : currentFrame.layers) {
                    if (!layer.loaded) {
                        complete = false;
                        break;
                    }
                }
            }

            if (complete) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Posted 300 ms after the text dialog appears, so the keyboard opens onto the field.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null)
                shareHelper.showKeyboard(getActivity(), editText);
        }
    };

    /**
     * Removes the dashed hint backgrounds that onFrameChanged gives text views; it is posted 1000
     * ms after each frame is built.
     */
    private Runnable clearSelectionTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && currentFrame.texts != null) {
                for (int i = 0; i < currentFrame.texts.size(); i++)
                    currentFrame.texts.get(i).view.setBackgroundResource(R.color.transparent);
            }
        }
    };

    // Builds the arguments for this fragment from the selected images, the chosen frame and its category.
    public static Bundle createArguments(ArrayList<String> images, Frame currentFrameDef, int listCategory) {


        // onCreate reads these back under "selectedLayoutDef" and "listCat".
        Bundle args = BaseCollageFragment.createArguments(images);
        args.putSerializable("selectedLayoutDef", currentFrameDef);
        args.putInt("listCat", listCategory);
        return args;
    }

    /**
     * Reloads holder.label into the holder's image view at holder.width by holder.height, showing
     * transparency until the load finishes; replacePhoto and setPhotoPath call it.
     */
    private void loadFrameImage(final Sticker holder) {

        RequestOptions requestOptions = new RequestOptions().override(holder.width, holder.height)
                .placeholder(R.color.transparent);

        Glide.with(getActivity())
                .load(holder.label)
                .apply(requestOptions)
                .into(holder.imageView);

    }

    /**
     * The view is sized to the layer's box times the scale and placed at its scaled x,y. For
     * example, a 300x200 box at scale 2 becomes 600x400. The outline view is added after it with
     * the same position and size, so it sits on top.
     */
    private void addFrameView(final Sticker holder, float scaleX, float scaleY, final String path, final FrameLayout containerLayout) {

        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (holder.boxWidth * scaleX), (int) (holder.boxHeight * scaleY));
        final View outlineView = new View(getActivity());
        View view;

        if (holder.removable) {
            final ImageView imageView = new ImageView(getActivity());

            // blur
            final Bitmap original = bitmapHelper.decodeSampledBitmap(path, lp.width, lp.height);
            Bitmap blur = BlurHelper.blur(getActivity(), original, 25);

            // A center crop: the blurred image is scaled to cover the whole box while keeping its
            // aspect. For example, a 400x300 blur (aspect 1.333) in a 600x400 box is wider, so
            // h=400 and w=533; that is under 600, so w=600 and h=450, with startX=0 and
            // startY=-25.
            if (holder.resource != null) {
                float w = blur.getWidth();
                float h = blur.getHeight();
                float aspect = w / h;

                if (blur.getWidth() > blur.getHeight()) {
                    h = lp.height;
                    w = h * aspect;

                    if (w < lp.width) {
                        w = lp.width;
                        h = w / aspect;
                    }
                } else {
                    w = lp.width;
                    h = w / aspect;

                    if (h < lp.height) {
                        h = lp.height;
                        w = h * aspect;
                    }
                }

                float startX = (lp.width - w) / 2;
                float startY = (lp.height - h) / 2;

                Bitmap scaledBlur = Bitmap.createScaledBitmap(blur, (int) w, (int) h, true);

                // The layer bitmap is scaled to the box, and copy(..., true) makes it mutable so
                // the Canvas can draw into it.
                Bitmap mutableBitmap = Bitmap.createScaledBitmap(holder.loadBitmap(getResources()), lp.width, lp.height, true);
                mutableBitmap = mutableBitmap.copy(mutableBitmap.getConfig(), true);

                Canvas canvas = new Canvas(mutableBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // SRC_IN keeps the blurred pixels only where the layer bitmap is opaque, so the
                // blur takes the layer's shape.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(scaledBlur, startX, startY, paint);

                // The scaled copy is no longer needed once it has been drawn into mutableBitmap.
                scaledBlur.recycle();

                blur = mutableBitmap;
            }

            imageView.setImageBitmap(blur);
            holder.setImageAndView(path, path, imageView, outlineView);
            holder.thumbnail = blur;

            view = imageView;
        } else {
            final TouchImageView imageView = new TouchImageView(getActivity());
            // Touchable layers are sized to the whole frame times the scale, not to their box, and
            // Glide loads at that size.
            holder.width =  (int) (currentFrame.width * scaleX);
            holder.height = (int) (currentFrame.height * scaleY);

            holder.setImageAndView(path, path, imageView, outlineView);

            RequestOptions requestOptions = new RequestOptions().override(holder.width, holder.height)
                    .placeholder(R.color.transparent);
            Glide.with(getActivity())
                    .load(holder.label)
                    .apply(requestOptions)
                    .into(holder.imageView);


            // In swap mode, clicking another layer exchanges photos. For example, if A holds a.jpg
            // and B holds b.jpg, A first gets b.jpg and is deselected, then B becomes selected,
            // gets a.jpg and is highlighted. Clicking the selected layer again only deselects it.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swapMode) {
                        if (holder != selectedItem) {
                            String label1 = selectedItem.label;

                            replacePhoto(holder.label);
                            setFrameSelected(false);

                            selectedItem = holder;
                            replacePhoto(label1);

                            setFrameSelected(true);

                            swapMode = false;
                            txtSwapDialog.setVisibility(View.GONE);
                        } else {
                            setFrameSelected(false);
                        }
                    } else {
                        // Outside swap mode, a click moves the selection to this layer, or clears
                        // it when this layer is already selected.
                        if (holder != selectedItem) {
                            setFrameSelected(false);
                            selectedItem = holder;
                            setFrameSelected(true);
                        } else {
                            setFrameSelected(false);
                        }
                    }
                }
            });

            view = imageView;
        }

        view.setX((holder.x * scaleX));
        view.setY((holder.y * scaleY));
        view.setLayoutParams(lp);

        containerLayout.addView(view);

        outlineView.setX((holder.x * scaleX));
        outlineView.setY((holder.y * scaleY));
        outlineView.setLayoutParams(new ViewGroup.LayoutParams(lp));

        containerLayout.addView(outlineView);
    }

    /**
     * A click on the text dismisses popups (which also deselects any layer) and opens the shared
     * editor for this element. The view goes into frameLayout beside frameHolder, so the next
     * frame change's removeAllViews drops it.
     */
    private void addTextView(final TextElement element, float scaleX) {
        TextView textView = new TextView(getActivity());
        element.bindTo(textView, getResources(), scaleX, new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopups();

                selectedText = element;
                showTextEditor();
            }
        });

        frameLayout.addView(textView);
    }

    /**
     * The popup is about 1/1.3 of the screen width; for example, 1080 px gives Math.round(830.77)
     * = 831. allowReselect lets the same filter be picked twice.
     */
    private void setupFiltersPopup() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View popupView = inflater.inflate(R.layout.dialog_filters, null);

        RecyclerView recyclerView = ButterKnife.findById(popupView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        filtersAdapter = new FilterListAdapter(getActivity(), progressBar, FilterConstants.FILTERS, emptyCallback);
        filtersAdapter.allowReselect = true;
        recyclerView.setAdapter(filtersAdapter);

        filtersPopup = new PopupWindow(popupView, Math.round(displayMetrics.widthPixels / 1.3f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Slides the panel down by its own height; it skips when the panel is already there, so no
     * animation restarts.
     */
    private void hideFrames() {
        if (rvFramesCont.getTranslationY() != rvFramesCont.getHeight())
            rvFramesCont.animate().translationY(rvFramesCont.getHeight());
    }

    /**
     * Makes the panel visible and slides it back to its resting position.
     */
    private void showFramesPanel() {
        if (rvFramesCont.getVisibility() != View.VISIBLE) {
            rvFramesCont.setVisibility(View.VISIBLE);
        }
        if (rvFramesCont.getTranslationY() != 0)
            rvFramesCont.animate().translationY(0);
    }

    /**
     * The dialog and its EditText are built on first use and then reused. OK trims the input and
     * writes it to whichever element selectedText holds at the time of the click.
     */
    private void showTextEditor() {
        if (textDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            editText = new EditText(getActivity());

            int padding = shareHelper.dpToPx(getActivity(), 10f);
            editText.setPadding(padding, padding, padding, padding);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            editText.setLayoutParams(params);
            editText.setSingleLine(true);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            builder.setView(editText);
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    selectedText.fallbackText = editText.getText().toString().trim();
                    selectedText.view.setText(selectedText.fallbackText);
                }
            });

            textDialog = builder.create();

            handler.postDelayed(showKeyboardTask, 300);
        }

        // An edited fallbackText takes priority over the element's original text.
        String text = selectedText.fallbackText != null ? selectedText.fallbackText : selectedText.text;
        // The reused field shows this element's text, selected; an empty text empties it.
        editText.setText(text);
        if (text.length() > 0) {
            editText.setSelection(0, text.length());
        }

        if (!textDialog.isShowing()) {
            textDialog.show();
            handler.postDelayed(showKeyboardTask, 300);
        }
    }

    /**
     * Registers a one-shot layout listener. It removes itself first so later layouts do not
     * rebuild the frame (the removal method differs below API 16), records the view size in
     * screenSize, then builds the frame. A saved currentFrame is rebuilt with force; otherwise
     * defaultLayoutDef is built. If the observer is not alive, nothing is registered.
     */
    private void awaitLayout(final View target) {
        if (target == null) {
            return;
        }

        ViewTreeObserver vto = target.getViewTreeObserver();

        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    screenSize = new Point(target.getWidth(), target.getHeight());
                    onFrameChanged((currentFrame == null ? defaultLayoutDef : currentFrame), currentFrame != null);
                }
            });
        }
    }

    /**
     * Hides the host's action bar, then inflates the layout and binds the annotated views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        View view = inflater.inflate(R.layout.frag_photo_magezine, container, false);
        ButterKnife.bind(this, view);

        return view;
    }




    /**
     * Reads the category, the saved frame and the list index from the arguments. getArguments()
     * must be non-null by the "result" read, which is unguarded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null && getArguments().containsKey("LAYOUT_CATEGORY")) {
            layoutCategory = getArguments().getString("LAYOUT_CATEGORY");
            framesOpen = false;
        }
        if (getArguments() != null && getArguments().containsKey("selectedLayoutDef")) {
            currentFrame = (Frame) getArguments().getSerializable("selectedLayoutDef");
            framesOpen = false;
        }
        if (getArguments() != null && getArguments().containsKey("listCat")) {
             categoryIndex = getArguments().getInt("listCat");

        }

        framesOpen = false;
        returnResult = getArguments().getBoolean("result", false);

        handler = new Handler();
        selectionHelper = new TransformTouchListener();
    }


    /**
     * Swapping needs two photos, so the swap button is hidden for one image. Loading then starts
     * off the UI thread while the progress bar shows.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fabBack.setImageResource(R.mipmap.back);
        fabDone.setImageResource(R.mipmap.done1);
        tvTitle.setText(R.string.frames);

        if (selectedImages.size() == 1) {
            bSwap.setVisibility(View.GONE);
        }


        progressBar.setVisibility(View.VISIBLE);
        Thread thread = new Thread(loadFramesTask);
        thread.start();
    }



    /**
     * Rebuilds the frame unless it is the current one and force is false. The filter resets, the
     * pending hint-clear and frame tasks are cancelled and the selection is cleared before the old
     * views are removed.
     */
    @Override
    protected void onFrameChanged(Frame selected, boolean force) {
        if ((selected == currentFrame) && !force) {
            return;
        }

        filtersAdapter.setSelectedPosition(0);

        handler.removeCallbacks(clearSelectionTask);
        cancelFrameTask();
        dismissPopups();

        currentFrame = selected;
        frameLayout.removeAllViews();
        ViewGroup.LayoutParams layoutParams = fitFrameLayout(selected);

        frameHolder = new FrameLayout(getActivity());
        ViewGroup.LayoutParams frameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameHolder.setLayoutParams(frameParams);

        // The frame art is set as the foreground, so it draws over the layer views added below.
        Drawable drawable = selected.getDrawable(getResources());
        if (drawable != null) {
            frameHolder.setForeground(drawable);
        }

        frameLayout.addView(frameHolder);

        // The scale is the fitted size over the frame's own size; for example, a 1080 px fit of a
        // 540 px frame gives 2.
        float
                scaleX = (layoutParams.width / selected.width),
                scaleY = (layoutParams.height / selected.height);

        String path;

        for (int i = 0; i < selected.layers.size(); i++) {
            Sticker holder = selected.layers.get(i);

            // fall back to the first image when there are fewer images than layers
            path = selectedImages.size() - 1 < i ? selectedImages.get(0) : selectedImages.get(i);
            addFrameView(holder, scaleX, scaleY, path, frameHolder);
        }

        if (selected.texts != null && selected.texts.size() > 0) {
            TextElement element;
            for (int i = 0; i < selected.texts.size(); i++) {
                element = selected.texts.get(i);
                addTextView(element, scaleX);

                // show hints about the text views on start
                element.view.setBackgroundResource(R.drawable.dashes);
            }
        }

        // A tap on an empty area of the frame clears the selection and lowers the frames panel
        // when it is in use.
        frameHolder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopups();

                if (framesOpen) {
                    hideFrames();
                }
            }
        });

        // The dashed hints stay visible for one second; clearSelectionTask was removed above, so
        // each rebuild gets the full delay.
        handler.postDelayed(clearSelectionTask, 1000);
    }


    /**
     * Does nothing when no layer is selected. Selecting tints the layer, shows the edit bar and
     * lowers the frames panel. Deselecting reverses all three, nulls selectedItem and also leaves
     * swap mode.
     */
    public void setFrameSelected(boolean selected) {
        if (selectedItem!=null) {
            if (selected) {
                selectedItem.view.setBackgroundResource(R.color.red_alpha_95);
                bottomBarEditImage.setVisibility(View.VISIBLE);
                hideFrames();

            } else {
                selectedItem.view.setBackgroundResource(0);
                selectedItem = null;
                bottomBarEditImage.setVisibility(View.GONE);
                showFramesPanel();
                swapMode=false;
                txtSwapDialog.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The selection and its red tint are cleared before the base class saves.
     */
    @Override
    public void saveAndFinish() {
        setFrameSelected(false);
        super.saveAndFinish();
    }

    /**
     * Clears the layer selection as well as closing the filters popup.
     */
    protected void dismissPopups() {
        setFrameSelected(false);
        if (filtersPopup != null && filtersPopup.isShowing()) {
            filtersPopup.dismiss();
        }


    }


    /**
     * The first back press clears the selection; only with nothing selected does it pop the back
     * stack.
     */
    public void handleBack() {
        if (selectedItem != null) {
            setFrameSelected(false);
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Sets the frame without rebuilding views; the rebuild happens later through awaitLayout or
     * onFrameChanged.
     */
    public void setLayoutDef(Frame selected) {
        cancelFrameTask();
        currentFrame = selected;
    }


    /**
     * Does nothing without a selection. The old thumbnail is recycled, the layer's label and path
     * are set to newPath and the image reloads. Indices of selectedImages are checked against
     * currentFrame.layers.
     */
    public void replacePhoto(String newPath) {
        if (selectedItem==null)
            return;

        // release memory
        if (selectedItem.thumbnail != null && !selectedItem.thumbnail.isRecycled()) {
            selectedItem.thumbnail.recycle();
            selectedItem.thumbnail = null;
            selectedItem.selected = false;
        }

        // The entry at the selected layer's place is replaced, so image order is kept.
        for (int i = 0; i < selectedImages.size(); i++) {
            if (currentFrame.layers.get(i) == selectedItem) {

                selectedImages.remove(i);
                selectedImages.add(i, newPath);
                break;
            }
        }


        selectedItem.label = newPath;
        selectedItem.path = newPath;
        loadFrameImage(selectedItem);
    }

    /**
     * Unlike replacePhoto, only the label changes; path and selectedImages keep the earlier photo,
     * which a later ACTION_EDIT still opens.
     */
    public void setPhotoPath(String value) {
        if (selectedItem==null)
            return;

        // release memory
        if (selectedItem.thumbnail != null && !selectedItem.thumbnail.isRecycled()) {
            selectedItem.thumbnail.recycle();
            selectedItem.thumbnail = null;
            selectedItem.selected = false;
        }


        selectedItem.label = value;
        loadFrameImage(selectedItem);
    }


    // The one-photo pick of bGallery (23) replaces the selected layer's photo; the editor's result
    // (106) shows the edited photo in it.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23 && data != null)
            replacePhoto(bitmapHelper.getPathFromUri(getActivity(), Matisse.obtainResult(data).get(0)));
        else if (requestCode == 106 && resultCode == Activity.RESULT_OK)
            setPhotoPath(data.getStringExtra("PATH"));
    }

    /**
     * ACTION_EDIT creates a temporary jpg in the external cache and opens EditFrag with the
     * selected layer's path and that file, using request code 106. Other actions only set the
     * flag.
     */
    public void handleAction(String action) {
        // Guards against opening the editor twice. An IOException also leaves the flag set until
        // onResume() clears it.
        if (!editStarted) {
            editStarted = true;

            if (action.equals("ACTION_EDIT")) {
                try {
                    // create temp file
                    File tempFile = File.createTempFile("temp", ".jpg", getActivity().getExternalCacheDir());
                    Uri tempPath = Uri.fromFile(tempFile);

                    // open the editor
                    String path = selectedItem.path;
                    ((MainActivity2) getActivity()).startSubActivityForResult(EditFrag.class.getName(), EditFrag.newArguments(path, tempPath.getPath()), 106);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes the popup and clears the selection while the views still exist.
     */
    @Override
    public void onDestroyView() {
        dismissPopups();
        super.onDestroyView();
    }
    /**
     * Dispatches clicks for the bound buttons by view id.
     */
    @OnClick({R.id.btnClose, R.id.bGallery, R.id.bSwap, R.id.bClose, R.id.bEdit,R.id.fabDone,R.id.fabBack,R.id.btnServerFrames})
    void onClick(View view) {
        switch (view.getId()) {


            case R.id.btnClose:
                // When frames are in use, btnClose toggles the panel: shown panels slide down,
                // hidden ones come back.
                if (framesOpen) {

                    if (rvFramesCont.getTranslationY()==0)
                        hideFrames();
                    else
                        showFramesPanel();
                }
                    break;
            case R.id.fabBack:
                handleBack();
                break;
            case R.id.fabDone:
                saveAndFinish();
                break;
            case R.id.bGallery:
                // only MainActivity has the picker; in SubActivity the tap does nothing
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).startMatisse(1, true, false);
                break;
            // Swap mode lasts until a second layer is clicked or the selection is cleared.
            case R.id.bSwap:
                swapMode=true;
                txtSwapDialog.setVisibility(View.VISIBLE);
                break;

            // Opens the server frame list for the same image count, category and list index.
            case R.id.btnServerFrames:

                ((MainActivity2) getActivity()).showFragmentSlide(FramesListFromServerFrag.class.getName(),PhotoMagezineFrag.class.getName(), FramesListFromServerFrag.createArguments(selectedImages.size(), layoutCategory,categoryIndex));
                break;
            case R.id.bClose:
                setFrameSelected(false);
                break;

            // handleAction reads selectedItem.path, so the edit button is meant for a selected
            // layer.
            case R.id.bEdit:

                handleAction("ACTION_EDIT");


                break;
        }
    }

    /**
     * Returning from the editor or elsewhere re-enables handleAction.
     */
    @Override
    public void onResume() {
        super.onResume();
        editStarted = false;
    }

    @Override
    public void onDestroy() {
        // Pending tasks are removed so they cannot run after onDestroy().
        handler.removeCallbacks(showKeyboardTask);
        handler.removeCallbacks(clearSelectionTask);

        super.onDestroy();
    }

}
