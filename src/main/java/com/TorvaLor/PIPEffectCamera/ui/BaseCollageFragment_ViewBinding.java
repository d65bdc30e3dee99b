package com.TorvaLor.PIPEffectCamera.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Attaches BaseCollageFragment's three view fields to views found under source, and clears them in
 * unbind. Each lookup is optional, so a layout that lacks one of these views leaves that field
 * null. That is why the fragment checks rvFrames and progressBar for null before using them.
 */
public class BaseCollageFragment_ViewBinding implements Unbinder {
    private BaseCollageFragment target;

    public BaseCollageFragment_ViewBinding(BaseCollageFragment target, View source) {
        this.target = target;

        target.frameLayout = Utils.findOptionalViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
        target.rvFrames = Utils.findOptionalViewAsType(source, R.id.rvFrames, "field 'rvFrames'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseCollageFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.progressBar = null;
        target.rvFrames = null;
    }
}
