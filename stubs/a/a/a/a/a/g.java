/*
 * Stand-in for the edge overscroll helper a.a.a.a.a.g, written for this app from its callers: it
 * turns on the overscroll edge effect of the lists, strips and pagers it is given.
 */
package a.a.a.a.a;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;

public class g {

    /**
     * orientation is the list's scroll direction as the callers pass it (0 vertical, 1
     * horizontal); the edge effect follows the list's own direction.
     */
    public static void a(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    public static void a(HorizontalScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    public static void a(ViewPager viewPager) {
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
