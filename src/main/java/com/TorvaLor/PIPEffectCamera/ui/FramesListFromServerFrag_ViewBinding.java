/*
 * Binds FramesListFromServerFrag's list, spinner, empty-state and header views from its inflated
 * layout and sends clicks on fabBack and fabDone to the fragment's onClick. unbind nulls those
 * fields and detaches both listeners, and it throws if it is called twice.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FramesListFromServerFrag_ViewBinding implements Unbinder {
  private FramesListFromServerFrag target;

  private View fabBackBound;
  private View fabDoneBound;

  /**
   * Every id must exist in source or Utils throws IllegalStateException. fabBack and fabDone are
   * each found once and serve both as the typed field and as the listener host.
   */
  public FramesListFromServerFrag_ViewBinding(final FramesListFromServerFrag target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.txtNoItems = Utils.findRequiredViewAsType(source, R.id.txtNoItems, "field 'txtNoItems'", TextView.class);
    target.actionBar = Utils.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    fabBackBound = view;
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
  }

  @Override
  public void unbind() {
    FramesListFromServerFrag target = this.target;
    // A second unbind finds target null and fails here, before it could touch the already-cleared
    // holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.txtNoItems = null;
    target.actionBar = null;
    target.fabBack = null;
    target.fabDone = null;
    target.tvTitle = null;

    // Detaching the listeners stops any view that outlives the binding from keeping the fragment
    // reachable through them.
    fabBackBound.setOnClickListener(null);
    fabBackBound = null;
    fabDoneBound.setOnClickListener(null);
    fabDoneBound = null;
  }
}
