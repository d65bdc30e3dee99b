/*
 * Configures a RatingDialog through a builder and decides, on each show call, whether it appears,
 * using RatingTracker's stored launch count. The Builder methods only set up the dialog and return
 * this so calls can be chained. show is the step that counts the launch and may display the
 * dialog.
 */
package com.solnorio.dialog.core;

import android.content.Context;

import com.TorvaLor.PIPEffectCamera.R;

import java.util.concurrent.TimeUnit;

/**
 * The app's rating prompt: a RatingDialog that is counted on every launch and shown from the 5th
 * launch on, every 3rd launch, until the user rates or picks "never".
 */
public class RateDialog {

  public static class Builder {
    private static final int MIN_LAUNCHES = 5;
    private static final int REMIND_INTERVAL = 3;

    private final Context context;
    private final RatingDialog.RatingDialogBuilder builder;

    public Builder(Context context, String packageName) {
      this.context = context;
      // Every setting goes into this one RatingDialog builder, which shows at most once per show
      // call.
      builder = new RatingDialog.RatingDialogBuilder(context);
      builder.setAppPackage(packageName);
    }

    /**
     * The stars, title, message and the rate / later / never buttons.
     */
    public Builder useDefaults() {
      builder.inflateRatingView();
      builder.setTitle(R.string.rate_title);
      builder.setMessage(R.string.rate_message);
      builder.setRateAction(context.getString(R.string.rate_now));
      builder.setDismissButton(context.getString(R.string.rate_later));
      builder.setNeverButton(context.getString(R.string.rate_never));
      return this;
    }

    /**
     * Ratings below stars ask for feedback instead of opening the store.
     */
    public Builder setThreshold(int stars) {
      builder.setMinRating(stars);
      return this;
    }

    public Builder setSupportEmail(String email) {
      builder.setEmail(email);
      return this;
    }

    public void show() {
      RatingTracker tracker = new RatingTracker(context);
      tracker.incrementLaunches();
      // The launch is counted before the check, so every call to show counts as a launch.
      if (tracker.shouldShowRate(0, TimeUnit.DAYS, 0, MIN_LAUNCHES, REMIND_INTERVAL)) {
        builder.show();
      }
    }
  }
}
