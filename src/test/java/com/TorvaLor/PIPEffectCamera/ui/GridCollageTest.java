/*
 * Drives the grid collage from start to finish under Robolectric. The tests write small
 * solid-colour JPEG photos to the cache and start MainActivity with storage permissions granted.
 * They tap through Home into the grid screen, answer the picker with those photos, then check
 * PhotoGridFrag's fields directly: its current frame's cells, their labels, the tool bars and the
 * saved JPEG's pixels. The helpers keep no shared state, and each test builds its own activity.
 * Any tap whose effect lands on a background thread or a later looper turn must be followed by
 * await before the next assertion.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.layout.Category;
import com.TorvaLor.PIPEffectCamera.layout.Frame;
import com.TorvaLor.PIPEffectCamera.layout.FrameTemplates;
import com.TorvaLor.PIPEffectCamera.layout.Sticker;
import com.TorvaLor.PIPEffectCamera.utils.ClickGuard;
import com.TorvaLor.PIPEffectCamera.utils.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grid collage: Home, Grid, a size, the picked photos in the collage, its tools, and the save.
 */
@RunWith(RobolectricTestRunner.class)
public class GridCollageTest {

    /**
     * One colour everywhere, so the photo has no left edge that can be told apart.
     */
    private Uri photo(String name, int color) throws Exception {
        return photo(name, color, color);
    }

