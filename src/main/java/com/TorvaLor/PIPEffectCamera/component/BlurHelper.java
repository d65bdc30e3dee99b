/*
 * Blurs a bitmap with RenderScript's ScriptIntrinsicBlur: the source is shrunk to 60%, blurred,
 * then scaled back to its original size, and every intermediate bitmap and RenderScript object is
 * released before returning. For a 1000x800 input the blur runs on 600x480 pixels, so the blur
 * reaches farther than the radius alone suggests.
 */
package com.TorvaLor.PIPEffectCamera.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Bitmap blurring helper class.
 */
public class BlurHelper {

    /**
     * Shared by all calls; each blur overwrites it with the requested radius before use.
     */
    private static float blurRadius = 10.5f;

    /**
     * The caller's bitmap is recycled here and must not be used afterwards; the returned bitmap is
     * a new one of the original size.
     */
    public static Bitmap blur(Context context, Bitmap sentBitmap, int radius) {
        // The intrinsic accepts only radii above 0 and up to 25; other values make setRadius throw
        // below.
        blurRadius = radius;
        final RenderScript rs;
        int orgWidth = sentBitmap.getWidth();
        int orgHeight = sentBitmap.getHeight();

        // blur a downscaled copy, the source bitmap is recycled
        Bitmap smallBitmap = Bitmap.createScaledBitmap(sentBitmap, Math.round(sentBitmap.getWidth() * 0.6f), Math.round(sentBitmap.getHeight() * 0.6f), false);
        if (smallBitmap != sentBitmap && !sentBitmap.isRecycled()) {
            sentBitmap.recycle();
        }
        // A same-size copy used only as the output buffer of the blur.
        Bitmap bitmapBlur = Bitmap.createBitmap(smallBitmap);
        //Create renderScript
        rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation inputAllocation = Allocation.createFromBitmap(rs, smallBitmap); //Allocation that gets blurred.
        Allocation outputAllocation = Allocation.createFromBitmap(rs, bitmapBlur);//Allocation for sending blurred data back to our bitmap.

        //Blur !
        theIntrinsic.setRadius(blurRadius);
        theIntrinsic.setInput(inputAllocation);
        theIntrinsic.forEach(outputAllocation);

        //Copy to bitmap
        outputAllocation.copyTo(bitmapBlur);
        inputAllocation.destroy();
        outputAllocation.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        if (!smallBitmap.isRecycled()) {
            smallBitmap.recycle();
        }
        Bitmap blurredImage = Bitmap.createScaledBitmap(bitmapBlur, orgWidth, orgHeight, false);
        if (blurredImage != bitmapBlur && !bitmapBlur.isRecycled()) {
            bitmapBlur.recycle();
        }

        return blurredImage;
    }
}
