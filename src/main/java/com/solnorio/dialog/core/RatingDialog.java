/*
 * Builds an AlertDialog that asks for a star rating and routes the positive button by the result.
 * The builder holds texts, a minimum rating, a feedback address and a package name; the caller
 * sets these, optionally inflates the star view, and attaches the buttons before building. On the
 * rate button, a rating at or above the minimum opens the store listing, while a lower one opens a
 * second dialog offering a feedback email. Either way, the prompt is then disabled in
 * RatingTracker's shared preferences.
 */
package com.solnorio.dialog.core;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.TorvaLor.PIPEffectCamera.R;

/**
 * A dialog which asks the user to rate the app if the returned rating is sufficient.
 * Otherwise, the user will be asked where further improvements should occur.
 */
public class RatingDialog extends AlertDialog {

  /**
   * Takes no context and passes null; the nested builder is how dialogs are made here.
   */
  protected RatingDialog() {
    super(null);
  }

  /**
   * A builder for the {@link  RatingDialog}.
   *
   * Sets internal default values and default configuration for the {@link android.app.AlertDialog} to be used.
   */
  public static class RatingDialogBuilder extends AlertDialog.Builder {
    /**
     * Kept separately from the base builder so listeners can start activities, inflate views and
     * open RatingTracker with it.
     */
    private final Context context;
    private String titleText;
    private String messageText;
    private String rateButtonText;
    private String cancelButtonText;
    private RatingBar ratingBar;
    private int minRating;
    private String email;
    private String appPackage;

    public RatingDialogBuilder(Context context) {
      super(context);
      this.context = context;
      // Defaults come from string resources and feed only the follow-up feedback dialog, not the
      // rating dialog itself.
      titleText = context.getString(R.string.star_title_improve_app);
      messageText = context.getString(R.string.star_message_improve_app);
      rateButtonText = context.getString(R.string.star_mail_improve_app);
      cancelButtonText = context.getString(R.string.star_cancel_improve_app);
    }

    /**
     * A button that opens the Google Play listing, or asks for feedback when the rating is too low
     */
    public AlertDialog.Builder setRateAction(String text) {
      setPositiveButton(text, new ButtonClickListener());
      return this;
    }

    /**
     * Inflates the {@link RatingBar} associated with this builder
     */
    public void inflateRatingView() {
      // Inflated without a parent because setView attaches it; after this call ratingBar is
      // non-null, which enables the minimum-rating check in ButtonClickListener.
      View ratingView = LayoutInflater.from(context).inflate(R.layout.layout_with_stars, null);
      ratingBar = ratingView.findViewById(R.id.ratingBar);
      setView(ratingView);
    }

    /**
     * Left unset, minRating is 0, so any rating passes.
     */
    public void setMinRating(int stars) {
      minRating = stars;
    }

    /**
     * A button for ignoring the prompt
     */
    public void setDismissButton(String text) {
      setNeutralButton(text, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Ignore and dismiss the dialog
        }
      });
    }

    /**
     * a button for dismissing the dialog and disabling the prompt
     */
    public void setNeverButton(String text) {
      setNegativeButton(text, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Constructing a tracker also records the first-launch time if none is stored.
          RatingTracker tracker = new RatingTracker(context);
          tracker.disableRatePrompt();
        }
      });
    }

    private class ButtonClickListener implements DialogInterface.OnClickListener {

      private void sendFeedbackEmail() {
        // The chooser lets the user pick the mail app; the address is given both in the mailto URI
        // and as EXTRA_EMAIL.
        Intent sendTo = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto", email, null));
        sendTo.setType("message/rfc822");
        sendTo.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        Intent intent = Intent.createChooser(sendTo, null);
        context.startActivity(intent);
      }

      private void openStoreListing(String packageName) {
        try {
          // The market scheme targets an installed store app; when no activity handles it, the web
          // listing URL is opened instead.
          context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
          context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
      }

      @Override
      public void onClick(DialogInterface dialog, int i) {
        // Without a rating bar, the rating is taken as minRating and the next check short-circuits
        // to the store path. Example: with minRating 4, 3.5 stars takes the feedback branch, while
        // 4.0 stars opens the store.
        float rating = (ratingBar != null) ? ratingBar.getRating() : minRating;

        if (ratingBar == null || rating >= minRating) {
          openStoreListing(appPackage);
        } else {
          // With no email set, a low rating just closes the dialog with no follow-up.
          if (email != null) {
            new AlertDialog.Builder(context)
                    .setTitle(titleText)
                    .setMessage(messageText)
                    .setPositiveButton(rateButtonText, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        sendFeedbackEmail();
                      }
                    })
                    .setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        // Ignore and dismiss the message prompt
                      }
                    })
                    .show();
          }
        }
        // Reached on every rate-button click, so the prompt is turned off whichever branch ran.
        RatingTracker tracker = new RatingTracker(context);
        tracker.disableRatePrompt();
      }
    }

    public void setEmail(String email) {
      this.email = email;
    }

    public void setTitleText(String titleText) {
      this.titleText = titleText;
    }

    public void setMessageText(String messageText) {
      this.messageText = messageText;
    }

    public void setRateButtonText(String rateButtonText) {
      this.rateButtonText = rateButtonText;
    }

    public void setCancelButtonText(String cancelButtonText) {
      this.cancelButtonText = cancelButtonText;
    }

    public void setAppPackage(String appPackage) {
      this.appPackage = appPackage;
    }
  }
}
