/*
 * Binds the views of a sticker and text editing screen, looked up by resource id under a supplied
 * root view, into fields of a StickerParentFrag, and later clears them. The constructor does every
 * lookup at once and fails on the first absent or mistyped view. unbind releases those references
 * and may run only once per binding object, because it nulls its own target to detect a second
 * call.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds the fragment between construction and unbind; a null value marks the binding as already
 * released.
 */
public class StickerParentFrag_ViewBinding implements Unbinder {
    private StickerParentFrag target;

    /**
     * source must be the inflated layout that contains every listed id; Butter Knife's Utils
     * throws IllegalStateException naming the quoted field when an id is missing or, for the
     * AsType variants, when the view is not of the given class.
     */
    public StickerParentFrag_ViewBinding(StickerParentFrag target, View source) {
        this.target = target;

        target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);

        target.vpSticker = Utils.findRequiredViewAsType(source, R.id.vpSticker, "field 'vpSticker'", ViewPager.class);
        target.tlStickerCat = Utils.findRequiredViewAsType(source, R.id.tlStickerCat, "field 'tlStickerCat'", TabLayout.class);

        // The container fields are bound with findRequiredView, which checks presence only and
        // returns a plain View, so no type check applies to them.
        target.contSticker = Utils.findRequiredView(source, R.id.contSticker, "field 'contSticker'");
        target.contStickerTools = Utils.findRequiredView(source, R.id.contStickerTools, "field 'contStickerTools'");
        target.contSbStickerOpacity = Utils.findRequiredView(source, R.id.contSbStickerOpacity, "field 'contSbStickerOpacity'");
        target.sbStickerOpacity = Utils.findRequiredViewAsType(source, R.id.sbStickerOpacity, "field 'sbStickerOpacity'", StartPointSeekBar.class);

        target.contText = Utils.findRequiredView(source, R.id.contText, "field 'contText'");
        target.textSelected = Utils.findRequiredViewAsType(source, R.id.textSelected, "field 'textSelected'", EditText.class);

        target.ivTextBG = Utils.findRequiredViewAsType(source, R.id.ivTextBG, "field 'ivTextBG'", ImageView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        target.rvFonts = Utils.findRequiredViewAsType(source, R.id.rvFonts, "field 'rvFonts'", RecyclerView.class);
        target.rvColors = Utils.findRequiredViewAsType(source, R.id.rvColors, "field 'rvColors'", RecyclerView.class);
        target.rvTextures = Utils.findRequiredViewAsType(source, R.id.rvTextures, "field 'rvTextures'", RecyclerView.class);

        target.contTextTools = Utils.findRequiredView(source, R.id.contTextTools, "field 'contTextTools'");
        target.contTextToolsBar = Utils.findRequiredView(source, R.id.contTextToolsBar, "field 'contTextToolsBar'");
        target.ivFonts = Utils.findRequiredViewAsType(source, R.id.ivFonts, "field 'ivFonts'", ImageView.class);
        target.ivColors = Utils.findRequiredViewAsType(source, R.id.ivColors, "field 'ivColors'", ImageView.class);
        target.ivShadow = Utils.findRequiredViewAsType(source, R.id.ivShadow, "field 'ivShadow'", ImageView.class);
        target.ivTexture = Utils.findRequiredViewAsType(source, R.id.ivTexture, "field 'ivTexture'", ImageView.class);

    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before clearing means a repeated unbind throws
        // instead of clearing an already released fragment again.
        StickerParentFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Each field set in the constructor is nulled here so the fragment no longer references
        // the bound views.
        target.stickerView = null;

        target.vpSticker = null;
        target.tlStickerCat = null;
        target.contSticker = null;
        target.contStickerTools = null;
        target.contSbStickerOpacity = null;

        target.sbStickerOpacity = null;
        target.contText = null;

        target.textSelected = null;
        target.ivTextBG = null;
        target.ivEdit = null;
        target.rvFonts = null;
        target.rvColors = null;
        target.rvTextures = null;
        target.contTextTools = null;
        target.contTextToolsBar = null;
        target.ivFonts = null;
        target.ivColors = null;
        target.ivShadow = null;
        target.ivTexture = null;
    }
}
