/*
 * Opens the Done screen in a SubActivity on a real JPEG written into the app's save folder. The
 * tests then check the preview and the path label, sharing through a chooser or to a named app,
 * the Home button, and the click guard that drops quick repeated taps. setUp gives each test a new
 * activity and file; only ClickGuard carries over from one test to the next.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.layout.StickerData;
import com.TorvaLor.PIPEffectCamera.utils.ClickGuard;
import com.TorvaLor.PIPEffectCamera.utils.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoneScreenTest {
    private SubActivity activity;
    private File saved;

    @Before
    public void setUp() throws Exception {
        // The guard is one object for the whole run: a tap of an earlier test may have left it locked.
        ClickGuard.getInstance().locked = false;
        // The file is always named IMG_1.jpg, so each test overwrites the one before.
        saved = new File(StoragePaths.getInstance().getSavePath(RuntimeEnvironment.getApplication()), "IMG_1.jpg");
        // The JPEG is written with desktop ImageIO, which runs on the test JVM; a 40x30 black
        // picture is enough for the preview to decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", saved);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class);
        intent.setAction(DoneFragment.class.getName());
        // createArguments packs the path the screen shows and shares. The action, DoneFragment's
        // class name, makes SubActivity open that screen.
        intent.putExtras(DoneFragment.createArguments(saved.getPath()));
        activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
    }

    // A tap, then the time for ButterKnife's debouncer and the ClickGuard to let the next one through.
    private void tap(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void shareTheSavedPicture() {
        // A non-null drawable shows the preview decoded the saved file.
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
        assertEquals(saved.getPath(), ((TextView) activity.findViewById(R.id.tvPath)).getText().toString());
        tap(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent wrapped in the chooser carries, as EXTRA_STREAM, the file Uri of the
        // picture setUp wrote.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A plain performClick is used because no further tap follows that would need the guard
        // open again.
        activity.findViewById(R.id.fabHome).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The comparison is exact: CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        // the home screen, created at once, opens on the Frames tab with its list
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        HomeFrag frag = (HomeFrag) main.getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
        // The colour filter on btnFrames is what marks the Frames tab as selected.
        assertNotNull(frag.btnFrames.getColorFilter());
        assertEquals(StickerData.categoriesA.size(), frag.mCustomFrameList.getAdapter().getItemCount());
    }

    @Test
    public void appMissingOrInstalled() {
        tap(R.id.shareFacebook);
        // Nothing resolves the Facebook share in the test package manager, so no activity starts
        // and a snackbar reports it instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TextView message = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.app_not_installed), message.getText().toString());

        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "Send";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.whatsapp"), whatsapp);
        tap(R.id.sharewhatsapp);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The sent intent names the package itself, so it goes to that app without a chooser.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.fromFile(saved), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void clickGuardDropsASecondQuickTap() {
        activity.findViewById(R.id.share).performClick();
        // idleMainLooper() without a duration runs only due work and does not move the clock, so
        // the guard set by the share tap is still locked.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.fabBack).performClick();
        // The dropped Back tap leaves the activity running.
        assertFalse(activity.isFinishing());

        // Once 500 ms have passed the guard opens again, and the next Back finishes the activity.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        tap(R.id.fabBack);
        assertTrue(activity.isFinishing());
    }
}
