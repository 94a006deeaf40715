package com.ixnefen.sputnik.appwidget;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import di.ActivityEntryPoint;
import app.inject.ActivityInjector;

import java.util.Objects;

import lb.c;
import lb.i;

import mb.j;

import ob.b_2;

public abstract class Hilt_AssetSmallConfigurationActivity extends BaseConfigurationActivity 
    implements b_2 {

    public volatile mb.b_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_AssetSmallConfigurationActivity() {
        // Registered in the constructor, so it runs when the activity's context becomes available.
        addOnContextAvailableListener(new ActivityInjector(this, 1));
    }

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    public final mb.b_2 getComponentManager() {
        // The manager is created lazily and checked again under the lock. The volatile field makes
        // it visible to other threads once created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new mb.b_2(this);
                }
            }
        }
        return componentManager;
    }

    public j savedStateHandleHolder;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        c components = ((ActivityEntryPoint) (lb.a) j8.b_2.E(this, lb.a.class)).a();
        // requireNonNull throws if the superclass returns no default factory.
        return new i(components.a, Objects.requireNonNull(defaultFactory), components.b);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = getComponentManager().c();
        // Extras are stored only when none are present, so an existing value is kept.
        if (savedStateHandleHolder.a == null) {
            CreationExtras extras = getDefaultViewModelCreationExtras();
            h2.a.f(savedStateHandleHolder.b, "setExtras should only be called for an Activity that extends ComponentActivity");
            savedStateHandleHolder.a = extras;
        }
    }

    @Override 
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Cleared on destroy so the holder keeps no extras from this instance.
            savedStateHandleHolder.a = null;
        }
    }
}
