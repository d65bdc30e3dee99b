/*
 * Binds the image and frame views of a StickerAdapter.ViewHolder and forwards frame taps to its
 * onClick. The holder relies on this binding being done before its constructor sizes the frame.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class StickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StickerAdapter.ViewHolder target;

  private View viewFrame;

  public StickerAdapter$ViewHolder_ViewBinding(final StickerAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    // The frame must be a RelativeLayout; any other type throws here with the quoted field name.
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", RelativeLayout.class);
    viewFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StickerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frame = null;

    // Clears the listener as well as the fields, so a later tap cannot call onClick on a cleared
    // holder.
    viewFrame.setOnClickListener(null);
    viewFrame = null;
  }
}
