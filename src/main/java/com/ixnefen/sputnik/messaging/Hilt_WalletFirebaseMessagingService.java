package com.ixnefen.sputnik.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.data.AuthRepository;
import app.di.ServiceComponentBuilder;

import mb.l;

import ob.b_2;

import entrypoint.FirebaseServiceEntryPoint;

public abstract class Hilt_WalletFirebaseMessagingService extends FirebaseMessagingService implements b_2 {
    public volatile l componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object a() {
        // Double-checked creation, so concurrent calls share a single holder.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new l(this);
                }
            }
        }
        return componentHolder.a();
    }

    @Override
    public final void onCreate() {
        // The flag keeps injection to a single run even if onCreate is called again.
        if (!injected) {
            injected = true;
            FirebaseServiceEntryPoint entryPoint = (FirebaseServiceEntryPoint) a();
            // Inject the repository from the singleton component into the service
            ((WalletFirebaseMessagingService) this).authRepository =
                    (AuthRepository) ((ServiceComponentBuilder) entryPoint).singletonComponent.authRepositoryProvider.get();
        }
        // Injection runs before super.onCreate, so the repository is already set when the base
        // service starts.
        super.onCreate();
    }
}
