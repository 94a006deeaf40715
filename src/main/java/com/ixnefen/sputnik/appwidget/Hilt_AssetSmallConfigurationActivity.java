/*
 * Connects BaseConfigurationActivity to Hilt. The constructor registers an ActivityInjector, built
 * with this activity and 1, to run once a context is available. The component manager is created
 * lazily on first use, and the default ViewModel factory is wrapped by Hilt's activity factory.
 * onCreate fetches the SavedStateHandleHolder from the manager and gives it the default creation
 * extras if it reports itself invalid, and onDestroy clears that holder.
 */
package com.ixnefen.sputnik.appwidget;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.inject.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AssetSmallConfigurationActivity extends BaseConfigurationActivity 
    implements GeneratedComponentManager<Object> {

    /**
     * Volatile and guarded by componentLock, so getComponentManager creates exactly one manager
     * even if several threads call it first at the same time.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_AssetSmallConfigurationActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so that onDestroy clears the same holder; the null check there covers a
        // destroy that happens before this assignment ran.
        savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            CreationExtras extras = getDefaultViewModelCreationExtras();
            savedStateHandleHolder.setExtras(extras);
        }
    }

    @Override 
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
