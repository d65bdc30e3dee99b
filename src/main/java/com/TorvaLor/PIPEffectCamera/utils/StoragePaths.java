/*
 * Resolves the public Pictures subfolder named after the app, and a device label, through one
 * lazily created instance.
 */
package com.TorvaLor.PIPEffectCamera.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.TorvaLor.PIPEffectCamera.R;

import java.io.File;

public class StoragePaths {
    private static StoragePaths instance;

    public static StoragePaths getInstance() {
        if (instance == null)
            instance = new StoragePaths();
        return instance;
    }

    /**
     * The folder of saved creations, Pictures/<app name>, made if missing.
     */
    public String getSavePath(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        // Runs on every call and ignores the result; an existing folder is fine, and a failed
        // create still returns the path.
        dir.mkdirs();
        return dir.getPath();
    }

    public String getDeviceName(Context context) {
        // The manufacturer and the model, joined by a space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
