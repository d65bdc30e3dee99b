/*
 * Hosts the sticker and text editor: a tabbed pager of sticker categories from
 * StickerData.presets, a StickerView canvas, an opacity seek bar, and a text editor whose tool row
 * switches between font, colour and texture lists. Child StickerFrag pages call
 * addDrawableSticker, and the EditText's editor action calls addTextSticker. Both first run
 * toggleStickerPanel(false) and then hand the sticker to stickerView. The StickerView listener
 * drives updateToolVisibility, and the seek bar writes its value back to the current sticker.
 * showTextEditor sets isNewText, which decides whether addTextSticker creates a sticker or changes
 * the current one, so the editor must be opened before text is submitted.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.adapter.ColorsListAdapter;
import com.TorvaLor.PIPEffectCamera.adapter.StickerPagerAdapter;
import com.TorvaLor.PIPEffectCamera.adapter.TexturesListAdapter;
import com.TorvaLor.PIPEffectCamera.component.BlurHelper;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.TorvaLor.PIPEffectCamera.layout.StickerCategory;
import com.TorvaLor.PIPEffectCamera.layout.StickerData;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.j;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class StickerParentFrag extends Fragment {
    /**
     * Set by showTextEditor and read by addTextSticker: true makes the next submitted text a new
     * j, and false applies it to the current sticker.
     */
    private boolean isNewText;
    /**
     * Family names passed to Typeface.create; the font list has one entry per name, so its length
     * follows this array.
     */
    private static final String[] FONTS = {"sans-serif", "serif", "monospace", "cursive", "casual", "sans-serif-condensed"};

    @BindView(R.id.tlStickerCat)
    TabLayout tlStickerCat;
    @BindView(R.id.vpSticker)
    ViewPager vpSticker;
    /**
     * Blurred copy of the bitmap last passed to setTextBackground, shown in ivTextBG; it is
     * recycled before each replacement.
     */
    private Bitmap textBgBitmap;
    @BindView(R.id.ivTextBG)
    ImageView ivTextBG;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.ivFonts)
    ImageView ivFonts;
    @BindView(R.id.rvFonts)
    RecyclerView rvFonts;
    @BindView(R.id.ivColors)
    ImageView ivColors;
    protected final int accentColor = R.color.colorAccent;
    protected final int blackColor = R.color.black;
    protected CameraHelper cameraHelper;
    protected ImageFileHelper imageFileHelper;

    @BindView(R.id.rvColors)
    RecyclerView rvColors;
    @BindView(R.id.ivShadow)
    ImageView ivShadow;
    @BindView(R.id.rvTextures)
    RecyclerView rvTextures;
    @BindView(R.id.contTextTools)
    View contTextTools;
    @BindView(R.id.contTextToolsBar)
    View contTextToolsBar;
    @BindView(R.id.contText)
    View contText;
    @BindView(R.id.contSticker)
    View contSticker;
    @BindView(R.id.ivTexture)
    ImageView ivTexture;
    @BindView(R.id.textSelected)
    EditText textSelected;
    /**
     * Tool icon last passed to highlightTool, or null if that call received null.
     */
    private ImageView selectedTool;

    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.contStickerTools)
    View contStickerTools;
    @BindView(R.id.sbStickerOpacity)
    StartPointSeekBar sbStickerOpacity;
    @BindView(R.id.contSbStickerOpacity)
    View contSbStickerOpacity;
    /**
     * When true, restoreToolPanel reopens the sticker picker instead of the text editor;
     * showTextEditor resets it to false.
     */
    protected boolean pendingEdit;
    // shows or hides the sticker tools as stickers change; a double tap on a text sticker opens the editor
    private StickerView.a_2 stickerListener = new StickerView.a_2() {
        @Override
        public void a() {
            updateToolVisibility(false);
        }

        @Override
        public void a(com.xiaopo.flying.sticker.g sticker) {
            updateToolVisibility(true);
        }

        @Override
        public void b(com.xiaopo.flying.sticker.g sticker) {
            updateToolVisibility(true);
        }

        @Override
        public void c(com.xiaopo.flying.sticker.g sticker) {
            updateToolVisibility(false);
        }

        @Override
        public void d(com.xiaopo.flying.sticker.g sticker) {
            updateToolVisibility(true);
        }

        @Override
        public void e(com.xiaopo.flying.sticker.g sticker) {
            updateToolVisibility(true);
        }

        // f leaves the tool visibility as it is.
        @Override
        public void f(com.xiaopo.flying.sticker.g sticker) {
        }

        @Override
        public void g(com.xiaopo.flying.sticker.g sticker) {
            if (sticker instanceof j)
                showTextEditor(false);
        }
    };

    private void setTabTextColor(TabLayout.Tab tab, int color) {
        // Requires the tab to carry the row_sticker_cat view that setupTabs sets, otherwise
        // getCustomView returns null and this throws.
        TextView tv = tab.getCustomView().findViewById(R.id.tvTab);
        tv.setTextColor(color);
    }

    /**
     * Resets all four tool icons to white, then tints only the chosen one with the accent colour,
     * so at most one icon stands out.
     */
    private void highlightTool(ImageView tool) {
        this.selectedTool = tool;
        ivFonts.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
        ivColors.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
        ivShadow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
        ivTexture.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
        if (tool != null)
            tool.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent));
    }

    private void updateToolVisibility(boolean isVisible) {
        if (isVisible) {
            if (contSbStickerOpacity.getVisibility() != View.VISIBLE)
                contSbStickerOpacity.setVisibility(View.VISIBLE);
            // The opacity bar is shown even with nothing selected; only syncing its value and
            // choosing the text tools need a current sticker.
            if (stickerView.getCurrentSticker() == null) return;
            // Moves the seek bar to the value returned by the current sticker's f().
            setOpacity(stickerView.getCurrentSticker().f());
            if (stickerView.getCurrentSticker() instanceof j) {
                contTextTools.setVisibility(View.VISIBLE);
                contTextToolsBar.setVisibility(View.VISIBLE);
            } else {
                contTextTools.setVisibility(View.GONE);
                contTextToolsBar.setVisibility(View.GONE);
            }
        } else {
            // Each view is changed only when its visibility differs from GONE.
            if (contSbStickerOpacity.getVisibility() != View.GONE)
                contSbStickerOpacity.setVisibility(View.GONE);
            if (contTextTools.getVisibility() != View.GONE)
                contTextTools.setVisibility(View.GONE);
            if (contTextToolsBar.getVisibility() != View.GONE)
                contTextToolsBar.setVisibility(View.GONE);
        }
    }

    private void setTabSelected(boolean isSelected, TabLayout.Tab tab) {
        setTabTextColor(tab, ContextCompat.getColor(getActivity(), isSelected ? R.color.colorAccent : blackColor));
    }

    private void setupTabs() {
        // Relies on cameraHelper having been fetched in onCreate.
        cameraHelper.init(getActivity());
        cameraHelper.setActionBarElevation(getActivity(), 2.0F);
        // Assumes the TabLayout already has one tab per preset; setupWithViewPager, called just
        // before, creates them from the pager adapter, and getTabAt returns null past the last
        // tab.
        for (int i = 0; i < StickerData.presets.length; i++) {
            TabLayout.Tab tab = tlStickerCat.getTabAt(i);
            StickerCategory category = StickerData.presets[i];
            // Inflated with a null parent, so the row root's layout_ attributes are not applied.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_sticker_cat, null);
            ImageView iv = view.findViewById(R.id.ivTab);
            TextView tv = view.findViewById(R.id.tvTab);
            tab.setCustomView(view);
            iv.setImageResource(category.iconRes);
            tv.setText(category.title);
            // Only the first category starts selected and in the accent colour; the rest start
            // black.
            if (i == 0) {
                tab.select();
                setTabSelected(true, tab);
            } else
                setTabSelected(false, tab);
        }
    }

    /**
     * true shows the category picker and hides the sticker tools. false hides the picker and
     * editor, shows the tools and resets the seek bar to 255, which is the state after a sticker
     * is placed.
     */
    public void toggleStickerPanel(boolean shouldShowStickers) {
        if (shouldShowStickers) {
            contSticker.setVisibility(View.VISIBLE);
            contStickerTools.setVisibility(View.GONE);
        } else {
            stickerView.a(false);
            contSticker.setVisibility(View.GONE);
            contText.setVisibility(View.GONE);
            contStickerTools.setVisibility(View.VISIBLE);
            setOpacity(255);
        }
    }

    private void setupViewPager() {
        // One page per preset, created through the child fragment manager so each StickerFrag can
        // reach this fragment through getParentFragment.
        StickerPagerAdapter adapter = new StickerPagerAdapter(getChildFragmentManager(), getActivity(), StickerData.presets);
        vpSticker.setAdapter(adapter);
        tlStickerCat.setupWithViewPager(vpSticker);
        // setupTabs must follow setupWithViewPager, because it customises the tabs that call
        // creates.
        setupTabs();
        tlStickerCat.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting or reselecting a tab shows the pager again if it was hidden.
                if (vpSticker.getVisibility() != View.VISIBLE)
                    vpSticker.setVisibility(View.VISIBLE);
                setTabSelected(true, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelected(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (vpSticker.getVisibility() != View.VISIBLE)
                    vpSticker.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are fetched before the view exists, because setupTabs and showTextEditor
        // use cameraHelper.
        imageFileHelper = ImageFileHelper.getInstance();
        cameraHelper = CameraHelper.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are attached before updateToolVisibility(false) sets the initial hidden
        // state, and the final showToolPanel makes the font list the default tool.
        setupViewPager();
        stickerView.a(stickerListener);
        sbStickerOpacity.setOnSeekBarChangeListener(opacityListener);
        sbStickerOpacity.setThumbColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        updateToolVisibility(false);
        // A one-row horizontal grid, so the fonts scroll sideways.
        rvFonts.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false));
        // each font shows as "Aa" in it; a tap sets it on the text sticker
        rvFonts.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(getActivity());
                // 12 dp of padding, converted to pixels for this screen.
                int padding = cameraHelper.dpToPx(getActivity(), 12);
                tv.setPadding(padding, padding, padding, padding);
                tv.setTextSize(24);
                tv.setTextColor(Color.WHITE);
                tv.setText("Aa");
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires the current sticker to be a j; with none or another
                        // kind selected, this tap throws.
                        j currentSticker = (j) stickerView.getCurrentSticker();
                        // The typeface is read back from the tapped view, which onBindViewHolder
                        // set from FONTS[position].
                        currentSticker.a(((TextView) v).getTypeface());
                        stickerView.c(currentSticker);
                    }
                });
                // An empty anonymous holder is enough because the TextView is the whole item.
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setTypeface(Typeface.create(FONTS[position], Typeface.NORMAL));
            }

            @Override
            public int getItemCount() {
                return FONTS.length;
            }
        });
        rvColors.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false));
        ColorsListAdapter colorsListAdapter = new ColorsListAdapter(getActivity(), new ItemCallback() {
            @Override
            public void onItemSelected(Object object) {
                com.xiaopo.flying.sticker.g currentSticker = stickerView.getCurrentSticker();
                // Colour taps are ignored unless the current sticker is a j.
                if (currentSticker == null || !(currentSticker instanceof j)) return;
                int item = (int) object;
                // the shadow tool colours the shadow, any other tool the text
                if (selectedTool != null && selectedTool == ivShadow)
                    ((j) currentSticker).d(item);
                else
                    ((j) currentSticker).c(item);
                stickerView.c(currentSticker);
            }
        });
        rvColors.setAdapter(colorsListAdapter);
        rvTextures.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false));
        TexturesListAdapter texturesListAdapter = new TexturesListAdapter(getActivity(), new ItemCallback() {
            @Override
            public void onItemSelected(Object object) {
                com.xiaopo.flying.sticker.g currentSticker = stickerView.getCurrentSticker();
                // As with colours, texture taps are ignored unless the current sticker is a j.
                if (currentSticker == null || !(currentSticker instanceof j)) return;
                int item = (int) object;
                ((j) currentSticker).a(getResources(), item);
                stickerView.c(currentSticker);
            }
        });
        rvTextures.setAdapter(texturesListAdapter);
        // the keyboard's done key turns the typed text into a text sticker
        textSelected.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any editor action. Returning false lets TextView also run its default
                // action handling.
                addTextSticker(v.getText().toString());
                return false;
            }
        });
        OverScrollDecoratorHelper.setUpOverScroll(rvFonts, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        OverScrollDecoratorHelper.setUpOverScroll(rvColors, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        OverScrollDecoratorHelper.setUpOverScroll(rvTextures, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        showToolPanel(ivFonts, rvFonts);
    }


    /**
     * Highlights the icon, then hides all three lists and shows only rvTool, so one list is
     * visible at a time.
     */
    protected void showToolPanel(ImageView ivTool, View rvTool) {
        highlightTool(ivTool);
        rvFonts.setVisibility(View.GONE);
        rvColors.setVisibility(View.GONE);
        rvTextures.setVisibility(View.GONE);
        rvTool.setVisibility(View.VISIBLE);
    }

    /**
     * pendingEdit chooses what to reopen: the sticker picker, or the text editor set up for new
     * text.
     */
    protected void restoreToolPanel() {
        if (pendingEdit)
            toggleStickerPanel(true);
        else
            showTextEditor(true);
    }

    protected void setTextBackground(Bitmap bitmap, boolean isNewText) {
        // Frees the previous blurred bitmap before it is replaced.
        if (textBgBitmap != null && !textBgBitmap.isRecycled()) {
            textBgBitmap.recycle();
            textBgBitmap = null;
        }
        // Blurring is done on a mutable copy rather than on the caller's bitmap.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        textBgBitmap = BlurHelper.blur(getActivity(), copy, 25);
        ivTextBG.setImageBitmap(textBgBitmap);
        showTextEditor(isNewText);
    }

    private void setOpacity(int opacity) {
        sbStickerOpacity.setProgress(opacity);
    }

    private void showTextEditor(boolean isNewText) {
        // Clearing pendingEdit means a later restoreToolPanel reopens the editor for new text.
        pendingEdit = false;
        this.isNewText = isNewText;
        // If the editor is already visible, only the two flags change; the field and keyboard are
        // left as they are.
        if (contText.getVisibility() != View.VISIBLE) {
            contText.setVisibility(View.VISIBLE);
            contStickerTools.setVisibility(View.GONE);
            if (isNewText)
                textSelected.setText("");
            else {
                com.xiaopo.flying.sticker.g sticker = stickerView.getCurrentSticker();
                if (sticker != null && sticker instanceof j) {
                    j textSticker = (j) sticker;
                    // For an edit, the field gets the sticker's current text with the cursor at
                    // its end; a null text leaves the field unchanged.
                    String text = textSticker.a();
                    if (text != null) {
                        textSelected.setText(text);
                        textSelected.setSelection(text.length());
                    }
                }
            }
            cameraHelper.showKeyboard(getActivity(), textSelected);
        }
    }


    private StartPointSeekBar.a_2 opacityListener = new StartPointSeekBar.a_2() {
        @Override
        public void a(StartPointSeekBar seekBar, float progress) {
            // Only the opacity bar drives this; the float value is truncated to int and applied to
            // the current sticker, and with no sticker it is ignored.
            if (seekBar == sbStickerOpacity) {
                com.xiaopo.flying.sticker.g sticker = stickerView.getCurrentSticker();
                if (sticker != null) {
                    sticker.b((int) progress);
                    stickerView.c(sticker);
                }
            }
        }

        @Override
        public void b(StartPointSeekBar seekBar, float progress) {

        }
    };

    /**
     * New text becomes a new text sticker; edited text replaces the current sticker's text.
     */
    private void addTextSticker(String text) {
        toggleStickerPanel(false);
        // For an edit this needs a current j sticker; with none selected, sticker.a throws.
        j sticker = isNewText ? new j(getActivity()) : (j) stickerView.getCurrentSticker();
        sticker.a(text);
        if (isNewText)
            stickerView.e(sticker);
        else
            stickerView.c(sticker);
    }

    /**
     * Called by StickerFrag with the tapped resource id; each call wraps the drawable in a new d
     * and passes it to stickerView.e.
     */
    public void addDrawableSticker(int item) {
        toggleStickerPanel(false);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), item);
        com.xiaopo.flying.sticker.d sticker = new com.xiaopo.flying.sticker.d(drawable);
        stickerView.e(sticker);
    }

}
