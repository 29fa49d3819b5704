/*
 * Posts a notification whenever the broadcast arrives, using the alarm_message extra as its text
 * and opening the splash activity on tap. The notification cancels itself when tapped and uses
 * maximum priority. From Android 8.0, it goes on a high-importance vibrating channel that is
 * registered on every call.
 */
package com.obravia.libstoryviewer.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.inmobi.ads.R;
import com.bramerel.editor.picshotpro.PicShotSplash;

public class PushReceiver extends BroadcastReceiver {

    public final void showNotification(Context context, Intent intent) {
        String content = intent.getStringExtra("alarm_message");
        NotificationCompat.Builder b = new NotificationCompat.Builder(context.getApplicationContext(), "photoeditor_push");
        // The immutable flag is needed for pending intents on Android 12 and later.
        PendingIntent pending = PendingIntent.getActivity(context, 12345, new Intent(context.getApplicationContext(), PicShotSplash.class), PendingIntent.FLAG_IMMUTABLE);
        b.setContentIntent(pending);
        b.setSmallIcon(R.drawable.push_small_icon);
        b.setContentTitle(context.getString(R.string.app_name));
        b.setContentText(content);
        b.setPriority(NotificationCompat.PRIORITY_MAX);
        b.setColor(context.getResources().getColor(R.color.push_accent));
        b.setAutoCancel(true);
        b.setOngoing(false);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. The channel id set here replaces the one
        // given to the builder, and registering an existing id again only updates its name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            final String id = "id";
            NotificationChannel channel;
            channel = new NotificationChannel(id, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setLightColor(context.getColor(R.color.push_accent));
            notificationManager.createNotificationChannel(channel);
            b.setChannelId(id);
        }
        // The fixed id 0 makes each new message replace the previous notification rather than
        // stack beside it.
        notificationManager.notify(0, b.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context, intent);
    }

}
