/*
 * Binds the views of an ImagesListAdapter.ViewHolder and routes taps on its cont view to the
 * holder's onClick; unbind undoes both.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class ImagesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImagesListAdapter.ViewHolder target;

  private View viewCont;

  public ImagesListAdapter$ViewHolder_ViewBinding(final ImagesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required. If the row layout lacks one of these ids, binding throws, and the
    // message names the quoted field.
    target.viewColor = Utils.findRequiredViewAsType(source, R.id.viewColor, "field 'viewColor'", ImageView.class);
    target.viewColorSelector = Utils.findRequiredView(source, R.id.viewColorSelector, "field 'viewColorSelector'");
    view = Utils.findRequiredView(source, R.id.cont, "field 'cont' and method 'onClick'");
    target.cont = view;
    viewCont = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImagesListAdapter.ViewHolder target = this.target;
    // A second unbind fails here, since the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewColor = null;
    target.viewColorSelector = null;
    target.cont = null;

    // Removing the listener stops later taps from reaching a holder whose fields are now null.
    viewCont.setOnClickListener(null);
    viewCont = null;
  }
}
