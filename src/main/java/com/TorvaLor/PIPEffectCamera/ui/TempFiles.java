/*
 * Keeps one process-wide folder reference; getTempDir is null before init and whenever the
 * external cache is unavailable.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.content.Context;

import java.io.File;

/**
 * The folder the editor's temporary files go to: the external cache dir, which the host activity
 * records when it is created.
 */
public class TempFiles {
    private static File tempDir;

    public static void init(Context context) {
        tempDir = context.getExternalCacheDir();
    }

    public static File getTempDir() {
        return tempDir;
    }
}
