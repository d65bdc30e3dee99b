/*
 * Pages through seven FramesListFromServerFrag fragments, built once in the constructor and handed
 * out by position.
 */
package com.TorvaLor.PIPEffectCamera.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.TorvaLor.PIPEffectCamera.ui.FramesListFromServerFrag;

import java.util.ArrayList;

public class FramesPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private ArrayList<Fragment> fragments;
    private int count;

    public FramesPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        if (fragments == null) {
            fragments = new ArrayList<>();
            // Page position 0 holds the fragment made with 1, so each fragment's argument is one
            // more than its position.
            for (int i = 1; i <= 7; i++) {
                fragments.add(FramesListFromServerFrag.newInstance(i));
            }
        }

        // Must match the seven fragments added above, since getItem indexes the list directly.
        count = 7;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns no title for any page.
        return null;
    }
}
