/*
 * Activity base that wires in dependency injection: the constructor registers an injector to run
 * once a context is available, the component manager is created lazily under a lock, and the
 * view-model factory is wrapped so view models can be injected. onCreate keeps the saved-state
 * holder taken from the component manager and onDestroy clears it, so the holder is tied to this
 * activity's lifetime.
 */
package com.ixnefen.sputnik.host;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.inject.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HostActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Created on the first componentManager call; volatile plus componentLock keep it to a single
     * instance across threads.
     */
    public volatile ActivityComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_HostActivity() {
        // Registered in the constructor so it fires when the activity's context becomes available,
        // ahead of onCreate code that uses injected members.
        addOnContextAvailableListener(new ActivityInjector(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Look up the activity entry point to obtain the Hilt view model factory parts
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }

    public final ActivityComponentManager componentManager() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentManager(this);
                }
            }
        }
        return componentHolder;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder c = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = c;
        // Extras are set only when the holder reports itself invalid, leaving an already valid
        // holder untouched.
        if (c.isInvalid()) {
            CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
            c.setExtras(defaultViewModelCreationExtras);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder c = this.savedStateHandleHolder;
        if (c != null) {
            c.clear();
        }
    }
}
