/*
 * Drives the photo editor end to end on Robolectric with native graphics, so bitmaps hold real
 * pixels that the tests can count. Each test builds a fresh MainActivity or SubActivity, hands it
 * a generated striped JPEG through a picker or camera result, and reads EditFrag from the
 * activity's container. The helpers share one pattern: act on a view, then run the main looper,
 * because taps, fragment transactions and photo loading are posted rather than run at once. Saving
 * runs on another thread, so awaitSave alternates real sleeps with looper idles until the activity
 * finishes or starts its next screen.
 */
package com.TorvaLor.PIPEffectCamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.TorvaLor.PIPEffectCamera.effect.EffectItem;
import com.TorvaLor.PIPEffectCamera.ui.DoneFragment;
import com.TorvaLor.PIPEffectCamera.ui.EditFrag;
import com.TorvaLor.PIPEffectCamera.ui.HomeFrag;
import com.TorvaLor.PIPEffectCamera.ui.MainActivity;
import com.TorvaLor.PIPEffectCamera.ui.StickerFrag;
import com.TorvaLor.PIPEffectCamera.ui.SubActivity;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.wysaid.view.ImageGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

/**
 * The photo editor: from Home's "EDIT" to a saved picture, and its rules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {

    // 600x400, vertical stripes of grey 64 and 192, 4 px wide
    private String writePhoto() throws Exception {
        // ARGB_8888 gives full 8-bit channels, and every grey has equal red, green and blue; the
        // pink and blue-channel counts below depend on that equality.
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        // x / 4 picks the stripe and % 2 alternates it: x = 0..3 is stripe 0 (grey 64) and x =
        // 4..7 is stripe 1 (grey 192). The 600 columns therefore hold 150 stripes, and each stripe
        // boundary steps by 192 - 64 = 128.
        for (int x = 0; x < 600; x++)
            for (int y = 0; y < 400; y++)
                photo.setPixel(x, y, (x / 4) % 2 == 0 ? Color.rgb(64, 64, 64) : Color.rgb(192, 192, 192));
        // Every call overwrites the same photo.jpg in the cache directory, which the picker and
        // camera replies then reach as a file Uri or file path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs everything due by then,
        // including delayed posts. A plain idle() would run only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View view(Fragment fragment, int id) {
        // getView() is null until the fragment has a view, so callers look views up only after the
        // looper has been idled.
        return fragment.getView().findViewById(id);
    }

    // a tap; ButterKnife takes the next one only after the main looper has run
    private static void click(View view) {
        view.performClick();
        idle(50);
    }

    // where a view is in the window: top, height
    private static int[] place(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Only the vertical position and the height are kept, because the layout check compares
        // where flMain sits and how tall it is before and after the tool panels open.
        return new int[]{location[1], view.getHeight()};
    }

    // the picture the renderer shows
    private static Bitmap shown(EditFrag edit) {
        // The cast chain assumes ivMain is an ImageGLSurfaceView whose drawable is a
        // BitmapDrawable. Any other drawable throws ClassCastException.
        return ((BitmapDrawable) ((ImageGLSurfaceView) view(edit, R.id.ivMain)).getDrawable()).getBitmap();
    }

    private MainActivity mainActivity() {
        // Both storage permissions are granted before the activity is built, because setup() runs
        // create, start and resume in one go.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private EditFrag openEditor(MainActivity activity, String photo) {
        // The recorded picker intent is not resolved by the test. It is taken from the shadow and
        // answered by hand on the next line.
        activity.handleAction("EDIT");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The reply carries the photo as a file Uri in its data, the shape a gallery result has.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
        // Clearing the started activities leaves later getNextStartedActivity calls with only what
        // the editor starts itself, such as the Done screen.
        shadowOf(activity).clearNextStartedActivities();
        // 600 ms of looper time lets the posted fragment transaction and the photo load finish
        // before the container is read.
        idle(600);
        return (EditFrag) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    // runs the main looper until the save, made off the UI thread, has come back, for up to 30 s
    private static void awaitSave(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        // The loop stops at whichever comes first: a for-result activity finishing, a next
        // activity being started, or the 30 s deadline. After a timeout the assertions that follow
        // fail instead of hanging.
        while (!activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null
                && System.currentTimeMillis() < deadline) {
            // The real sleep gives the saving thread time to run; the idle then runs whatever it
            // posted back.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void editsPickedPhotoAndSavesItWithASticker() throws Exception {
        String photo = writePhoto();
        MainActivity activity = mainActivity();
        EditFrag edit = openEditor(activity, photo);

        // the photo fits flMain
        View flMain = view(edit, R.id.flMain);
        // 600 / 400 gives 1.5. The 0.02 tolerance absorbs rounding of the laid-out pixel sizes.
        assertEquals(1.5f, (float) flMain.getWidth() / flMain.getHeight(), 0.02f);

        click(view(edit, R.id.sticker));
        assertEquals(View.VISIBLE, view(edit, R.id.contSticker).getVisibility());
        // The first child fragment is taken as the sticker page; this holds while that page is the
        // editor's only child.
        StickerFrag page = (StickerFrag) edit.getChildFragmentManager().getFragments().get(0);
        assertNotNull(((ImageView) view(page, R.id.ivSample1)).getDrawable());
        // getChildAt(0) is the first laid-out row. It exists only because the idle inside click
        // let the list lay out.
        click(((RecyclerView) view(page, R.id.recyclerView)).getChildAt(0));
        assertNotNull(((StickerView) view(edit, R.id.stickerView)).getCurrentSticker());
        assertEquals(View.VISIBLE, view(edit, R.id.contSbStickerOpacity).getVisibility());

        click(view(edit, R.id.fabDone));
        awaitSave(activity);
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneFragment.class.getName(), done.getAction());
        // The Done screen receives the saved file's path in the "frameLayout" extra.
        Bitmap saved = BitmapFactory.decodeFile(done.getStringExtra("frameLayout"));
        Bitmap plain = BitmapFactory.decodeFile(photo);
        // A width of 600 shows the save keeps the photo's own size, not the size it has on screen.
        assertEquals(600, saved.getWidth());
        // the sticker (a pink frame) shows where the photo had only grey
        int changed = 0;
        for (int x = 0; x < 600; x++)
            for (int y = 0; y < 400; y++)
                if (Math.abs(Color.blue(saved.getPixel(x, y)) - Color.blue(plain.getPixel(x, y))) > 50) changed++;
        assertTrue(changed > 500);
    }

    @Test
    public void theChosenFrameIsDrawnIntoTheSavedPicture() throws Exception {
        MainActivity activity = mainActivity();
        EditFrag edit = openEditor(activity, writePhoto());
        click(view(edit, R.id.border));
        click(view(edit, R.id.fabDone));
        awaitSave(activity);
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("frameLayout"));
        // the pink heart, stretched over the picture, where the photo had only grey
        int pink = 0;
        for (int x = 0; x < 600; x++)
            for (int y = 0; y < 400; y++)
                if (Color.red(saved.getPixel(x, y)) - Color.green(saved.getPixel(x, y)) > 100) pink++;
        assertTrue(pink > 500);
    }

    @Test
    public void cameraPhotoOpensInTheEditor() throws Exception {
        MainActivity activity = mainActivity();
        activity.handleAction("CAMERA");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera must be given a content Uri as its output, not a file Uri.
        assertEquals("content", ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        // the camera app writes the photo and answers OK
        Files.copy(new File(writePhoto()).toPath(), new File(activity.cameraImageUri.getPath()).toPath());
        // An empty data intent is what a camera returns after writing to EXTRA_OUTPUT, so the
        // editor has to read the photo from cameraImageUri.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle(600);
        EditFrag edit = (EditFrag) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // A size of 600x400 shows the camera photo reaches the renderer unscaled.
        assertEquals(600, shown(edit).getWidth());
        assertEquals(400, shown(edit).getHeight());
    }

    @Test
    public void filterRowSetsTheRendererConfig() throws Exception {
        EditFrag edit = openEditor(mainActivity(), writePhoto());
        ImageGLSurfaceView ivMain = (ImageGLSurfaceView) view(edit, R.id.ivMain);
        click(view(edit, R.id.effects));
        RecyclerView rvFilters = (RecyclerView) view(edit, R.id.rvFilters);
        // findViewHolderForAdapterPosition returns null until the list is laid out; the idle in
        // click makes row 1, the first entry after Original at 0, available.
        click(rvFilters.findViewHolderForAdapterPosition(1).itemView);
        String mono = "@beautify face 1 480 640 @adjust saturation 0";
        assertEquals(mono, ivMain.config);
        View sbValue = view(edit, R.id.sbValue);
        assertEquals(View.VISIBLE, sbValue.getVisibility());

        // letting go of the strength bar applies the chain again
        ivMain.config = null;
        long now = SystemClock.uptimeMillis();
        // A bare ACTION_UP with no DOWN before it is enough to trigger the release handling.
        sbValue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(mono, ivMain.config);

        // holding ivCompare shows the plain photo
        View compare = view(edit, R.id.ivCompare);
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // An empty config means the renderer shows no effect.
        assertEquals("", ivMain.config);
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(mono, ivMain.config);

        // a new view, with a new surface, shows the chosen effect again
        edit.getFragmentManager().beginTransaction().detach(edit).commitNow();
        edit.getFragmentManager().beginTransaction().attach(edit).commitNow();
        idle(50);
        ivMain = (ImageGLSurfaceView) view(edit, R.id.ivMain);
        assertEquals(mono, ivMain.config);

        // "Original" takes the effect off
        click(view(edit, R.id.effects));
        // The rows and the bar are read again because the old ones went away with the detached
        // view.
        rvFilters = (RecyclerView) view(edit, R.id.rvFilters);
        sbValue = view(edit, R.id.sbValue);
        click(rvFilters.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("", ivMain.config);
        assertEquals(View.GONE, sbValue.getVisibility());

        // numbers in commands do not follow the locale
        Locale locale = Locale.getDefault();
        // In the German format 0.5 becomes "0,50". Expecting "0.50" checks that buildCommand
        // formats numbers with a fixed locale instead of the default one.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("@adjust brightness 0.50", new EffectItem(0, "", "@adjust brightness %.2f", 0.5f, 1, 0).buildCommand());
        } finally {
            // The default locale is JVM-wide, so it is restored in finally to keep it from leaking
            // into later tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void savesToTheDestinationForAResultAndBackLeaves() throws Exception {
        String photo = writePhoto();
        String dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edited.jpg").getPath();
        Intent forResult = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .setAction(EditFrag.class.getName()).putExtras(EditFrag.newArguments(photo, dest));
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, forResult).setup().get();
        idle(600);
        click(sub.findViewById(R.id.fabDone));
        awaitSave(sub);
        // In for-result mode the save ends with a finish and a result rather than the Done screen,
        // which is why awaitSave also watches isFinishing.
        assertTrue(sub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        assertEquals(dest, shadowOf(sub).getResultIntent().getStringExtra("PATH"));
        assertEquals(600, BitmapFactory.decodeFile(dest).getWidth());

        // for a result, Back leaves at once
        sub = Robolectric.buildActivity(SubActivity.class, forResult).setup().get();
        click(sub.findViewById(R.id.fabBack));
        assertTrue(sub.isFinishing());

        // else Back first closes an open sticker picker (its arrow) or text editor (the key)
        MainActivity activity = mainActivity();
        EditFrag edit = openEditor(activity, photo);
        click(view(edit, R.id.sticker));
        click(view((Fragment) edit.getChildFragmentManager().getFragments().get(0), R.id.ivBack));
        assertEquals(View.GONE, view(edit, R.id.contSticker).getVisibility());
        assertEquals(View.VISIBLE, view(edit, R.id.contStickerTools).getVisibility());
        click(view(edit, R.id.text));
        // onBackPressed is called directly instead of tapping fabBack, so the text editor is
        // closed through the activity's own Back handling.
        activity.onBackPressed();
        assertEquals(View.GONE, view(edit, R.id.contText).getVisibility());
        assertEquals(View.VISIBLE, view(edit, R.id.contStickerTools).getVisibility());

        // then the first Back only asks for a second one, which goes Home
        click(view(edit, R.id.fabBack));
        // assertSame proves it is the same editor instance that stays after the first Back.
        assertSame(edit, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        click(view(edit, R.id.fabBack));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFrag);
    }

    // the largest step between neighbouring pixels of row y
    private static int edge(Bitmap picture, int y) {
        int edge = 0;
        for (int x = 1; x < picture.getWidth(); x++)
            edge = Math.max(edge, Math.abs(Color.red(picture.getPixel(x, y)) - Color.red(picture.getPixel(x - 1, y))));
        return edge;
    }

    // the picture after the tool, used on the plain photo
    private static Bitmap useTool(EditFrag edit, String photo, int tool) {
        edit.setImagePath(photo);
        // The first 500 ms let the plain photo load; the second let the tool's result render
        // before the bitmap is read.
        idle(500);
        click(view(edit, tool));
        idle(500);
        return shown(edit);
    }

    @Test
    public void toolsChangeThePhoto() throws Exception {
        String photo = writePhoto();
        EditFrag edit = openEditor(mainActivity(), photo);

        Bitmap crop = useTool(edit, photo, R.id.crop);
        // The crop is 400x400, the photo's shorter side.
        assertEquals(400, crop.getWidth());
        assertEquals(400, crop.getHeight());

        Bitmap square = useTool(edit, photo, R.id.squareFit);
        // squareFit pads the photo to 600x600, its longer side.
        assertEquals(600, square.getHeight());
        // Row 50 lies in the added band, which is near white (red over 250). Column 300 is stripe
        // 75, an odd stripe, so at row 300 inside the photo it is grey 192, under 200.
        assertTrue(Color.red(square.getPixel(300, 50)) > 250);
        assertTrue(Color.red(square.getPixel(300, 300)) < 200);

        Bitmap tilt = useTool(edit, photo, R.id.tilt);
        // At row 20 the neighbour step drops from 128 to under 30, so that area is blurred. Row
        // 200 keeps a step over 100, so the middle stays sharp.
        assertTrue(edge(tilt, 20) < 30);
        assertTrue(edge(tilt, 200) > 100);

        Bitmap adjust = useTool(edit, photo, R.id.adjust);
        // A step over 145, against the plain 128, shows the adjust tool raised the contrast.
        assertTrue(edge(adjust, 200) > 145);
    }

    @Test
    public void typedTextBecomesAStyledStickerAndBorderCyclesFrames() throws Exception {
        EditFrag edit = openEditor(mainActivity(), writePhoto());
        // The photo's place is recorded before any panel opens, so it serves as the baseline for
        // the layout check.
        int[] photoPlace = place(view(edit, R.id.flMain));
        click(view(edit, R.id.effects));
        click(view(edit, R.id.text));
        EditText text = (EditText) view(edit, R.id.textSelected);
        text.setText("Hi");
        // Sending IME_ACTION_DONE commits the typed text, as the keyboard's Done key would.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(50);
        StickerView stickers = (StickerView) view(edit, R.id.stickerView);
        assertEquals("Hi", ((j) stickers.getCurrentSticker()).a());
        assertEquals(View.VISIBLE, view(edit, R.id.contTextTools).getVisibility());
        // with the filters, the opacity bar and the text tools open, the photo keeps its place and size
        assertArrayEquals(photoPlace, place(view(edit, R.id.flMain)));

        // a font and a colour change how the text is drawn
        Bitmap plain = stickers.createBitmap();
        click(((RecyclerView) view(edit, R.id.rvFonts)).getChildAt(1));
        Bitmap serif = stickers.createBitmap();
        assertFalse(plain.sameAs(serif));
        click(view(edit, R.id.ivColors));
        click(((RecyclerView) view(edit, R.id.rvColors)).getChildAt(3));
        assertFalse(serif.sameAs(stickers.createBitmap()));

        // border: the frame, then none again
        ImageView overlay = (ImageView) view(edit, R.id.ivOverlay);
        // The first tap sets a frame on the overlay. The second tap comes back round to no frame.
        click(view(edit, R.id.border));
        assertNotNull(overlay.getDrawable());
        click(view(edit, R.id.border));
        assertNull(overlay.getDrawable());
    }
}
