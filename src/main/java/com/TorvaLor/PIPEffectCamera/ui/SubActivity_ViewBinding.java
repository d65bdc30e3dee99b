/*
 * Butter Knife binding that looks up the toolbar for a SubActivity and later clears it.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class SubActivity_ViewBinding implements Unbinder {
    private SubActivity target;

    public SubActivity_ViewBinding(SubActivity activity) {
        // Without an explicit root, lookups search the activity's whole window decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    public SubActivity_ViewBinding(SubActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SubActivity target = this.target;
        // A second unbind throws, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
