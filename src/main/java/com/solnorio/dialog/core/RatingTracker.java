/*
 * Decides from shared preferences whether the rating prompt is due, and records launch data. A
 * first-launch timestamp, a launch count and a show flag are stored under fixed keys. Construction
 * writes the timestamp once, incrementLaunches bumps the count, shouldShowRate combines elapsed
 * time, count and flag, and disableRatePrompt clears the flag for good.
 */
package com.solnorio.dialog.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/** Encapsulates conditions and tracking that determines if the rating prompt should show up. */
class RatingTracker {
  private final Context context;

  RatingTracker(Context context) {
    this.context = context;
    recordFirstLaunch();
  }

  @Deprecated
  private boolean hasElapsedDays(int days) {
    final long timestamp = context.getSharedPreferences("com.example.apprater_dialog.rater.prefs", Context.MODE_PRIVATE)
        .getLong("com.example.apprater_dialog.rater.days", -1);
    // A stored -1 means no first launch was recorded, so it never counts as elapsed; days=3 adds
    // 259,200,000 ms to the timestamp.
    return timestamp != -1 && System.currentTimeMillis() >= timestamp + days * 24L * 60 * 60 * 1000;
  }

  // Due once the minimum is reached, then again every "stride" launches
  private boolean isLaunchCountDue(int minLaunchCount, int stride) {
    final long numLaunches = context.getSharedPreferences("com.example.apprater_dialog.rater.prefs", Context.MODE_PRIVATE)
        .getLong("com.example.apprater_dialog.rater.launches", 0);

    // Example: minimum 5 and stride 3 are due at launches 5, 8 and 11; a stride of 0 throws
    // ArithmeticException once the minimum is reached.
    return numLaunches >= minLaunchCount && ((numLaunches - minLaunchCount) % stride == 0);
  }

  private boolean isTimeElapsed(TimeUnit timeUnit, long timeAmount) {
    final long timestamp = context.getSharedPreferences("com.example.apprater_dialog.rater.prefs", Context.MODE_PRIVATE)
        .getLong("com.example.apprater_dialog.rater.days", -1);
    // The amount is converted to milliseconds before the comparison, so for example 2 DAYS becomes
    // 172,800,000 ms.
    return timestamp != -1
        && System.currentTimeMillis()
            >= timestamp + TimeUnit.MILLISECONDS.convert(timeAmount, timeUnit);
  }

  private void recordFirstLaunch() {
    final SharedPreferences preferences =
        context.getSharedPreferences("com.example.apprater_dialog.rater.prefs", Context.MODE_PRIVATE);
    // Written only when absent, so the stored time stays that of the first tracker ever
    // constructed.
    if (preferences.getLong("com.example.apprater_dialog.rater.days", -1) == -1) {
      preferences.edit().putLong("com.example.apprater_dialog.rater.days", System.currentTimeMillis()).apply();
    }
  }

  private boolean isRatePromptEnabled() {
    return context.getSharedPreferences("com.example.apprater_dialog.rater.prefs", Context.MODE_PRIVATE)
        .getBoolean("com.example.apprater_dialog.rater.show", true);
  }

  void incrementLaunches() {
    final long numLaunches = context.getSharedPreferences("com.example.apprater_dialog.rater.prefs", Context.MODE_PRIVATE)
        .getLong("com.example.apprater_dialog.rater.launches", 0);
    context.getSharedPreferences("com.example.apprater_dialog.rater.prefs", Context.MODE_PRIVATE)
        .edit()
        .putLong("com.example.apprater_dialog.rater.launches", numLaunches + 1)
        .apply();
  }

  boolean shouldShowRate(int minDaysBeforePrompt, TimeUnit launchUnit, long launchTime, int minLaunches,
      int remindInterval) {

    if (launchUnit != null) {
      // A non-null launchUnit selects the TimeUnit check and ignores minDaysBeforePrompt;
      // otherwise the day count is used. Either way, the result is true only when time, count and
      // the enabled flag all pass.
      return !(!isTimeElapsed(launchUnit, launchTime)
          || !isLaunchCountDue(minLaunches, remindInterval)
          || !isRatePromptEnabled());
    }

    return !(!hasElapsedDays(minDaysBeforePrompt)
        || !isLaunchCountDue(minLaunches, remindInterval)
        || !isRatePromptEnabled());
  }

  void disableRatePrompt() {
    context.getSharedPreferences("com.example.apprater_dialog.rater.prefs", Context.MODE_PRIVATE)
        .edit()
        .putBoolean("com.example.apprater_dialog.rater.show", false)
        .apply();
  }
}
