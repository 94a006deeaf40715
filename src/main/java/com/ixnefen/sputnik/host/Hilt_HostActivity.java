package com.ixnefen.sputnik.host;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.ActivityComponentBuilder;

import app.inject.ActivityInjector;
import app.inject.AppContextHolder;

import java.util.Objects;

import lb.c;
import lb.i;

import mb.j;

import ob.b_2;

public abstract class Hilt_HostActivity extends AppCompatActivity implements b_2 {
    public volatile mb.b_2 componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public j viewModelComponent;

    public Hilt_HostActivity() {
        // The listener is registered in the constructor so it is in place before the activity
        // receives its context.
        addOnContextAvailableListener(new ActivityInjector(this, 2));
    }

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Look up the activity entry point to obtain the Hilt view model factory parts
        c cVar = ((ActivityComponentBuilder) AppContextHolder.getEntryPoint(this, lb.a.class)).a();
        // requireNonNull throws if the superclass provides no default factory.
        return new i(cVar.a, Objects.requireNonNull(defaultViewModelProviderFactory), cVar.b);
    }

    /**
     * Double-checked locking on a dedicated lock object, so only one holder is ever created.
     */
    public final mb.b_2 componentManager() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new mb.b_2(this);
                }
            }
        }
        return componentHolder;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        j c = componentManager().c();
        this.viewModelComponent = c;
        // Extras are set only while the field is null, so a value already present is kept.
        if (c.a == null) {
            CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
            h2.a.f(c.b, "setExtras should only be called for an Activity that extends ComponentActivity");
            c.a = defaultViewModelCreationExtras;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        j c = this.viewModelComponent;
        if (c != null) {
            // Nulling the extras on destroy lets the next onCreate pass the null check and set
            // them again.
            c.a = null;
        }
    }
}
