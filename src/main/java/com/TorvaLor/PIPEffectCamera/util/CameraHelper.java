/*
 * Gathers device and UI helpers used across screens behind one lazily created instance. Display
 * metrics are cached on first use and feed the dp conversions. openCamera starts the capture app
 * and returns the file Uri where the result will appear. The share methods build one ACTION_SEND
 * image intent and either show a chooser or target a single package, showing a Snackbar when that
 * app is absent.
 */
package com.TorvaLor.PIPEffectCamera.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.TorvaLor.PIPEffectCamera.R;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * Screen sizes, the camera, sharing and small UI helpers.
 */
public class CameraHelper {
    /**
     * The request code of openCamera's result.
     */
    public static final int REQUEST_CAMERA = 24;

    /**
     * Created on the first getInstance call; the constructor's VM policy change takes effect at
     * that moment for the whole process.
     */
    private static CameraHelper instance;

    /**
     * Filled by init, or lazily by getDisplayMetrics, and then reused even if the configuration
     * changes.
     */
    private DisplayMetrics displayMetrics;
    private Random random = new Random();

    public static CameraHelper getInstance() {
        if (instance == null)
            instance = new CameraHelper();
        return instance;
    }

    private CameraHelper() {
        // The share targets get file:// Uris, which the default policy of target SDK 24+ rejects.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Gives the host's action bar a shadow of elevation dp.
     */
    public void setActionBarElevation(Context context, float elevation) {
        // The context must be an AppCompatActivity that has a support action bar.
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        actionBar.setElevation(dpToPx(context, elevation));
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        if (displayMetrics == null)
            init(context);
        return displayMetrics;
    }

    public int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 4 dp at density 2.75 is 11 px.
        return Math.round(dp * getDisplayMetrics(context).density);
    }

    /**
     * True when the EXIF orientation of the image is 90 or 270 degrees.
     */
    public boolean isRotated(String path) {
        try {
            // A missing tag reads as normal, so images without EXIF data count as not rotated.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only these two values count; transposed and transverse orientations return false.
            return orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270;
        } catch (IOException e) {
            // An unreadable file is treated as not rotated.
            return false;
        }
    }

    /**
     * Starts the camera app for a result (REQUEST_CAMERA); the photo is written to the returned Uri.
     */
    public Uri openCamera(Activity activity) {
        // The millisecond timestamp gives each capture its own file in the app's external Pictures
        // folder.
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera_" + System.currentTimeMillis() + ".jpg");
        // getUriForFile below needs a FileProvider declared with the authority of the package name
        // plus ".fileprovider" and a path that covers this folder, or it throws.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes through the app's FileProvider; the file Uri is kept to read it back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo));
        // Lets the camera app write to the content Uri it was given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        // Callers keep this file Uri to read the photo when REQUEST_CAMERA returns; it points at
        // the same file the camera was given.
        return Uri.fromFile(photo);
    }

    /**
     * A random number from min to max, both included.
     */
    public int pickInRange(int min, int max) {
        // nextInt's bound is the number of possible values: min 2 and max 5 give nextInt(4), so
        // 0..3 plus 2 is 2..5; a max below min throws.
        return min + random.nextInt(max - min + 1);
    }

    public void share(Activity activity, String path, View anchor) {
        // A null title lets the system chooser use its default heading.
        activity.startActivity(Intent.createChooser(imageIntent(path), null));
    }

    public void shareFacebook(Activity activity, String path, View anchor) {
        shareWith(activity, path, anchor, "com.facebook.katana");
    }

    public void shareTwitter(Activity activity, String path, View anchor) {
        shareWith(activity, path, anchor, "com.twitter.android");
    }

    public void shareInstagram(Activity activity, String path, View anchor) {
        shareWith(activity, path, anchor, "com.instagram.android");
    }

    public void shareWhatsApp(Activity activity, String path, View anchor) {
        shareWith(activity, path, anchor, "com.whatsapp");
    }

    private void shareWith(Activity activity, String path, View anchor, String packageName) {
        Intent intent = imageIntent(path);
        // Restricts the send to one package, so resolveActivity returns null when that app is not
        // installed.
        intent.setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            showMessage(anchor, activity.getString(R.string.app_not_installed));
        }
    }

    private Intent imageIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        return intent;
    }

    public void showMessage(View anchor, String message) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showKeyboard(Activity activity, View view) {
        // showSoftInput acts on the focused view, so focus must come first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
