/*
 * Launches the home screen as a device would and saves its settled window as a PNG to look at;
 * nothing is asserted.
 */
package com.TorvaLor.PIPEffectCamera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.TorvaLor.PIPEffectCamera.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The app's start on Robolectric (not a test: surefire leaves it out unless named with -Dtest=StartApp).
 * It launches MainActivity as a device would and writes a picture of its window to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the posted work makes the picture show the settled home screen rather than its
        // first frame.
        ShadowLooper.idleMainLooper();
        View window = activity.getWindow().getDecorView();
        // After setup the decor view has its laid-out size. With native graphics, draw fills the
        // bitmap with real pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The relative path resolves against the working directory, so target/ must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
