/*
 * Wires a HomeFrag to the views of its layout and later lets them go. The constructor looks up
 * each required view by id in the source view and casts it to the field's declared type before
 * storing it on the fragment. For the six clickable views it also adds a debouncing click listener
 * that forwards to the fragment's single onClick. Each clickable view is kept in a private field,
 * so unbind can remove its listener after clearing the fragment's eight fields. After unbind the
 * target is null, and a second call throws.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class HomeFrag_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomeFrag target;

  /**
   * Kept apart from target.fabBack so the listener can still be removed after the fragment's field
   * is nulled.
   */
  private View fabBackView;

  private View fabDoneView;

  private View btnGridView;

  private View btnFramesView;

  private View mMixFrameView;

  private View mPrivacyPolicyView;

  /**
   * findRequiredView throws if an id is missing from source, so the layout must hold every id
   * named here. The description string only names the field or method in that error.
   */
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    target.mCustomFrameList = Utils.findRequiredViewAsType(source, R.id.mCustomFrameList, "field 'mCustomFrameList'", RecyclerView.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.mView3, "field 'mView3'", RelativeLayout.class);
    // The description names both the field and onClick because this one view is stored on the
    // fragment and also drives clicks.
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    fabBackView = view;
    // Taps go through doClick, and rapid repeats are suppressed. One onClick(View) serves every
    // button here, so it must tell them apart by the view passed in.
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
    view = Utils.findRequiredView(source, R.id.btnGrid, "field 'btnGrid' and method 'onClick'");
    target.btnGrid = Utils.castView(view, R.id.btnGrid, "field 'btnGrid'", ImageView.class);
    btnGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFrames, "field 'btnFrames' and method 'onClick'");
    target.btnFrames = Utils.castView(view, R.id.btnFrames, "field 'btnFrames'", ImageView.class);
    btnFramesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMixFrame, "field 'mMixFrame' and method 'onClick'");
    target.mMixFrame = Utils.castView(view, R.id.mMixFrame, "field 'mMixFrame'", ImageView.class);
    mMixFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPrivacyPolicy, "field 'mPrivacyPolicy' and method 'onClick'");
    target.mPrivacyPolicy = Utils.castView(view, R.id.mPrivacyPolicy, "field 'mPrivacyPolicy'", FloatingActionButton.class);
    mPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFrag target = this.target;
    // target is cleared before the views are released, so the guard still holds if a later step
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomFrameList = null;
    target.mView3 = null;
    target.fabBack = null;
    target.fabDone = null;
    target.btnGrid = null;
    target.btnFrames = null;
    target.mMixFrame = null;
    target.mPrivacyPolicy = null;

    // Listeners are removed through the saved view references because the fragment's own fields
    // were just set to null.
    fabBackView.setOnClickListener(null);
    fabBackView = null;
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;
    btnGridView.setOnClickListener(null);
    btnGridView = null;
    btnFramesView.setOnClickListener(null);
    btnFramesView = null;
    mMixFrameView.setOnClickListener(null);
    mMixFrameView = null;
    mPrivacyPolicyView.setOnClickListener(null);
    mPrivacyPolicyView = null;
  }
}
