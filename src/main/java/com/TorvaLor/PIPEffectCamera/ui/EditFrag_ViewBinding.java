/*
 * Binds EditFrag's views from an inflated layout and sends clicks on sixteen tool and button views
 * to the fragment's single onClick, on top of the bindings made by StickerParentFrag_ViewBinding.
 * The constructor looks up each required view by id and writes typed references into the
 * fragment's fields. It also keeps each clickable view in a private field so that unbind can
 * detach its listener later. unbind clears this class's references and listeners first, then
 * delegates to the superclass, and it may run only once.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.wang.avi.AVLoadingIndicatorView;

import org.wysaid.view.ImageGLSurfaceView;

public class EditFrag_ViewBinding extends StickerParentFrag_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as released,
   * which makes a second unbind throw.
   */
  private EditFrag target;

  /**
   * The views that got click listeners, kept only so that unbind can remove each listener; there
   * are sixteen, one per registration in the constructor.
   */
  private View fabBackBound;
  private View fabDoneBound;
  private View ivAddStickerBound;
  private View ivEditBound;
  private View ivFontsBound;
  private View ivColorsBound;
  private View ivShadowBound;
  private View ivTextureBound;
  private View cropBound;
  private View tiltBound;
  private View squareFitBound;
  private View effectsBound;
  private View textToolBound;
    private View stickerBound;
  private View adjustBound;
  private View borderBound;

  /**
   * super runs first so the parent binding's fields are set before this class's. If any required
   * id is missing from source, Utils throws IllegalStateException, and the quoted description
   * names the field or method.
   */
  public EditFrag_ViewBinding(final EditFrag target, View source) {
    super(target, source);

    this.target = target;

    // Reused holder that carries each clickable view from lookup, to field storage, to listener
    // registration.
    View view;
    target.flMain = Utils.findRequiredView(source, R.id.flMain, "field 'flMain'");
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageGLSurfaceView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.ivCompare = Utils.findRequiredViewAsType(source, R.id.ivCompare, "field 'ivCompare'", ImageView.class);
    target.seekBarsCont = Utils.findRequiredView(source, R.id.seekBarsCont, "field 'seekBarsCont'");
    target.bottomTools = Utils.findRequiredViewAsType(source, R.id.bottomTools, "field 'bottomTools'", HorizontalScrollView.class);
    target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rvFilters, "field 'rvFilters'", RecyclerView.class);
    target.sbValue = Utils.findRequiredViewAsType(source, R.id.sbValue, "field 'sbValue'", StartPointSeekBar.class);
    // fabBack is both a field and a click target, so it is found once as a plain View and cast to
    // ImageView for the field, and the same instance is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    fabBackBound = view;
    // Every listener forwards to target.onClick, so EditFrag must tell the sources apart by the
    // clicked view's id; the debouncing base class ignores a repeat click that arrives before the
    // previous one is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabDone, "field 'fabDone' and method 'onClick'");
    target.fabDone = Utils.castView(view, R.id.fabDone, "field 'fabDone'", ImageView.class);
    fabDoneBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivOverlay = Utils.findRequiredViewAsType(source, R.id.ivOverlay, "field 'ivOverlay'", ImageView.class);
    // From here on the tool views are click-only: no fragment field receives them, so the matching
    // Bound field is the only reference.
    view = Utils.findRequiredView(source, R.id.ivAddSticker, "method 'onClick'");
    ivAddStickerBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEdit, "method 'onClick'");
    ivEditBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFonts, "method 'onClick'");
    ivFontsBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivColors, "method 'onClick'");
    ivColorsBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShadow, "method 'onClick'");
    ivShadowBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTexture, "method 'onClick'");
    ivTextureBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop, "method 'onClick'");
    cropBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tilt, "method 'onClick'");
    tiltBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareFit, "method 'onClick'");
    squareFitBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.effects, "method 'onClick'");
    effectsBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is text, but its holder is textToolBound.
    view = Utils.findRequiredView(source, R.id.text, "method 'onClick'");
    textToolBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
   view = Utils.findRequiredView(source, R.id.sticker, "method 'onClick'");
    stickerBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adjust, "method 'onClick'");
    adjustBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.border, "method 'onClick'");
    borderBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Order matters: the null check comes first, then fragment fields are cleared and listeners
   * detached, and super.unbind runs last.
   */
  @Override
  public void unbind() {
    EditFrag target = this.target;
    // A second call finds target already null and fails here, instead of calling
    // setOnClickListener on holder fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the destroyed view hierarchy; EditFrag code
    // that reads them after unbind sees null.
    target.flMain = null;
    target.ivMain = null;
    target.progressBar = null;
    target.ivCompare = null;
    target.seekBarsCont = null;
    target.bottomTools = null;
    target.rvFilters = null;
    target.sbValue = null;
    target.fabBack = null;
    target.fabDone = null;
    target.tvTitle = null;
    target.ivOverlay = null;

    // Removing each listener breaks the chain from the view to the anonymous listener to the
    // fragment, so a view that is still held cannot keep the fragment reachable.
    fabBackBound.setOnClickListener(null);
    fabBackBound = null;
    fabDoneBound.setOnClickListener(null);
    fabDoneBound = null;
    ivAddStickerBound.setOnClickListener(null);
    ivAddStickerBound = null;
    ivEditBound.setOnClickListener(null);
    ivEditBound = null;
    ivFontsBound.setOnClickListener(null);
    ivFontsBound = null;
    ivColorsBound.setOnClickListener(null);
    ivColorsBound = null;
    ivShadowBound.setOnClickListener(null);
    ivShadowBound = null;
    ivTextureBound.setOnClickListener(null);
    ivTextureBound = null;
    cropBound.setOnClickListener(null);
    cropBound = null;
    tiltBound.setOnClickListener(null);
    tiltBound = null;
    squareFitBound.setOnClickListener(null);
    squareFitBound = null;
    effectsBound.setOnClickListener(null);
    effectsBound = null;
    textToolBound.setOnClickListener(null);
    textToolBound = null;
    stickerBound.setOnClickListener(null);
    stickerBound = null;
    adjustBound.setOnClickListener(null);
    adjustBound = null;
    borderBound.setOnClickListener(null);
    borderBound = null;

    // Releases what StickerParentFrag_ViewBinding bound, after this class's own cleanup.
    super.unbind();
  }
}
