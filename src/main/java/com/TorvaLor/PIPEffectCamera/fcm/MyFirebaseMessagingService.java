/*
 * Shows an incoming push message as a system notification and passes refreshed messaging tokens on
 * for registration. onMessageReceived logs the sender and acts only when the message carries a
 * notification payload. It then hands that payload's title and body to showNotification, which
 * builds a notification that opens MainActivity when tapped. On Android O and later the
 * notification channel is created just before posting, so the channel ID given to the builder
 * exists.
 */
package com.TorvaLor.PIPEffectCamera.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.ui.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Log data to Log Cat
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        //create notification
        if (remoteMessage.getNotification() != null) {
            // The click action is only logged; a tap on the posted notification always opens
            // MainActivity.
            Log.d(TAG, "Message Notification: " + remoteMessage.getNotification().getTitle()
                    + "\n" + remoteMessage.getNotification().getBody()
                    + "\n" + remoteMessage.getNotification().getClickAction());

            showNotification(
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody()
            );
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");

        // The new token goes straight to sendRegistrationToServer, with nothing stored in this
        // class.
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token){
        //Implement for register fcm
    }

    private void showNotification(String title, String body){
        //where we should start from if user clicks to notification
        Intent i = new Intent(this, MainActivity.class);

        // bring the existing main screen to the front
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent be sent only once, and request code 0 is used for
        // every notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,i,PendingIntent.FLAG_ONE_SHOT);

        // BigTextStyle lets the expanded notification show the whole body instead of one truncated
        // line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);

        String channelID = getString(R.string.default_notification_channel_id);

        // build the notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,channelID)
                .setSmallIcon(R.mipmap.notification)
                .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(style)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);

        NotificationManager mNotifyManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){

            // Creating a channel whose ID already exists does not replace it, so doing this on
            // every message leaves the first channel in place.
            NotificationChannel channel = new NotificationChannel(channelID,
                    getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            mNotifyManager.createNotificationChannel(channel);
        }

        // The fixed ID 0 makes each new message replace the previous notification rather than add
        // another one.
        mNotifyManager.notify(0, mBuilder.build());
    }
}
