/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), written for this app from its callers: a busy
 * indicator inflated from the layouts, shown and hidden through its visibility or hide().
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        // Hides at once, without the library's minimum-show delay.
        setVisibility(GONE);
    }
}
