/*
 * Hosts the app's screens as fragments in R.id.container and routes navigation between them. The
 * three show methods differ only in their animations, and all of them go through replaceFragment,
 * which tags each fragment with its class name and can add it to the back stack. The
 * startSubActivity methods instead open SubActivity, with the fragment's class name as the Intent
 * action. The Back key goes first to whichever known fragment fills the container, and only other
 * screens fall through to the default. setMenuItemVisible and onPrepareOptionsMenu share the
 * menuItemVisible flag, and every activity built on this class sets up TempFiles in onCreate.
 */
package com.TorvaLor.PIPEffectCamera.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.ui.EditFrag;
import com.TorvaLor.PIPEffectCamera.ui.GalleryFragment;
import com.TorvaLor.PIPEffectCamera.ui.HomeFrag;
import com.TorvaLor.PIPEffectCamera.ui.PhotoGridFrag;
import com.TorvaLor.PIPEffectCamera.ui.PhotoMagezineFrag;
import com.TorvaLor.PIPEffectCamera.ui.SubActivity;
import com.TorvaLor.PIPEffectCamera.ui.TempFiles;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Base of MainActivity and SubActivity: shows fragments in R.id.container, tagged with their class
 * name, starts SubActivity for a fragment, and hands the Back key to the fragment shown.
 */
public class MainActivity2 extends AppCompatActivity {

    public String galleryMode;
    public Uri cameraImageUri;

    /**
     * Applies to every item of the options menu at once; it stays true until setMenuItemVisible
     * changes it.
     */
    private boolean menuItemVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TempFiles.init(this);
    }

    public void showFragment(String fragmentClassName, String backStackName, Bundle args) {
        // Passing 0 for both animations means the fragment swaps in with no animation.
        replaceFragment(fragmentClassName, backStackName, args, 0, 0);
    }

    public void showFragmentSlide(String fragmentClassName, String backStackName, Bundle args) {
        replaceFragment(fragmentClassName, backStackName, args, R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void showFragmentZoom(String fragmentClassName, String backStackName, Bundle args) {
        replaceFragment(fragmentClassName, backStackName, args, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The enter animation plays when the fragment comes in, the exit one when Back pops it.
     */
    private void replaceFragment(String fragmentClassName, String backStackName, Bundle args, int enter, int exit) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The argument order is enter, exit, pop-enter, pop-exit, so the outgoing fragment on a
        // forward move and the returning fragment on Back get no animation.
        transaction.setCustomAnimations(enter, 0, 0, exit);
        // Using the class name as the tag lets callers find this fragment with
        // findFragmentByTag(className); replace removes whatever fragment the container held
        // before.
        transaction.replace(R.id.container, Fragment.instantiate(this, fragmentClassName, args), fragmentClassName);
        // With a null name the transaction is not on the back stack, so Back cannot bring the
        // replaced fragment back.
        if (backStackName != null)
            transaction.addToBackStack(backStackName);
        // commit is asynchronous: the new fragment is not attached until the main thread runs the
        // transaction.
        transaction.commit();
    }

    public void startSubActivity(String fragmentClassName, Bundle args) {
        startActivity(subActivityIntent(fragmentClassName, args));
    }

    /**
     * The result comes back to this activity's onActivityResult with requestCode.
     */
    public void startSubActivityForResult(String fragmentClassName, Bundle args, int requestCode) {
        startActivityForResult(subActivityIntent(fragmentClassName, args), requestCode);
    }

    private Intent subActivityIntent(String fragmentClassName, Bundle args) {
        Intent intent = new Intent(this, SubActivity.class);
        // The fragment's class name travels as the Intent action, and the extras carry its
        // arguments.
        intent.setAction(fragmentClassName);
        intent.putExtras(args);
        return intent;
    }

    public void showInterstitialAd() {
        // The ads library is a stand-in here and has no interstitial to show.
        Log.d("MainActivity2", "showInterstitialAd: no interstitial ad");
    }

    public void setMenuItemVisible(boolean visible) {
        menuItemVisible = visible;
        // Makes the framework call onPrepareOptionsMenu again, which applies the new flag.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(menuItemVisible);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public AVLoadingIndicatorView getLoader() {
        // Returns null when the current layout has no view with R.id.loader.
        return findViewById(R.id.loader);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The screens with their own back handling get the key; the others leave the usual way.
     */
    @Override
    public void onBackPressed() {
        // Only the fragment now in the container is consulted; fragments behind it on the back
        // stack are not.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown instanceof HomeFrag) {
            ((HomeFrag) shown).showExitToast();
        } else if (shown instanceof GalleryFragment) {
            ((GalleryFragment) shown).handleBack();
        } else if (shown instanceof EditFrag) {
            // An open sticker picker or text editor closes first, back to the editor's tools.
            if (findViewById(R.id.contSticker).getVisibility() == View.VISIBLE
                    || findViewById(R.id.contText).getVisibility() == View.VISIBLE)
                ((EditFrag) shown).toggleStickerPanel(false);
            else
                ((EditFrag) shown).handleBack();
        } else if (shown instanceof PhotoMagezineFrag) {
            ((PhotoMagezineFrag) shown).handleBack();
        } else if (shown instanceof PhotoGridFrag) {
            ((PhotoGridFrag) shown).onBackPressed();
        } else {
            // Pops the back stack, or finishes the activity when the stack is empty.
            super.onBackPressed();
        }
    }
}
