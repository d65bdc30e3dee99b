/*
 * Hosts the app's fragments and turns named actions into picker, camera or fragment launches.
 * onCreate shows the rate prompt, inflates the layout, binds the toolbar, shows HomeFrag and
 * deletes leftover temp files. It then registers loadImageCallback so the native image library can
 * read images from assets, and loads a banner ad whose visibility follows the network state.
 * handleAction stores the action key in galleryMode before checking permissions, so
 * onRequestPermissionsResult can replay the same action once access is granted. Activity results
 * go to the fragment in the container, and temp files are cleared again when the activity
 * finishes.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.util.PermissionHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solnorio.dialog.core.RateDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

public class MainActivity extends MainActivity2 {

    /**
     * Banner view found in onCreate; refreshAdVisibility and setAdVisibility need onCreate to have
     * run first.
     */
    AdView adView;

    private CameraHelper cameraHelper;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The native library calls this to fetch an image by name. The name is opened as a path inside
     * the app's assets, and null is returned when it cannot be opened.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            Log.i("libCGE_java", "Loading file: " + name);
            AssetManager am = getAssets();

            InputStream is;
            try {
                is = am.open(name);
            } catch (IOException e) {
                Log.e("libCGE_java", "Can not open file " + name);
                return null;
            }

            // decodeStream returns null for data it cannot decode, so null can come back here as
            // well as after an open failure.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException e) {
                // the bitmap is already decoded
            }
            return bitmap;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // The bitmap is recycled as soon as loading is reported done, so it is not kept for
            // reuse.
            Log.i("libCGE_java", "Loading bitmap over, you can choose to recycle or cache");
            bmp.recycle();
        }
    };

    private void clearTempFiles() {
        // Without the permissions PermissionHelper checks, nothing is deleted; the files stay
        // until a later call, such as the one in onPause when finishing.
        if(!PermissionHelper.getInstance().checkPermissions(this)) return;
        try {
            File dir = TempFiles.getTempDir();
            if (dir.exists()) {
                if (dir.isDirectory()) {
                    // Direct children are deleted first because File.delete removes a directory
                    // only when it is empty.
                    for (File file : dir.listFiles()) {
                        file.delete();
                    }
                }
                dir.delete();
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to the fragment shown, when it is added.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        // isAdded keeps results from reaching a fragment that is in the container but not
        // attached.
        if (shown != null && shown.isAdded())
            shown.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new RateDialog.Builder(this, getPackageName())
                .useDefaults()
                .setThreshold(3)
                .setSupportEmail(getString(R.string.emailSupport))
                .show();

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        cameraHelper = CameraHelper.getInstance();

        // handleAction's GRID and FRAMES branches look HomeFrag up by its class name as tag, so it
        // is shown before any action can run.
        showFragment(HomeFrag.class.getName(), null, null);

        clearTempFiles();

        // Sends the native library's asset lookups through this activity's AssetManager.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);

        //banner ad
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
        // View.GONE hides the banner when there is no connection, so it takes no layout space.
        refreshAdVisibility();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells leaving for good apart from a temporary pause, such as launching the
        // picker, so temp files survive such pauses.
        if(isFinishing()) clearTempFiles();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests 101, 102 and 103 share one outcome: if the first permission was granted, the
        // action stored in galleryMode is run again. A denial or an empty result, as from a
        // cancelled request, does nothing.
        switch (requestCode) {
            case 101:
            case 102:
            case 103:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    handleAction(galleryMode);
        }
    }

    public void refreshAdVisibility() {
        adView.setVisibility(isNetworkConnected() ? View.VISIBLE : View.GONE);
    }

    public void setAdVisibility(boolean state) {
        adView.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the Matisse picker for JPEG and PNG and lets the user select up to limit images. The
     * result comes back to onActivityResult with request code 23 and is forwarded to the shown
     * fragment.
     */
    public void startMatisse(int limit, boolean textuure, boolean savePublic) {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Zhihu)
                .a(savePublic)
                .maxSelectable(limit)
                .b(textuure)
                .c(false)
                .gridExpectedSize(this.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .c(1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.a.a.a_2())
                .forResult(23);
        // Applied right after the picker starts, so the slide animation covers that transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * A null key returns without touching galleryMode. Any other key, even an unknown one, is
     * stored first so a permission grant can replay it; unknown keys then do nothing.
     */
    public void handleAction(String actionKey) {
        if(actionKey == null)
            return;

        galleryMode = actionKey;

        if(actionKey.equals("EDIT")) {
            if(!PermissionHelper.getInstance().checkPermissions(this)) return;
            startMatisse(1, true, false);
        } else if(actionKey.equals("GRID")) {
            if(!PermissionHelper.getInstance().checkPermissions(this)) return;
            HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
            if(homeFrag == null || !homeFrag.isAdded()) return;
            // The limit is one more than gridSelection, so a gridSelection of 2 lets the user pick
            // 3 images.
            startMatisse(homeFrag.gridSelection + 1, true, true);
        } else if(actionKey.equals("FRAMES")) {
            HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
            if(!PermissionHelper.getInstance().checkPermissions(this)) return;
            // The pick count equals the selected frame's count.
            startMatisse(homeFrag.selectedFrame.count, true, true);
        } else if(actionKey.equals("CAMERA")) {
            if (!PermissionHelper.getInstance().checkPermissions(this))
                return;
            // The Uri from the camera helper is kept in the inherited cameraImageUri field.
            cameraImageUri = cameraHelper.openCamera(this);
        } else if(actionKey.equals("ACTION_GALLERY_CREATIONS")) {
            if (!PermissionHelper.getInstance().checkPermissions(this)) return;
            showFragment(GalleryFragment.class.getName(), HomeFrag.class.getName(), null);
        } else if(actionKey.equals("MAGEZINE")) {
            if (!PermissionHelper.getInstance().checkPermissions(this)) return;
            PhotoMagezinePagerFrag photoMagezinePagerFrag = (PhotoMagezinePagerFrag) getSupportFragmentManager().findFragmentByTag(PhotoMagezinePagerFrag.class.getName());
            // The magazine action works only while PhotoMagezinePagerFrag is attached; otherwise
            // it just records galleryMode.
            if (photoMagezinePagerFrag != null && photoMagezinePagerFrag.isAdded()) {
                photoMagezinePagerFrag.pickPhotos();
            }
        }
    }
}
