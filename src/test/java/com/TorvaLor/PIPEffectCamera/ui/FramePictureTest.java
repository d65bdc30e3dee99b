/*
 * Runs the frame (PIP) flows on Robolectric. A list tap starts a gallery picker for a result, the
 * test answers it with generated JPEGs, and PhotoMagezineFrag builds the chosen frame on a worker
 * thread. Helpers cover each step: start grants storage and launches Home, tap clicks a row's
 * frame view, pick replies with ClipData of file Uris, frameScreen waits for the progress bar, and
 * assertSaved presses done. The looper is idled without moving its clock unless a delay must pass.
 * List positions map to indexes in StickerData.categoriesA, which is the frame list every screen
 * shows.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.adapter.FramesListFromServerAdapter;
import com.TorvaLor.PIPEffectCamera.layout.Frame;
import com.TorvaLor.PIPEffectCamera.layout.StickerData;
import com.TorvaLor.PIPEffectCamera.layout.Sticker;
import com.TorvaLor.PIPEffectCamera.layout.TextElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The frame (PIP) picture: Home's Frames and Mix tabs and the frame library lead through the picker to
 * PhotoMagezineFrag, whose layers can be changed and whose picture is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class FramePictureTest {

    private MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage permissions are granted before setup(), because create, start and resume all run
        // inside it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // idle() runs only tasks already due; the clock stays still, so delayed posts wait unless
        // a test uses idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        // The container holds the current screen. Before the first fragment is shown this returns
        // null.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Idles until the screen's worker thread has posted its list (its progress bar hides). Gives up
     * after 30 s, and the assertions that follow then fail.
     */
    private static void awaitLoaded(View progressBar) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (progressBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            idle();
        }
        // A final idle runs whatever was posted along with hiding the bar, such as the list
        // update.
        idle();
    }

    /** The frame screen once its frame is built. */
    private static PhotoMagezineFrag frameScreen(MainActivity activity) throws Exception {
        // The cast throws ClassCastException if the pick led to some other screen.
        PhotoMagezineFrag frag = (PhotoMagezineFrag) shown(activity);
        awaitLoaded(frag.progressBar);
        return frag;
    }

    /** A click, with ButterKnife's click debounce let go again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void tap(RecyclerView list, int position) {
        // The click goes to the row's R.id.frame child. A row that is not laid out yet gives null
        // here and the call throws.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.frame).performClick();
        idle();
    }

    private static String jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 60x40 bitmap is enough, because the picture only has to decode.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Answers the picker the screen started (request 23) with the given photos. */
    private static void pick(Activity activity, String... paths) {
        // With an empty label, the first path becomes the ClipData's first item, and the rest
        // follow in order. The array must not be empty, or paths[0] throws.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(paths[0])));
        for (int i = 1; i < paths.length; i++)
            clip.addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]))));
        Intent data = new Intent();
        data.setClipData(clip);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Checking request code 23 proves the pending request is the screen's picker and not some
        // other started activity.
        assertEquals(23, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    private static void assertSaved(MainActivity activity) {
        click(activity, R.id.fabDone);
        // There is no waiting loop here, so the Done screen must already have been started once
        // the idle inside click returns.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(DoneFragment.class.getName(), done.getAction());
        assertTrue(new File(done.getStringExtra("frameLayout")).length() > 0);
    }

    @Test
    public void framesTabPickSavesPicture() throws Exception {
        // CloseGuard errors collect over the whole run; resetting them leaves only this test's
        // reports.
        ShadowCloseGuard.reset();
        MainActivity activity = start();
        // Position 0 on the Frames tab corresponds to categoriesA.get(0).
        tap((RecyclerView) activity.findViewById(R.id.mCustomFrameList), 0);
        pick(activity, jpeg("a.jpg"));

        PhotoMagezineFrag frag = frameScreen(activity);
        assertSame(StickerData.categoriesA.get(0), frag.currentFrame);
        // the photo layer and the removable background, blurred into its mask
        assertNotNull(frag.currentFrame.layers.get(0).imageView.getDrawable());
        assertNotNull(frag.currentFrame.layers.get(1).thumbnail);
        // the blur handed its RenderScript context and allocations back
        for (Throwable open : ShadowCloseGuard.getErrors())
            assertFalse(open.getMessage(), open.getMessage().contains("destroy"));
        assertSaved(activity);
    }

    @Test
    public void libraryTabPickSavesPicture() throws Exception {
        MainActivity activity = start();
        // Opens the library with Home as its back target and no arguments.
        activity.showFragment(PhotoMagezinePagerFrag.class.getName(), HomeFrag.class.getName(), null);
        idle();
        PhotoMagezinePagerFrag pager = (PhotoMagezinePagerFrag) shown(activity);
        // every tab lists the category's frames
        FramesListFromServerFrag tab1 = (FramesListFromServerFrag) pager.getChildFragmentManager().getFragments().get(0);
        FramesListFromServerFrag tab2 = (FramesListFromServerFrag) pager.getChildFragmentManager().getFragments().get(1);
        // Both tabs load on worker threads, so each is awaited before its count is read.
        awaitLoaded(tab1.progressBar);
        awaitLoaded(tab2.progressBar);
        assertEquals(StickerData.categoriesA.size(), tab1.recyclerView.getAdapter().getItemCount());
        assertEquals(StickerData.categoriesA.size(), tab2.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, tab2.txtNoItems.getVisibility());

        // Position 2 of the second tab gives categoriesA.get(2), showing the tabs list the same
        // frames in the same order.
        tap(tab2.recyclerView, 2);
        pick(activity, jpeg("b.jpg"));

        PhotoMagezineFrag frag = frameScreen(activity);
        assertSame(StickerData.categoriesA.get(2), frag.currentFrame);
        assertSaved(activity);
    }

    @Test
    public void aFrameWithoutUrlIsListedAsNotRemote() {
        MainActivity activity = start();
        ArrayList<Frame> frames = new ArrayList<>();
        // A frame with empty layer and text lists and both reference fields null; the adapter must
        // still bind it.
        frames.add(new Frame(1, new ArrayList<Sticker>(), new ArrayList<TextElement>(), null, null, 500, 500, 1));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.Adapter adapter = new FramesListFromServerAdapter(activity, frames, null);
        // createViewHolder and bindViewHolder are called directly, so no layout pass is needed and
        // the row's view state is read straight after binding.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.viewServer).getVisibility());
    }

    @Test
    public void libraryAndFrameScreenInASubActivity() throws Exception {
        // start() is called only for its effects, the granted permissions and the running app; the
        // activity it returns is not used.
        start();
        // the library: a frame tap starts no picker there, and the screen stays
        Intent library = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .setAction(PhotoMagezinePagerFrag.class.getName());
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, library).setup().get();
        idle();
        PhotoMagezinePagerFrag pager = (PhotoMagezinePagerFrag) sub.getSupportFragmentManager().findFragmentById(R.id.container);
        FramesListFromServerFrag tab = (FramesListFromServerFrag) pager.getChildFragmentManager().getFragments().get(0);
        awaitLoaded(tab.progressBar);
        tap(tab.recyclerView, 0);
        // In a SubActivity the library's frame tap starts no picker, and the pager is still the
        // shown screen.
        assertSame(pager, sub.getSupportFragmentManager().findFragmentById(R.id.container));

        // the frame screen opened for a result: done hands back the saved picture
        ArrayList<String> photos = new ArrayList<>();
        photos.add(jpeg("a.jpg"));
        Bundle args = PhotoMagezineFrag.createArguments(photos, StickerData.categoriesA.get(0), 0);
        // The "result" flag makes done hand the saved picture back as a result instead of opening
        // the Done screen.
        args.putBoolean("result", true);
        Intent forResult = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .setAction(PhotoMagezineFrag.class.getName()).putExtras(args);
        sub = Robolectric.buildActivity(SubActivity.class, forResult).setup().get();
        idle();
        PhotoMagezineFrag frag = (PhotoMagezineFrag) sub.getSupportFragmentManager().findFragmentById(R.id.container);
        awaitLoaded(frag.progressBar);
        // Clicking the layer's image selects that layer, which the gallery button then acts on.
        frag.currentFrame.layers.get(0).imageView.performClick();
        click(sub, R.id.bGallery);
        // In result mode the gallery button starts nothing.
        assertNull(shadowOf(sub).getNextStartedActivity());
        click(sub, R.id.fabDone);
        assertTrue(sub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        // The result carries, in "PATH", a file that is not empty.
        assertTrue(new File(shadowOf(sub).getResultIntent().getStringExtra("PATH")).length() > 0);
    }

    @Test
    public void frameChangesFromListAndLibrary() throws Exception {
        MainActivity activity = start();
        tap((RecyclerView) activity.findViewById(R.id.mCustomFrameList), 0);
        String photo = jpeg("a.jpg");
        pick(activity, photo);
        PhotoMagezineFrag frag = frameScreen(activity);

        // rvFrames: another frame of the same category is built with the photo
        tap(frag.rvFrames, 1);
        // Position 1 of rvFrames is categoriesA.get(1). The first layer's label is still the
        // picked photo, so the photo moved into the new frame.
        assertSame(StickerData.categoriesA.get(1), frag.currentFrame);
        assertEquals(photo, frag.currentFrame.layers.get(0).label);

        // btnServerFrames: the category's list; a tap applies that frame on return
        click(activity, R.id.btnServerFrames);
        // The list replaces the frame screen in the container.
        FramesListFromServerFrag list = (FramesListFromServerFrag) shown(activity);
        awaitLoaded(list.progressBar);
        tap(list.recyclerView, 3);
        // frameScreen reads the container again, because the frame screen has returned, possibly
        // as a new instance, and must finish its rebuild.
        frag = frameScreen(activity);
        assertSame(StickerData.categoriesA.get(3), frag.currentFrame);
        assertNotNull(frag.currentFrame.layers.get(0).imageView);
    }

    @Test
    public void layerSwapReplaceAndEdit() throws Exception {
        MainActivity activity = start();
        // the Mix tab, though the Grid tab was open before it, leads to the frame screen
        click(activity, R.id.btnGrid);
        // Moving the clock 600 ms lets the Grid tab's delayed work run before switching tabs; a
        // plain idle would leave it pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(activity, R.id.mMixFrame);
        tap(((HomeFrag) shown(activity)).mCustomFrameList, 1);
        String a = jpeg("a.jpg"), b = jpeg("b.jpg"), c = jpeg("c.jpg");
        // The three photos are picked in the order a, b, c, which is the order they fill the
        // layers.
        pick(activity, a, b, c);
        PhotoMagezineFrag frag = frameScreen(activity);
        Sticker first = frag.currentFrame.layers.get(0), third = frag.currentFrame.layers.get(2);

        // swap the first and the third photo: the layers and the photo list both change
        first.imageView.performClick();
        // A swap takes three steps: select the first layer, press bSwap, then tap the layer to
        // swap with.
        click(activity, R.id.bSwap);
        third.imageView.performClick();
        // The photo list is reordered in step with the labels: [a, b, c] becomes [c, b, a].
        assertEquals(Arrays.asList(c, b, a), new ArrayList<>(frag.selectedImages));
        assertEquals(c, first.label);
        assertEquals(a, third.label);

        // replace the selected (third) layer's photo from the gallery
        click(activity, R.id.bGallery);
        assertEquals(View.GONE, frag.txtSwapDialog.getVisibility());
        String d = jpeg("d.jpg");
        pick(activity, d);
        assertEquals(d, third.label);
        // Only the third entry changes: [c, b, a] becomes [c, b, d].
        assertEquals(Arrays.asList(c, b, d), new ArrayList<>(frag.selectedImages));

        // edit it: the editor opens for a result and its picture comes back into the layer
        click(activity, R.id.bEdit);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditFrag.class.getName(), edit.intent.getAction());
        // The editor is given the single path of the selected layer's photo, d.
        assertEquals(d, edit.intent.getStringExtra("SELECTED_IMAGES"));
        // The result returns a, a path different from d, so the label change proves the result was
        // applied to the layer.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("PATH", a));
        idle();
        assertEquals(a, third.label);
    }

    @Test
    public void textElementIsEdited() throws Exception {
        MainActivity activity = start();
        // none of the built-in frames has text elements, so this frame brings one
        TextElement element = new TextElement();
        element.x = 10f; element.y = 400f; element.width = 300f; element.height = 60f;
        element.text = "Title"; element.alignment = 2; element.fontSize = 30; element.maxLines = 1;
        // The font is a system font file, given by its path.
        element.fontPath = "/system/fonts/Roboto-Regular.ttf"; element.bold = false; element.italic = false;
        element.color = "#000000";
        ArrayList<Sticker> layers = new ArrayList<>();
        layers.add(new Sticker(50, 50, 400, 300, false, null));
        ArrayList<TextElement> texts = new ArrayList<>();
        texts.add(element);
        Frame frame = new Frame(1, layers, texts, null, "2131230984", 500, 500, 1);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(jpeg("a.jpg"));
        activity.showFragment(PhotoMagezineFrag.class.getName(), HomeFrag.class.getName(), PhotoMagezineFrag.createArguments(photos, frame, 0));
        idle();
        frameScreen(activity);

        // The frame screen creates the element's view and stores it in element.view, showing the
        // element's text.
        assertEquals("Title", element.view.getText().toString());
        element.view.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's focused view is its text field, which starts with the current text.
        EditText input = (EditText) dialog.getCurrentFocus();
        assertEquals("Title", input.getText().toString());
        input.setText("  Summer  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The spaces around the typed text are trimmed before it is shown.
        assertEquals("Summer", element.view.getText().toString());
    }
}
