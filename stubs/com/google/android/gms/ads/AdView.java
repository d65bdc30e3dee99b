/*
 * Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms.ads), written for this app
 * from its callers. Ads are not rebuilt: the view loads and draws nothing and, with no content,
 * takes no room unless the layout gives it a size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // no ad network here: nothing is loaded
    }
}
