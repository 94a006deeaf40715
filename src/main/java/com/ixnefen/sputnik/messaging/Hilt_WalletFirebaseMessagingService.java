/*
 * Service base that creates its component manager lazily on first use and, during onCreate, fills
 * the subclass's authRepository from the singleton component before the Firebase messaging service
 * starts.
 */
package com.ixnefen.sputnik.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.data.AuthRepository;
import app.di.ServiceComponentBuilder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import entrypoint.FirebaseServiceEntryPoint;

public abstract class Hilt_WalletFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation under componentLock; the volatile field keeps the published
        // manager visible to other threads.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ServiceComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag limits injection to a single pass even if onCreate is entered again.
        if (!injected) {
            injected = true;
            FirebaseServiceEntryPoint entryPoint = (FirebaseServiceEntryPoint) generatedComponent();
            // Inject the repository from the singleton component into the service
            ((WalletFirebaseMessagingService) this).authRepository =
                    (AuthRepository) ((ServiceComponentBuilder) entryPoint).singletonComponent.authRepositoryProvider.get();
        }
        // Called last, so the repository is already set when the parent's onCreate runs.
        super.onCreate();
    }
}
