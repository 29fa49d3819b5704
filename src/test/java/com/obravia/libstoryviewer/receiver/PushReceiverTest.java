/*
 * Calls the push receiver directly and checks the notification it posts: its text comes from the
 * alarm_message extra, and its tap intent targets the splash. A second broadcast with no extras
 * must still leave exactly one notification.
 */
package com.obravia.libstoryviewer.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bramerel.editor.picshotpro.PicShotSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void aPushPostsANotificationWhoseTapOpensTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        new PushReceiver().onReceive(app, new Intent().putExtra("alarm_message", "New stickers are here"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New stickers are here", shadowOf(notification).getContentText().toString());
        // getSavedIntent reads the intent stored in the PendingIntent without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PicShotSplash.class.getName(), tap.getComponent().getClassName());

        // A broadcast without extras still posts one, with no text.
        new PushReceiver().onReceive(app, new Intent());
        // Still one after two broadcasts, so the second post takes the first one's place rather
        // than adding another.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
