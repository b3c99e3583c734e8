package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in (stubs/) for Firebase Cloud Messaging's service, whose server cannot be had here. As
 * with the real one, a message arrives as an intent with the action
 * com.google.firebase.MESSAGING_EVENT (the manifest's filter) and is handed to onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Never called here; the real service calls it whenever the token changes.
     */
    public void onNewToken(String token) {
    }
}
