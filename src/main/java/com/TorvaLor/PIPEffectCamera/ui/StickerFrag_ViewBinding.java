/*
 * Binds StickerFrag's grid, progress bar, sample image and back image from its layout and routes
 * back-image clicks to StickerFrag.onClick. unbind clears those fields and the listener once;
 * calling it a second time throws.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class StickerFrag_ViewBinding implements Unbinder {
  private StickerFrag target;

  private View ivBackView;

  public StickerFrag_ViewBinding(final StickerFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivSample1 = Utils.findRequiredViewAsType(source, R.id.ivSample1, "field 'ivSample1'", ImageView.class);
    View view;
    // The back image is both a field and a click target, so it is looked up once, then cast for
    // the field, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StickerFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.ivSample1 = null;
    target.ivBack = null;

    // Removing the listener drops the reference that the anonymous listener holds to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
