/*
 * Supplies Hilt with the application component. get casts the held application to Context and
 * builds ApplicationComponent from it, so a non-Context value throws ClassCastException there.
 */
package builder;

import android.content.Context;

import app.di.ApplicationComponent;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/** Builds the singleton component for the application that Hilt_WalletApplication hands in. */
public final class BundleBuilder implements ComponentSupplier {
    private final Object application;

    public BundleBuilder(Object application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new ApplicationComponent((Context) application);
    }
}
