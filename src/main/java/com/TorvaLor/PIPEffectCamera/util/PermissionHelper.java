/*
 * Checks the storage read and write permissions and requests only those not yet granted, through
 * one shared instance.
 */
package com.TorvaLor.PIPEffectCamera.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Storage permissions, asked for at run time (target SDK 28). The answer comes to the
 * activity's onRequestPermissionsResult with code 101.
 */
public class PermissionHelper {
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null)
            instance = new PermissionHelper();
        return instance;
    }

    /**
     * True when all are granted; otherwise asks for the missing ones and returns false.
     */
    public boolean checkPermissions(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }
        // Nothing is requested when both are already granted, so no dialog appears.
        if (missing.isEmpty()) return true;

        // The request is asynchronous: false means the caller must wait for the result callback
        // before it touches storage.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 101);
        return false;
    }
}
