/*
 * Holds one process-wide lock flag, shared by every view that goes through guard.
 */
package com.TorvaLor.PIPEffectCamera.utils;

import android.view.View;

import com.TorvaLor.PIPEffectCamera.util.ItemCallback;

/**
 * Runs an action and stays locked for a short while after it; the screens drop their taps while it
 * is locked, so a double tap does not run an action twice.
 */
public class ClickGuard {
    private static final long UNLOCK_DELAY = 500;
    private static ClickGuard instance;

    public boolean locked;

    public static ClickGuard getInstance() {
        if (instance == null)
            instance = new ClickGuard();
        return instance;
    }

    public void guard(View view, ItemCallback callback) {
        // The lock is set before the action runs, so taps that the action itself triggers also see
        // it; guard never checks locked itself.
        locked = true;
        callback.onItemSelected(view);
        // The unlock is posted on the tapped view's handler, so a tap at 0 ms keeps the lock until
        // about 500 ms.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                locked = false;
            }
        }, UNLOCK_DELAY);
    }
}
