/*
 * Stand-in for Firebase messaging's FirebaseMessagingService (only AndroidX builds are served; a
 * push service): a plain Android Service; delivering a pushed message to onMessageReceived is the
 * host's part.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
