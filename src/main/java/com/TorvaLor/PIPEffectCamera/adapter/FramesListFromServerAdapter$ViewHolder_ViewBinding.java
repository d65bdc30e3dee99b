/*
 * Connects a FramesListFromServerAdapter.ViewHolder to its row layout. The clickable FrameLayout,
 * the preview image, the progress bar and the server marker view are found by id. Clicks on the
 * FrameLayout are forwarded to the holder's onClick through a debouncing listener. unbind clears
 * all four fields and detaches that listener, and a second call throws.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class FramesListFromServerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FramesListFromServerAdapter.ViewHolder target;

  private View view2131296412;

  public FramesListFromServerAdapter$ViewHolder_ViewBinding(final FramesListFromServerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    // The view is looked up once and then cast, so the same instance gets both the FrameLayout
    // field and the listener; castView throws if the layout's view is not a FrameLayout.
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", FrameLayout.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewServer = Utils.findRequiredView(source, R.id.viewServer, "field 'viewServer'");
  }

  @Override
  public void unbind() {
    FramesListFromServerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.imageView = null;
    target.progressBar = null;
    target.viewServer = null;

    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
