/*
 * Binds PhotoGridFrag's views on top of what the parent BaseCollageFragment binding sets up. The
 * constructor first lets the superclass bind, then looks up fifteen views by id and stores them on
 * the fragment. It also puts debouncing click listeners on eight views, all forwarding to the
 * fragment's single onClick. Five of those clickable views have no field on the fragment and are
 * reachable only through this binding's private references. unbind clears the fragment's fields
 * and listeners first, then lets the parent release its own bindings.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;
import com.vashisthg.startpointseekbar.StartPointSeekBar;

public class PhotoGridFrag_ViewBinding extends BaseCollageFragment_ViewBinding {
  /**
   * Kept apart from the parent's target so this class can detect a repeated unbind on its own.
   */
  private PhotoGridFrag target;

  private View bSwapView;

  private View fabBackView;

  private View fabDoneView;

  /**
   * This view is bound only for clicks, so this reference is the only way unbind can reach it to
   * remove the listener.
   */
  private View bCloseColorSBView;

  private View bColorSbOpenView;

  private View bCloseView;

  private View bGalleryView;

  private View bEditView;

  public PhotoGridFrag_ViewBinding(final PhotoGridFrag target, View source) {
    // The parent binds first, so its fields are ready before the fragment-specific ones below.
    super(target, source);

    this.target = target;

    View view;
    target.sbBorderMargin = Utils.findRequiredViewAsType(source, R.id.sbBorderMargin, "field 'sbBorderMargin'", StartPointSeekBar.class);
    target.sbBorderRadius = Utils.findRequiredViewAsType(source, R.id.sbBorderRadius, "field 'sbBorderRadius'", StartPointSeekBar.class);
    // Bound as a plain View with no cast, so any view class may carry this id.
    target.sbCont = Utils.findRequiredView(source, R.id.sbCont, "field 'sbCont'");
    target.contBottomBar = Utils.findRequiredView(source, R.id.contBottomBar, "field 'contBottomBar'");
    target.bottomBarEditImage = Utils.findRequiredView(source, R.id.bottomBarEditImage, "field 'bottomBarEditImage'");
    target.rvColors = Utils.findRequiredViewAsType(source, R.id.rvColors, "field 'rvColors'", RecyclerView.class);
    target.rvBgs = Utils.findRequiredViewAsType(source, R.id.rvBgs, "field 'rvBgs'", RecyclerView.class);
    target.contBg = Utils.findRequiredView(source, R.id.contBg, "field 'contBg'");
    target.contBgColor = Utils.findRequiredView(source, R.id.contBgColor, "field 'contBgColor'");
    // bSwap is both a TextView field and a click source. The cast checks the type and throws,
    // naming the field, if the layout uses another class.
    view = Utils.findRequiredView(source, R.id.bSwap, "field 'bSwap' and method 'onClick'");
    target.bSwap = Utils.castView(view, R.id.bSwap, "field 'bSwap'", TextView.class);
    bSwapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSwapDialog = Utils.findRequiredViewAsType(source, R.id.txtSwapDialog, "field 'txtSwapDialog'", TextView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    fabBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabDone, "field 'fabDone' and method 'onClick'");
    target.fabDone = Utils.castView(view, R.id.fabDone, "field 'fabDone'", ImageView.class);
    fabDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.bCloseColorSB, "method 'onClick'");
    bCloseColorSBView = view;
    // All eight listeners call the same onClick, which tells them apart by the tapped view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bColorSbOpen, "method 'onClick'");
    bColorSbOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bClose, "method 'onClick'");
    bCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bGallery, "method 'onClick'");
    bGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bEdit, "method 'onClick'");
    bEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoGridFrag target = this.target;
    // The guard stops a second call before super.unbind is reached, so the parent is not released
    // twice through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbBorderMargin = null;
    target.sbBorderRadius = null;
    target.sbCont = null;
    target.contBottomBar = null;
    target.bottomBarEditImage = null;
    target.rvColors = null;
    target.rvBgs = null;
    target.contBg = null;
    target.contBgColor = null;
    target.bSwap = null;
    target.txtSwapDialog = null;
    target.bottomNavigationView = null;
    target.fabBack = null;
    target.fabDone = null;
    target.tvTitle = null;

    bSwapView.setOnClickListener(null);
    bSwapView = null;
    fabBackView.setOnClickListener(null);
    fabBackView = null;
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;
    bCloseColorSBView.setOnClickListener(null);
    bCloseColorSBView = null;
    bColorSbOpenView.setOnClickListener(null);
    bColorSbOpenView = null;
    bCloseView.setOnClickListener(null);
    bCloseView = null;
    bGalleryView.setOnClickListener(null);
    bGalleryView = null;
    bEditView.setOnClickListener(null);
    bEditView = null;

    // Called last, after this class has released its own views, reversing the constructor's order.
    super.unbind();
  }
}
