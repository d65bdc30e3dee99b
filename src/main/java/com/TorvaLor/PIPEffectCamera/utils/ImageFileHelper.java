/*
 * Gathers the file and bitmap operations the editor needs behind one lazily created instance. It
 * decodes images sampled or at full size, draws a view into a bitmap, names and writes JPEGs in
 * the save folder, and tells the media scanner about new files or removes them from MediaStore.
 * getPathFromUri turns a picked Uri into a readable file path and may leave a copy in the cache
 * dir, and createImageFile relies on StoragePaths to make the save folder.
 */
package com.TorvaLor.PIPEffectCamera.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding, saving and finding image files.
 */
public class ImageFileHelper {
    private static ImageFileHelper instance;

    public static ImageFileHelper getInstance() {
        if (instance == null)
            instance = new ImageFileHelper();
        return instance;
    }

    /**
     * A new bitmap at least reqWidth x reqHeight where the image allows, halved in size as long as
     * it stays above that; null only when the file cannot be decoded.
     */
    public Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        // Doubles the sample while halving once more still leaves both sides above the request: a
        // 4000x3000 image for 1000x1000 gives 2 (2000x1500), since 4000/4 = 1000 is not above
        // 1000. An unreadable file has a size of -1, so the sample stays 1 and the second decode
        // returns null.
        while (options.outWidth / (sampleSize * 2) > reqWidth && options.outHeight / (sampleSize * 2) > reqHeight)
            sampleSize *= 2;

        options.inJustDecodeBounds = false;
        // The decoder divides each side by this power of two.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public Bitmap loadBitmap(String path) {
        // Decodes at full size, with no sampling.
        return BitmapFactory.decodeFile(path);
    }

    public Bitmap decodeResource(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }

    public Bitmap captureView(View view) {
        // The view must have been laid out with a non-zero size, because createBitmap rejects zero
        // dimensions.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view and its children as they are now.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A new, not yet written file in the save folder, named by the current time; ext includes the
     * dot, e.g. ".jpg".
     */
    public File createImageFile(Context context, String ext) {
        // Only a name is chosen here; nothing is written until saveBitmap. Two calls in the same
        // millisecond give the same name.
        return new File(StoragePaths.getInstance().getSavePath(context), "IMG_" + System.currentTimeMillis() + ext);
    }

    /**
     * Writes the bitmap as a JPEG and returns path, or null if it could not be written.
     */
    public String saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            // Quality 100 keeps the most detail, at the largest file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void notifyMediaScan(Context context, String path) {
        // The scan runs asynchronously, so the file may not show in the gallery at once.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public void removeFromMediaStore(ContentResolver resolver, File file) {
        // Removes every row whose stored file path equals the file's absolute path; the file
        // itself is left untouched.
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
    }

    /**
     * A file path for a picked image. A content Uri without a file path behind it is copied into
     * the cache dir first.
     */
    public String getPathFromUri(Context context, Uri uri) {
        // A file Uri already carries its path.
        if ("file".equals(uri.getScheme()))
            return uri.getPath();

        String path = null;
        // A provider with no DATA column, or one that gives an unreadable path, falls through to
        // the copy below.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst())
                path = cursor.getString(column);
            cursor.close();
        }
        if (path != null && new File(path).canRead())
            return path;

        try {
            // Each call makes a new, uniquely named temp file in the app's cache dir, and nothing
            // here deletes it.
            File copy = File.createTempFile("picked", ".jpg", context.getCacheDir());
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = in.read(buffer)) > 0)
                out.write(buffer, 0, count);
            in.close();
            out.close();
            return copy.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getScreenWidth(Activity activity) {
        // The width is in pixels for the current orientation.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
