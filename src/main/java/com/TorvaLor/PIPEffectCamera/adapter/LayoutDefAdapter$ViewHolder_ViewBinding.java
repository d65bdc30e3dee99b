/*
 * Binds the image and frame views of a LayoutDefAdapter.ViewHolder and sends frame taps to the
 * holder's onClick; unbind clears them again.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class LayoutDefAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LayoutDefAdapter.ViewHolder target;

  private View viewFrame;

  public LayoutDefAdapter$ViewHolder_ViewBinding(final LayoutDefAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    // castView checks that the frame view is a FrameLayout and throws with the quoted field name
    // if it is not.
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", FrameLayout.class);
    viewFrame = view;
    // Taps in quick succession are dropped by the debouncing listener rather than each reaching
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LayoutDefAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frame = null;

    // Removing the listener stops taps from reaching a holder whose fields are already null.
    viewFrame.setOnClickListener(null);
    viewFrame = null;
  }
}
