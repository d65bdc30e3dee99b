/*
 * Builds a RemoteMessage from a Bundle in the key form the Firebase Messaging library reads, hands
 * it to a freshly created service, then inspects what the app's NotificationManager recorded. One
 * test checks every visible property of the notification that is posted. The other checks that a
 * message with only a data pair posts nothing.
 */
package com.TorvaLor.PIPEffectCamera.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.ui.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message handed to the service as Firebase Messaging would.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private NotificationManager receive(Bundle message) {
        // Every message gets a sender here; callers fill in only the payload.
        message.putString("from", "sender");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNotificationMessageIsShown() {
        Bundle message = new Bundle();
        // These "gcm.n." keys give the message a notification part, with this title and body.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Hello");
        message.putString("gcm.n.body", "New frames are here");
        NotificationManager manager = receive(message);

        Context app = RuntimeEnvironment.getApplication();
        String channel = app.getString(R.string.default_notification_channel_id);
        // The shadow looks notifications up by id, so the service must post this one with id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        // The body is read from EXTRA_BIG_TEXT, so the notification must use a big-text style.
        assertEquals("New frames are here", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.mipmap.notification, notification.getSmallIcon().getResId());
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), notification.color);
        assertEquals(channel, notification.getChannelId());
        // The channel the notification names must also have been created.
        assertNotNull(manager.getNotificationChannel(channel));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The content intent is a PendingIntent whose saved intent targets MainActivity, so a tap
        // on the notification opens the home screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aMessageWithoutNotificationShowsNothing() {
        Bundle message = new Bundle();
        message.putString("key", "value");
        // Without notification keys the message has no notification part, and the manager records
        // zero notifications.
        assertEquals(0, shadowOf(receive(message)).size());
    }
}
