package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging (not available here): the token call the app makes. The
 * token of this install is made on this device once and kept; when it is made, it is handed to the
 * app's messaging service (the one declared for com.google.firebase.MESSAGING_EVENT), whose
 * onNewToken then runs off the main thread. No messages arrive.
 */
public final class FirebaseMessaging {
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** The state is the application's, so each call looks at the current application. */
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(application());
    }

    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            SharedPreferences prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).apply();
                Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
                ResolveInfo service = context.getPackageManager().resolveService(event, 0);
                if (service != null) {
                    context.startService(new Intent(ACTION_NEW_TOKEN).putExtra("token", token)
                            .setClassName(context.getPackageName(), service.serviceInfo.name));
                }
            }
            return Tasks.forResult(token);
        }
    }

    /** Firebase finds the application through its own start; the stand-in asks the process. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
