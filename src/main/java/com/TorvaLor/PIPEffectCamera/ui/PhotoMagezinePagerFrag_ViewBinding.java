/*
 * Connects a PhotoMagezinePagerFrag to its layout. Five views are looked up into the fragment's
 * fields, and the back and done buttons get debouncing listeners that call the fragment's
 * onClick(View). unbind clears those fields and listeners and, having no base binding to hand over
 * to, stops there.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class PhotoMagezinePagerFrag_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private PhotoMagezinePagerFrag target;

    private View fabBackView;

    private View fabDoneView;

    public PhotoMagezinePagerFrag_ViewBinding(final PhotoMagezinePagerFrag target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
        // missing or the view has the wrong type.
        target.vpFrames = Utils.findRequiredViewAsType(source, R.id.vpFrames, "field 'vpFrames'", ViewPager.class);
        target.tlFramesCat = Utils.findRequiredViewAsType(source, R.id.tlFramesCat, "field 'tlFramesCat'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
        target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
        fabBackView = view;
        // The listener captures target, which is why unbind has to detach it again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabDone, "field 'fabDone' and method 'onClick'");
        target.fabDone = Utils.castView(view, R.id.fabDone, "field 'fabDone'", ImageView.class);
        fabDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoMagezinePagerFrag target = this.target;
        // A second unbind throws instead of clearing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpFrames = null;
        target.tlFramesCat = null;
        target.fabBack = null;
        target.fabDone = null;
        target.tvTitle = null;

        fabBackView.setOnClickListener(null);
        fabBackView = null;
        fabDoneView.setOnClickListener(null);
        fabDoneView = null;
    }
}
