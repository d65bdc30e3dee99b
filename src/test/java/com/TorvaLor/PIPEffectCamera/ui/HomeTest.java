/*
 * Tests Home as MainActivity and SubActivity show it, along with the rules behind it: double-back
 * exit, the storage permission request and retry, and the rate prompt's launch schedule and
 * buttons. Each test grants or withholds the two storage permissions, builds the activity and
 * idles so start-up work runs. It then taps through click, which idles between taps. The
 * permission test plays the system dialog's answer by feeding a result intent back to the
 * activity. The rate tests either count the dialogs shown over simulated launches or preset the
 * rate dialog's launch counter in shared preferences before starting.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.layout.StickerData;
import com.TorvaLor.PIPEffectCamera.utils.FrameLists;
import com.solnorio.dialog.core.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as MainActivity starts it, and the rules it rests on: double-back exit, the
 * permission retry and the rate prompt's launch gates and buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Both storage permissions, in the order the answer's result array follows.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 100 ms lets posted start-up work run, such as showing Home and any permission request or
        // rate dialog.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static HomeFrag home(MainActivity activity) {
        // Found by tag rather than by container, so a test can check on its own whether it is also
        // the shown fragment.
        return (HomeFrag) activity.getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
    }

    // idles past ClickGuard's lock, so the next tap gets through
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
    }

    // the user's answer to the system's permission dialog
    private static void answer(MainActivity activity, ShadowActivity.IntentForResult ask, int result) {
        // The extras use the keys a permission request's result carries, with the same result for
        // each entry in PERMISSIONS.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, answer);
    }

    private static File tempFile() throws Exception {
        // Start-up deletes this file when permissions are granted and leaves it when they are not,
        // as the tests check.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "temp.jpg");
        // createNewFile returns false when the file already exists, so this fails unless each test
        // starts without it.
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void startsOnFramesAndTapsOpenThePicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        File temp = tempFile();
        MainActivity activity = start();
        HomeFrag home = home(activity);
        assertSame(home, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        // Frames is the active tab at start: its button carries a colour filter and Grid's carries
        // none.
        assertNotNull(home.btnFrames.getColorFilter());
        assertNull(home.btnGrid.getColorFilter());
        RecyclerView list = home.mCustomFrameList;
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Two columns, with one item for each category in categoriesA.
        assertEquals(StickerData.categoriesA.size(), list.getAdapter().getItemCount());
        // The ad view is shown when there is a network; with no active network it is gone, as the
        // permission test checks.
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertFalse(temp.exists());
        // The image callback yields null for a name it cannot load.
        assertNull(activity.loadImageCallback.loadImage("missing.png", null));

        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertSame(StickerData.categoriesA.get(1), home.selectedFrame);
        // 23 is the request code of the photo picker.
        assertEquals(23, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
        // Registering a resolver for the view intent lets the activity start it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(policy,
                ShadowResolveInfo.newResolveInfo("Browser", "org.browser", "org.browser.View"));
        click(home.mPrivacyPolicy);
        assertEquals(policy.getData(), shadowOf(activity).getNextStartedActivity().getData());

        click(home.btnGrid);
        assertNotNull(home.btnGrid.getColorFilter());
        assertNull(home.btnFrames.getColorFilter());
        // The Grid tab shows one item for each entry in FrameLists.gridItems.
        assertEquals(FrameLists.gridItems.length, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The grid picker allows several photos at once, unlike the frame picker.
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // the grid's rows leave the list its own id
        assertSame(list, activity.findViewById(R.id.mCustomFrameList));
    }

    @Test
    public void inASubActivityTapsStartNoPickerAndHomeStays() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SubActivity.class).setAction(HomeFrag.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        HomeFrag home = (HomeFrag) sub.getSupportFragmentManager().findFragmentById(R.id.container);
        click(home.mCustomFrameList.findViewHolderForAdapterPosition(1).itemView);
        assertSame(StickerData.categoriesA.get(1), home.selectedFrame);
        click(home.btnGrid);
        click(home.mCustomFrameList.findViewHolderForAdapterPosition(2).itemView);
        // gridSelection records the tapped position even though no picker starts.
        assertEquals(2, home.gridSelection);
        assertNull(shadowOf(sub).getNextStartedActivity());
        assertSame(home, sub.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void backClosesOnlyWhenPressedTwiceWithinTwoSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity activity = start();
        click(home(activity).fabBack);
        assertEquals(activity.getString(R.string.pressBackAgainToExit), ShadowToast.getTextOfLatestToast());
        // With the 600 ms idle inside click, this back comes 2500 ms after the first. That is
        // outside the window, so it only arms a new one, and the back 1500 ms later finishes.
        shadowOf(Looper.getMainLooper()).idleFor(1900, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPermissionsItAsksAndRetriesTheActionOnceGranted() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, which hides the ad view.
        shadowOf(cm).setActiveNetworkInfo(null);
        File temp = tempFile();
        MainActivity activity = start();
        assertEquals(View.GONE, activity.adView.getVisibility());
        // Without permissions, start-up leaves the temp file in place.
        assertTrue(temp.exists());

        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        // 101 is the storage permission request made at start.
        assertEquals(101, ask.requestCode);
        answer(activity, ask, PackageManager.PERMISSION_DENIED);
        // A denial starts nothing further, neither a new request nor a picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        HomeFrag home = home(activity);
        click(home.btnGrid);
        // The tap needs storage, so it asks again with 101 instead of opening the picker.
        click(home.mCustomFrameList.findViewHolderForAdapterPosition(1).itemView);
        ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, ask.requestCode);
        // The grant must be in place before the answer, because the retried action checks
        // permission again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        answer(activity, ask, PackageManager.PERMISSION_GRANTED);
        // Once granted, the tapped action is retried, and the picker starts with request code 23.
        assertEquals(23, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void ratePromptShowsFromTheFifthLaunchEveryThirdUntilNever() {
        MainActivity activity = start();
        List<Integer> shown = new ArrayList<>();
        // Each pass is one simulated launch from 2 to 11, and show() prompts only when the launch
        // is due.
        for (int launch = 2; launch <= 11; launch++) {
            int before = ShadowDialog.getShownDialogs().size();
            new RateDialog.Builder(activity, activity.getPackageName()).useDefaults().show();
            if (ShadowDialog.getShownDialogs().size() > before) {
                shown.add(launch);
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                // The neutral button at launch 5 still allows later prompts, while the negative
                // one at launch 8 ends them, so the due launch 11 shows none.
                click(dialog.getButton(launch == 5 ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_NEGATIVE));
            }
        }
        assertEquals(Arrays.asList(5, 8), shown);
    }

    @Test
    public void rateBelowThresholdAsksForMailElseOpensTheStore() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.example.apprater_dialog.rater.prefs", Context.MODE_PRIVATE);
        // With 4 stored launches, this start counts as the fifth, which prompts.
        prefs.edit().putLong("com.example.apprater_dialog.rater.launches", 4).commit();
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        // A rating of 2 makes the positive button open a second dialog, and that dialog's positive
        // button starts the mail.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The started intent wraps the mail intent under EXTRA_INTENT, addressed to the support
        // email.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{activity.getString(R.string.emailSupport)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Setting show back to true re-enables prompts after the earlier reply, and 7 makes this
        // start the eighth launch, which is due.
        prefs.edit().putBoolean("com.example.apprater_dialog.rater.show", true)
                .putLong("com.example.apprater_dialog.rater.launches", 7).commit();
        activity = start();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // A rating of 3 goes straight to the store page for the package, with no mail dialog.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
