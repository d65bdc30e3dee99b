/*
 * Activity that shows the activity_main layout, binds its toolbar through Butter Knife, hides the
 * action bar, and hands the launching intent's action and extras to the inherited showFragment. It
 * then loads a banner ad and shows or hides it depending on network connectivity. Both visibility
 * methods need onCreate to have assigned adView first.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SubActivity extends MainActivity2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    AdView adView;

    private String action;

    /**
     * Throws NullPointerException if called before onCreate has looked up adView.
     */
    public void setAdVisible(boolean visible) {
        adView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();

        action = getIntent().getAction();
        Bundle bundle = getIntent().getExtras();
        // adView is still unassigned here, so nothing reached from showFragment can use
        // setAdVisible or updateAdVisibility.
        showFragment(action, null, bundle);

        //google ad admob
        adView = findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Registering this device id as a test device makes AdMob serve test ads on that device.
        String deviceId = "112A593F0D580E2082AF9BA9408E1DB2";
        adRequestBuilder.addTestDevice(deviceId);
        AdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
        updateAdVisibility();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true so the options menu is displayed, whatever the base class returned.
        return true;
    }

    public void updateAdVisibility() {
        adView.setVisibility(isNetworkConnected() ? View.VISIBLE : View.GONE);
    }
}
