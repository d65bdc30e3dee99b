/*
 * Connects DoneFragment's fields and click handler to its layout, and detaches them again in
 * unbind. The constructor looks up the image, share bar and path views and assigns them to the
 * fragment. It then finds each of the seven buttons, stores each in its own field, and gives each
 * a listener that forwards to DoneFragment.onClick. Every lookup is required, so the layout must
 * contain all ten views. unbind clears the fragment fields, removes every stored listener, and may
 * run only once.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.PIPEffectCamera.R;

public class DoneFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and then used as the check for whether the bindings still exist.
     */
    private DoneFragment target;

    /**
     * Each button gets its own field so unbind can later remove that button's listener.
     */
    private View view2131296556;
    private View view2131296557;
    private View view2131296558;
    private View view2131296555;
    private View view2131296554;
    private View view2131296398;
    private View view2131296400;

    public DoneFragment_ViewBinding(final DoneFragment target, View source) {
        this.target = target;

        // Reused for each button lookup in turn.
        View view;

        // findRequiredViewAsType throws if the view is missing or has a different type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", HorizontalScrollView.class);
        target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);

        view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
        view2131296554 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, in
        // addition to the fragment's ClickGuard check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.shareInsta, "method 'onClick'");
        view2131296556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.sharewhatsapp, "method 'onClick'");
        view2131296558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.shareFacebook, "method 'onClick'");
        view2131296555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.shareTwitter, "method 'onClick'");
        view2131296557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.fabBack, "method 'onClick'");
        view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The home button gets the same forwarding listener as the others, so DoneFragment's
        // switch tells the buttons apart by view ID.
        view = Utils.findRequiredView(source, R.id.fabHome, "method 'onClick'");
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a second call throws instead of running again.
        this.target = null;

        target.imageView = null;
        target.bottomlayout = null;
        target.tvPath = null;

        // Removing the listeners means the buttons no longer call back into the fragment after
        // unbind.
        view2131296554.setOnClickListener(null);
        view2131296554 = null;
        view2131296556.setOnClickListener(null);
        view2131296556 = null;
        view2131296558.setOnClickListener(null);
        view2131296558 = null;
        view2131296555.setOnClickListener(null);
        view2131296555 = null;
        view2131296557.setOnClickListener(null);
        view2131296557 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
    }
}
