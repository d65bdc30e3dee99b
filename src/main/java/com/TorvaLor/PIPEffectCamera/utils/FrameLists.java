/*
 * Keeps the grid icon table as a public static array; its entries are drawable resource ids and
 * its length is 9.
 */
package com.TorvaLor.PIPEffectCamera.utils;

import com.TorvaLor.PIPEffectCamera.R;

public class FrameLists {
    /**
     * Grid icons: index k is the grid for k + 1 photos.
     */
    public static Integer[] gridItems = {
            R.drawable.ic_grid_1, R.drawable.ic_grid_2, R.drawable.ic_grid_3,
            R.drawable.ic_grid_4, R.drawable.ic_grid_5, R.drawable.ic_grid_6,
            R.drawable.ic_grid_7, R.drawable.ic_grid_8, R.drawable.ic_grid_9
    };
}
