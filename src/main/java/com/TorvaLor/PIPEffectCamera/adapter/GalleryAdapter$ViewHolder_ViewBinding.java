/*
 * Connects a GalleryAdapter.ViewHolder to its row. The image, the clickable container and the
 * overlay view are found by id. The container gets a debouncing click listener that calls onClick
 * and a long-click listener that calls onLongClick. unbind clears the three fields and removes
 * both listeners from the container, and throws if it runs twice.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  private View view2131296354;

  public GalleryAdapter$ViewHolder_ViewBinding(final GalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cont, "field 'cont', method 'onClick', and method 'onLongClick'");
    target.cont = view;
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's boolean is returned as it is, so a false from onLongClick leaves the long
        // press unconsumed.
        return target.onLongClick(p0);
      }
    });
    target.viewAlpha = Utils.findRequiredView(source, R.id.view_alpha, "field 'viewAlpha'");
  }

  @Override
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.cont = null;
    target.viewAlpha = null;

    view2131296354.setOnClickListener(null);
    view2131296354.setOnLongClickListener(null);
    view2131296354 = null;
  }
}
