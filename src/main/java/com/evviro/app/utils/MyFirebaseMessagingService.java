/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed registration token is only logged, and
 * each incoming data message becomes a high-priority order notification. onMessageReceived makes
 * sure the notification channel exists on Android O and later, reads orderTitle, order_no and
 * orderPlaced from the message's data map, and posts a notification whose tap opens the order
 * history screen. A random four-digit number serves as both the notification id and the
 * PendingIntent request code. showNotification builds a separate, simpler notification that opens
 * the new-order screen through a task back stack.
 */
package com.evviro.app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evviro.app.R;
import com.evviro.app.activities.NewOrder;
import com.evviro.app.activities.OrderHistory;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "REG_TOKEN";

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "Refreshed token:" + token);
    }


    /**
     * nextInt(8999) gives 0..8998, so adding 1000 yields 1000..9998; for example, a draw of 0
     * gives 1000 and 8998 gives 9998. Values can repeat, and a repeated id makes notify replace
     * the earlier notification with that id.
     */
    public int generateRandom() {
        Random random = new Random();
        return random.nextInt(8999) + 1000;
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        CharSequence orderTitle;
        int notId = generateRandom();
        Log.d(TAG, "onMessageReceived:>>>>>>  " + notId);

        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second one, so repeating this on every message is harmless. The builder below must use
        // the same id, channel01, or the notification is not shown on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = "Order Alerts";
            String description = "description";

            NotificationChannel channel = new NotificationChannel("channel01", name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            NotificationManager nm = getSystemService(NotificationManager.class);
            nm.createNotificationChannel(channel);
        }

        Log.d("msg", "onMessageReceived: " + remoteMessage.getData().get("orderPlaced"));



        Intent notificationIntent = new Intent(getBaseContext(), NotificationManager.class);
        notificationIntent.putExtra("notificationId", 0);
        PendingIntent.getBroadcast(getBaseContext(), 0, notificationIntent, 0);

        // FLAG_ACTIVITY_CLEAR_TOP brings an existing OrderHistory instance forward and finishes
        // the activities above it in the task, instead of stacking a new copy.
        Intent intent = new Intent(this, OrderHistory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so each notification gets its
        // own, under its notification id as request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notId, intent, PendingIntent.FLAG_ONE_SHOT);

        // Map.get returns null for an absent key, and concatenating null into msgBody shows the
        // literal text null.
        orderTitle = remoteMessage.getData().get("orderTitle");

        String msgBody = "Your order (" +  remoteMessage.getData().get("order_no") + ")\n"
                        + remoteMessage.getData().get("orderPlaced");

        // Expanded, the notification shows the full two-line body under orderTitle; collapsed, it
        // shows the title with only the order number.
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(msgBody);
        bigText.setBigContentTitle(orderTitle);


        // Uses channel01 as created above. setPriority takes effect only below Android O, where
        // the channel's importance does not apply. DEFAULT_ALL adds the default sound, vibration
        // and lights, and auto-cancel removes the notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(this, "channel01")
                .setColor(getResources().getColor(R.color.red_button))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(bigText)
                .setContentTitle(remoteMessage.getData().get("orderTitle"))
                .setContentText(remoteMessage.getData().get("order_no"))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true).setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH).build();


        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);

        // notificationId is a unique int for each notification that you must define
        notificationManagerCompat.notify(notId, notification);
    }

    /**
     * Posts a notification titled with userName and showing email from the given map, always under
     * id 0, so each call replaces the previous one. The TaskStackBuilder gives NewOrder a back
     * stack when it is opened from the tap, and FLAG_UPDATE_CURRENT reuses the single
     * PendingIntent for request code 0 while refreshing its extras.
     */
    private void showNotification(Map<String, String> data) {
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(data.get("userName"))
                        .setContentText(data.get("email"));

        Intent resultIntent = new Intent(this, NewOrder.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the back stack
        stackBuilder.addNextIntent(resultIntent);
        // Gets a PendingIntent containing the entire back stack
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //notificationId is a unique int for each notification that you must define
        notificationManager.notify(0, notificationBuilder.build());
    }
}
