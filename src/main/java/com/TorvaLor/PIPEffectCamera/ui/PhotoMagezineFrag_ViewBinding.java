/*
 * Connects a PhotoMagezineFrag to its inflated layout. The constructor first lets the superclass
 * binding run, then looks up nine views by id into the fragment's fields. It attaches debouncing
 * click listeners to eight views, and each listener forwards to the fragment's single
 * onClick(View), which tells the views apart by id. Those eight clicked views are also kept in
 * this object's own fields so unbind can detach their listeners later. unbind may run once; it
 * clears the fragment's fields and the listeners, then ends with the superclass unbind.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class PhotoMagezineFrag_ViewBinding extends BaseCollageFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PhotoMagezineFrag target;

  private View fabBackView;

  private View fabDoneView;

  private View bSwapView;

  private View btnCloseView;

  private View btnServerFramesView;

  private View bCloseView;

  private View bGalleryView;

  private View bEditView;

  public PhotoMagezineFrag_ViewBinding(final PhotoMagezineFrag target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredView call throws IllegalStateException, naming the quoted field or method,
    // when the id is absent from the source view, so a layout missing any of these ids fails here
    // rather than later.
    target.rvFramesCategory = Utils.findRequiredViewAsType(source, R.id.rvFramesCategory, "field 'rvFramesCategory'", RecyclerView.class);
    target.contCat = Utils.findRequiredView(source, R.id.contCat, "field 'contCat'");
    target.rvFramesCont = Utils.findRequiredView(source, R.id.rvFramesCont, "field 'rvFramesCont'");
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    // castView also throws if the view found under this id is not an ImageView.
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    fabBackView = view;
    // The debouncing listener drops further clicks until the current pass of the main thread's
    // event loop ends, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabDone, "field 'fabDone' and method 'onClick'");
    target.fabDone = Utils.castView(view, R.id.fabDone, "field 'fabDone'", ImageView.class);
    fabDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.bottomBarEditImage = Utils.findRequiredView(source, R.id.bottomBarEditImage, "field 'bottomBarEditImage'");
    view = Utils.findRequiredView(source, R.id.bSwap, "field 'bSwap' and method 'onClick'");
    target.bSwap = Utils.castView(view, R.id.bSwap, "field 'bSwap'", TextView.class);
    bSwapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtSwapDialog = Utils.findRequiredViewAsType(source, R.id.txtSwapDialog, "field 'txtSwapDialog'", TextView.class);
    // btnClose and the four views after it are bound for clicks only: no fragment field receives
    // them, which is why the description string names just the method.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnServerFrames, "method 'onClick'");
    btnServerFramesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bClose, "method 'onClick'");
    bCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bGallery, "method 'onClick'");
    bGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bEdit, "method 'onClick'");
    bEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoMagezineFrag target = this.target;
    // Calling unbind twice throws instead of silently touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFramesCategory = null;
    target.contCat = null;
    target.rvFramesCont = null;
    target.fabBack = null;
    target.fabDone = null;
    target.tvTitle = null;
    target.bottomBarEditImage = null;
    target.bSwap = null;
    target.txtSwapDialog = null;

    // Each anonymous listener captures the final target, so detaching it stops these views from
    // keeping the fragment reachable.
    fabBackView.setOnClickListener(null);
    fabBackView = null;
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;
    bSwapView.setOnClickListener(null);
    bSwapView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnServerFramesView.setOnClickListener(null);
    btnServerFramesView = null;
    bCloseView.setOnClickListener(null);
    bCloseView = null;
    bGalleryView.setOnClickListener(null);
    bGalleryView = null;
    bEditView.setOnClickListener(null);
    bEditView = null;

    // The base binding is unbound only after this layer has cleared everything it set up.
    super.unbind();
  }
}
