/*
 * Wraps a fixed list of sticker fragments for a ViewPager. The constructor builds one StickerFrag
 * per StickerCategory from its frameIds and iconRes, and getItem hands back those same instances
 * by index. The page count is set once from the array length, and no page has a title.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.TorvaLor.PIPEffectCamera.layout.StickerCategory;
import com.TorvaLor.PIPEffectCamera.ui.StickerFrag;

import java.util.ArrayList;

public class StickerPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private Context context;

    private int count;

    public StickerPagerAdapter(FragmentManager fm, Context context, StickerCategory[] categories) {
        super(fm);
        this.context = context;

        if (fragments == null) {
            fragments = new ArrayList<>();
            for (StickerCategory category : categories) {
                Fragment stickerFrag = StickerFrag.newInstance(category.frameIds, category.iconRes);
                fragments.add(stickerFrag);
            }
        }
        count = categories.length;
    }

    @Override
    public Fragment getItem(int i) {
        // i must lie between 0 and count minus 1; the stored fragment is returned rather than a
        // new one on each call.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
