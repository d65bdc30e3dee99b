/*
 * Makes a BottomNavigationView always show the label of every item; a single static call holding
 * no state.
 */
package com.TorvaLor.PIPEffectCamera.component;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Bottom navigation helper class.
 */
public class BottomNavHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }
}
