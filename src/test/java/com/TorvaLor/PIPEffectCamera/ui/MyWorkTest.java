/*
 * Robolectric tests of MainActivity's gallery of saved pictures. Each test writes small JPEGs into
 * the app's save folder with chosen modification times, opens the gallery through handleAction,
 * and polls until the list has loaded. It then drives the list, the photo viewer, sharing,
 * deletion through a confirmation dialog and the editor, checking files on disk, fragment widgets
 * and the delete the content resolver recorded. Nearly every step idles the main looper afterwards
 * so the fragment changes and dialogs it starts are applied before the checks.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.adapter.GalleryAdapter;
import com.TorvaLor.PIPEffectCamera.utils.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // No media provider: the resolver only records the deletes asked of it.
        ShadowContentResolver.registerProviderInternal("media", null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private File savePicture(String name, long time) throws Exception {
        // A real 40x30 JPEG in the folder the app saves into; setLastModified sets the time the
        // tests expect the list to order by, newest first.
        File file = new File(StoragePaths.getInstance().getSavePath(activity), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        file.setLastModified(time);
        return file;
    }

    private Fragment shown() {
        // Idling first lets pending fragment transactions commit, so the container holds the
        // fragment now shown.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    // The list loads on a thread of its own: waits until it is shown, for up to 30 s.
    private GalleryFragment waitForList() throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            GalleryFragment gallery = (GalleryFragment) shown();
            // A GONE progress bar signals the finished load; each pass goes through shown, which
            // idles the main looper so a result posted back there gets applied. The cast throws if
            // another fragment is shown.
            if (gallery.progressBar.getVisibility() == View.GONE) return gallery;
            Thread.sleep(10);
        }
        throw new AssertionError("the list did not load");
    }

    private View cell(GalleryFragment gallery, int position) {
        RecyclerView list = gallery.recyclerView;
        // RecyclerView binds view holders only in layout, so without this 1080x1920 measure and
        // layout findViewHolderForAdapterPosition gives null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void confirm() {
        // Lets the dialog the last tap asked for appear before it is fetched; the idle after the
        // press runs what the positive button does.
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The app may show either the platform or the support AlertDialog; each is pressed through
        // its own class.
        if (dialog instanceof android.app.AlertDialog)
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String deletedEntry() {
        return shadowOf(activity.getContentResolver()).getDeleteStatements().get(0).getSelectionArgs()[0];
    }

    @Test
    public void listViewAndDelete() throws Exception {
        File older = savePicture("a.jpg", 1000000);
        File newer = savePicture("b.jpg", 2000000);
        activity.handleAction("ACTION_GALLERY_CREATIONS");
        GalleryFragment gallery = waitForList();
        // b.jpg, modified at 2000000, outranks a.jpg at 1000000, so it is at position 0.
        assertEquals(newer.getPath(), ((GalleryAdapter) gallery.recyclerView.getAdapter()).items.get(0).getName());

        // Position 1 is a.jpg, the second of two, hence 2/2; moving the pager to item 0 shows
        // b.jpg as 1/2.
        tap(cell(gallery, 1));
        PhotoViewFragment viewer = (PhotoViewFragment) shown();
        assertEquals("2/2", viewer.txtPhotoPos.getText().toString());
        viewer.mPager.setCurrentItem(0);
        assertEquals("1/2", viewer.txtPhotoPos.getText().toString());

        tap(viewer.getView().findViewById(R.id.btnShare));
        // Sharing starts a chooser; the send intent rides in its EXTRA_INTENT, carrying the shown
        // file's Uri.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(newer), send.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(viewer.getView().findViewById(R.id.btnDelete));
        confirm();
        // Deleting b.jpg leaves only a.jpg, so the counter drops to 1/1 and the editor later gets
        // a.jpg's path.
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(newer.getPath(), deletedEntry());
        assertEquals("1/1", viewer.txtPhotoPos.getText().toString());

        tap(viewer.getView().findViewById(R.id.btnEdit));
        assertEquals(older.getPath(), shown().getArguments().getString("SELECTED_IMAGES"));
    }

    @Test
    public void selectionAndItsDelete() throws Exception {
        File older = savePicture("a.jpg", 1000000);
        File newer = savePicture("b.jpg", 2000000);
        activity.handleAction("ACTION_GALLERY_CREATIONS");
        GalleryFragment gallery = waitForList();
        GalleryAdapter adapter = (GalleryAdapter) gallery.recyclerView.getAdapter();

        // The long press selects cell 0 and shows fabDone; tapping 1 adds it and tapping 0 removes
        // it again, leaving only item 1 selected.
        cell(gallery, 0).performLongClick();
        assertEquals(View.VISIBLE, gallery.fabDone.getVisibility());
        tap(cell(gallery, 1));
        tap(cell(gallery, 0));
        assertEquals(1, adapter.selectedItems.size());
        assertTrue(adapter.items.get(1).selected);
        tap(gallery.fabBack);
        assertEquals(0, adapter.selectedItems.size());
        assertFalse(adapter.items.get(1).selected);
        assertEquals(View.GONE, gallery.fabDone.getVisibility());

        // Position 1 is a.jpg, so that file is deleted and b.jpg stays; the list shrinks to one
        // item and selection mode ends.
        cell(gallery, 1).performLongClick();
        tap(gallery.fabDone);
        confirm();
        assertTrue(newer.exists());
        assertFalse(older.exists());
        assertEquals(older.getPath(), deletedEntry());
        assertEquals(1, adapter.items.size());
        assertEquals(View.GONE, gallery.fabDone.getVisibility());

        tap(gallery.fabBack);
        assertTrue(shown() instanceof HomeFrag);
    }

    @Test
    public void theListIsEmptyAfterTheLastDelete() throws Exception {
        File only = savePicture("a.jpg", 1000000);
        activity.handleAction("ACTION_GALLERY_CREATIONS");
        tap(cell(waitForList(), 0));
        PhotoViewFragment viewer = (PhotoViewFragment) shown();
        tap(viewer.getView().findViewById(R.id.btnDelete));
        confirm();
        assertFalse(only.exists());
        // waitForList casts what is shown, so this also checks that deleting the last picture left
        // the viewer for the reloaded, empty gallery.
        assertEquals(View.VISIBLE, waitForList().txtEmpty.getVisibility());
    }
}
