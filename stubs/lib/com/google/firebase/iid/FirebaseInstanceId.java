/*
 * Stand-in for Firebase's instance id (only AndroidX builds are served; a push service): the
 * token is made once per install and kept in the app's private storage.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    private static SharedPreferences storage() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("firebase_stand_in", Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns a task that is already complete, unlike Firebase's asynchronous token fetch.
     */
    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences storage = storage();
        if (!storage.contains("token")) {
            storage.edit().putString("token", UUID.randomUUID().toString()).apply();
        }
        final String token = storage.getString("token", null);
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
