/*
 * Holds one process-wide value that starts at 0 and lasts until it is assigned again.
 */
package com.TorvaLor.PIPEffectCamera.utils;

public class FrameMode {
    /**
     * The Home tab the picked photos are for: 1 Grid, 2 Frames.
     */
    public static int current;
}
