/*
 * Wires a BordersListAdapter.ViewHolder to its row layout. The constructor finds the swatch image,
 * the selector view and the clickable container by id, and sends clicks on the container to the
 * holder's onClick through a debouncing listener. unbind undoes both steps. The container is also
 * kept in its own field, so unbind can still reach it to detach the listener after the holder's
 * fields are cleared.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class BordersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BordersListAdapter.ViewHolder target;

  private View view2131296354;

  public BordersListAdapter$ViewHolder_ViewBinding(final BordersListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.viewColor = Utils.findRequiredViewAsType(source, R.id.viewColor, "field 'viewColor'", ImageView.class);
    target.viewColorSelector = Utils.findRequiredView(source, R.id.viewColorSelector, "field 'viewColorSelector'");
    view = Utils.findRequiredView(source, R.id.cont, "field 'cont' and method 'onClick'");
    target.cont = view;
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BordersListAdapter.ViewHolder target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewColor = null;
    target.viewColorSelector = null;
    target.cont = null;

    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
