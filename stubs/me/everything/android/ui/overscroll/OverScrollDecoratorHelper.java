/*
 * Stand-in for the edge overscroll helper OverScrollDecoratorHelper (overscroll-decor), written
 * for this app from its callers: it turns on the overscroll edge effect of the lists, strips and
 * pagers it is given. The library's served build takes androidx's RecyclerView and ViewPager, not
 * the support library's ones this app uses.
 */
package me.everything.android.ui.overscroll;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * orientation is the list's scroll direction; the edge effect follows the list's own
     * direction.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // Ignores orientation and only sets edge glow; the library attaches a bounce-back
        // decorator.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    public static void setUpOverScroll(HorizontalScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    public static void setUpOverScroll(ViewPager viewPager) {
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