    // 60x40 in one colour, its left sixth in another
    private Uri photo(String name, int color, int leftEdge) throws Exception {
        // Always the same path for a given name, and FileOutputStream truncates, so a second photo
        // with the same name replaces the first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The strip is 10 columns by 40 rows, a sixth of the 60-pixel width, and the stride of 10
        // passed to setPixels matches that row width.
        int[] edge = new int[10 * 40];
        Arrays.fill(edge, leftEdge);
        bitmap.setPixels(edge, 0, 10, 0, 0, 10, 40);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 is lossy, so colours come back only near their values, which is
            // why the magenta count below tests ranges and not exact pixels.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Runs the main looper, its clock on in 20 ms steps, until done holds: the screen's loader,
     * Glide and the cell loads run on real background threads. Gives up after 30 s, and the
     * assertions that follow then fail.
     */
    private static void await(BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        // One step runs before the first check, so pending main-thread work gets a turn even when
        // done is already true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // The real sleep gives the background threads time between looper steps, while idleFor
            // moves only the simulated clock.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    // every cell shows its loaded photo, and holds its own decoded copy
    private static boolean loaded(PhotoGridFrag grid) {
        // Both are null until the grid fragment is shown and has picked a frame, so await can poll
        // this from before the screen exists.
        if (grid == null || grid.currentFrame == null) return false;
        // A drawable that is not a BitmapDrawable counts as not loaded, and so does a cell with no
        // bitmap.
        for (Sticker cell : grid.currentFrame.layers)
            if (!(cell.imageView.getDrawable() instanceof BitmapDrawable) || cell.bitmap == null) return false;
        return true;
    }

    // where a view is in the window: top, height
    private static int[] place(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Only y and height are returned, so a change in x would go unseen; for example, a collage
        // at window y 120 and 600 high gives {120, 600}.
        return new int[]{location[1], view.getHeight()};
    }

    private List<Sticker> cells(PhotoGridFrag grid) {
        return grid.currentFrame.layers;
    }

    /**
     * Home, Grid, the tile for photos.length photos, and the picker's answer.
     */
    private PhotoGridFrag openGrid(MainActivity activity, Uri... photos) throws Exception {
        HomeFrag home = (HomeFrag) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The tap locks ClickGuard, and waiting for the unlock lets the tile tap that follows get
        // through.
        home.btnGrid.performClick();
        await(() -> !ClickGuard.getInstance().locked);
        // Position photos.length - 1 is the tile for that many photos: three photos tap position
        // 2, whose grid opens with the three-photo templates. photos must not be empty.
        home.mCustomFrameList.findViewHolderForAdapterPosition(photos.length - 1).itemView.performClick();

        // The first photo seeds the ClipData and the rest are added in order, which is the order
        // the cells are filled.
        ClipData picked = ClipData.newRawUri("", photos[0]);
        for (int i = 1; i < photos.length; i++) {
            picked.addItem(new ClipData.Item(photos[i]));
        }
        Intent data = new Intent();
        data.setClipData(picked);
        // Answers the last activity started for result, the picker the tile tap opened, with
        // RESULT_OK and the picked photos.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        // grid(activity) is read again on every poll, because the grid fragment replaces Home only
        // after the result arrives.
        await(() -> loaded(grid(activity)));
        return grid(activity);
    }

    private static PhotoGridFrag grid(MainActivity activity) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // null while any other fragment, such as Home, fills the container.
        return shown instanceof PhotoGridFrag ? (PhotoGridFrag) shown : null;
    }

    private MainActivity start() {
        // Granted before the activity is built, so start-up makes no permission request and starts
        // nothing else for result ahead of the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during start-up, such as putting Home into the container.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Native graphics mode gives bitmaps real pixels, which the saved JPEG's magenta count below
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeToSavedCollage() throws Exception {
        MainActivity activity = start();
        // a is red with a magenta left edge; b and c are single colours.
        Uri a = photo("a", Color.RED, Color.MAGENTA), b = photo("b", Color.GREEN), c = photo("c", Color.BLUE);
        PhotoGridFrag grid = openGrid(activity, a, b, c);

        // the first Grid template for three photos, each cell showing its photo
        List<Frame> templates = FrameTemplates.getInstance().getLayoutsByType(activity, 3).items.get(2).frames;
        assertEquals(templates.get(0).url, grid.currentFrame.url);
        assertEquals(templates.size(), grid.rvFrames.getAdapter().getItemCount());
        Uri[] picked = {a, b, c};
        for (int i = 0; i < 3; i++) {
            // Each cell's label is its photo's file path, and the cells keep the pick order a, b,
            // c.
            assertEquals(picked[i].getPath(), cells(grid).get(i).label);
            assertTrue(cells(grid).get(i).imageView.getWidth() > 0);
            assertNotNull(cells(grid).get(i).imageView.getDrawable());
        }

        // the Border panel: the collage keeps its place and size, and the margin slider at its
        // right end still leaves every cell a size
        int[] collagePlace = place(grid.frameLayout);
        grid.getView().findViewById(R.id.actionEffects).performClick();
        View margin = grid.getView().findViewById(R.id.sbBorderMargin);
        // Waiting for layout fixes the slider's width before a touch is placed at it.
        await(() -> margin.isShown() && !margin.isLayoutRequested());
        assertArrayEquals(collagePlace, place(grid.frameLayout));
        long now = SystemClock.uptimeMillis();
        // A touch at x equal to the slider's width puts the thumb at its maximum.
        margin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, margin.getWidth(), 10, 0));
        margin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, margin.getWidth(), 10, 0));
        // The margin change lays the collage out again, so the cells are measured only after that
        // pass.
        await(() -> !grid.frameLayout.isLayoutRequested());
        for (Sticker cell : cells(grid)) {
            View box = (View) cell.imageView.getParent();
            assertTrue(box.getWidth() > 0 && box.getHeight() > 0);
        }

        // the first cell, tall, shows the middle of its wide photo; a drag to the right brings in
        // the photo's hidden left edge (magenta), and the saved picture shows it
        View cell = cells(grid).get(0).imageView;
        float y = cell.getHeight() / 2f;
        // Down at x = 1, then moves to the cell's middle and right edge 50 ms apart, so the photo
        // is panned right by about the cell's width.
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, cell.getWidth() / 2f, y, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, cell.getWidth(), y, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, cell.getWidth(), y, 0));

        grid.fabDone.performClick();
        // ButterKnife's click debounce is one flag for the whole run: the looper lets it go again
        shadowOf(Looper.getMainLooper()).idle();
        // Saving starts a screen whose action names DoneFragment and whose "frameLayout" extra is
        // the saved file's path.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneFragment.class.getName(), done.getAction());
        File saved = new File(done.getStringExtra("frameLayout"));
        assertEquals(StoragePaths.getInstance().getSavePath(activity), saved.getParent());
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        int magenta = 0;
        for (int x = 0; x < picture.getWidth(); x++)
            for (int py = 0; py < picture.getHeight(); py++) {
                int pixel = picture.getPixel(x, py);
                // The wide ranges absorb JPEG colour shift: high red and blue with low green
                // matches magenta and none of the other photo colours.
                if (Color.red(pixel) > 200 && Color.blue(pixel) > 200 && Color.green(pixel) < 60) magenta++;
            }
        // More than 1000 pixels shows the panned edge really reached the saved picture, not just a
        // few stray pixels.
        assertTrue(magenta > 1000);
    }

    @Test
    public void gridTemplatesMatchThePhotoCount() {
        // For each count from 1 to 9, category 2 is Grid and holds at least one template, and each
        // template has exactly k cells in both count and layers.
        for (int k = 1; k <= 9; k++) {
            Category grid = FrameTemplates.getInstance().getLayoutsByType(RuntimeEnvironment.getApplication(), k).items.get(2);
            assertEquals("Grid", grid.name);
            assertFalse(grid.frames.isEmpty());
            for (Frame frame : grid.frames) {
                assertEquals(k, (int) frame.count);
                assertEquals(k, frame.layers.size());
            }
        }
    }

    @Test
    public void inASubActivityTheGalleryButtonStartsNoPicker() throws Exception {
        start();
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("a", Color.RED).getPath(), photo("b", Color.GREEN).getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .setAction(PhotoGridFrag.class.getName()).putExtras(BaseCollageFragment.createArguments(photos));
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        await(() -> loaded((PhotoGridFrag) sub.getSupportFragmentManager().findFragmentById(R.id.container)));
        PhotoGridFrag grid = (PhotoGridFrag) sub.getSupportFragmentManager().findFragmentById(R.id.container);
        // Tapping a cell selects it and shows the cell tool bar.
        cells(grid).get(0).imageView.performClick();
        await(() -> grid.bottomBarEditImage.getVisibility() == View.VISIBLE);
        grid.getView().findViewById(R.id.bGallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In a SubActivity the gallery tap starts nothing, and the tool bar stays up.
        assertNull(shadowOf(sub).getNextStartedActivity());
        assertEquals(View.VISIBLE, grid.bottomBarEditImage.getVisibility());
    }

    @Test
    public void swapReplaceAndEditTheSelectedCell() throws Exception {
        MainActivity activity = start();
        Uri a = photo("a", Color.RED), b = photo("b", Color.GREEN);
        PhotoGridFrag grid = openGrid(activity, a, b, photo("c", Color.BLUE));

        // swap the first two photos; another template keeps them swapped
        cells(grid).get(0).imageView.performClick();
        await(() -> grid.bottomBarEditImage.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, grid.bottomBarEditImage.getVisibility());
        // Swap waits for a second cell: txtSwapDialog shows while waiting and is gone once the
        // second cell is tapped.
        grid.bSwap.performClick();
        await(() -> grid.txtSwapDialog.getVisibility() == View.VISIBLE);
        cells(grid).get(1).imageView.performClick();
        await(() -> grid.txtSwapDialog.getVisibility() == View.GONE);
        grid.getView().findViewById(R.id.bClose).performClick();
        await(() -> grid.bottomBarEditImage.getVisibility() == View.GONE);
        // The old frame is kept so the wait can tell when the template at position 1 has replaced
        // it.
        Frame first = grid.currentFrame;
        grid.rvFrames.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> grid.currentFrame != first && loaded(grid));
        // The swap outlasts the template change: cell 0 holds b and cell 1 holds a.
        assertEquals(b.getPath(), cells(grid).get(0).label);
        assertEquals(a.getPath(), cells(grid).get(1).label);

        // replace the selected photo from the gallery
        Uri d = photo("d", Color.YELLOW);
        cells(grid).get(0).imageView.performClick();
        await(() -> grid.bottomBarEditImage.getVisibility() == View.VISIBLE);
        grid.getView().findViewById(R.id.bGallery).performClick();
        // A single-photo reply carries the photo as the intent's data, not as ClipData as in
        // openGrid.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(d));
        await(() -> d.getPath().equals(cells(grid).get(0).label) && loaded(grid));
        assertEquals(d.getPath(), cells(grid).get(0).label);
        // The replacement also goes into selectedImages at the cell's index.
        assertEquals(d.getPath(), grid.selectedImages.get(0));

        // edit it: the editor gets the photo and its result comes back into the cell
        grid.getView().findViewById(R.id.bEdit).performClick();
        // The editor is started for result with the cell's path under "SELECTED_IMAGES", and its
        // reply returns the new path under "PATH".
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditFrag.class.getName(), edit.getAction());
        assertEquals(d.getPath(), edit.getStringExtra("SELECTED_IMAGES"));
        String edited = photo("e", Color.CYAN).getPath();
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("PATH", edited));
        await(() -> edited.equals(cells(grid).get(0).label) && loaded(grid));
        assertEquals(edited, cells(grid).get(0).label);

        // back closes the cell tools, then leaves for Home
        grid.fabBack.performClick();
        // The first back only hides the cell tools. The second back, below, takes the grid away.
        await(() -> grid.bottomBarEditImage.getVisibility() == View.GONE);
        assertEquals(View.GONE, grid.bottomBarEditImage.getVisibility());
        grid.fabBack.performClick();
        // grid(activity) turns null once another fragment fills the container.
        await(() -> grid(activity) == null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFrag);
    }
}
