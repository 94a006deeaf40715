/*
 * Wraps the singleton component for a service. A service has no activity parent, so this holds
 * only the application-wide component and supplies no view model factory.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import entrypoint.FirebaseServiceEntryPoint;

/**
 * The component of one service, written by hand where Hilt's processor would generate it: the
 * service's injector reads the singleton component through it.
 */
public final class ServiceComponentBuilder implements dagger.hilt.android.components.ServiceComponent,
        GeneratedComponent, FirebaseServiceEntryPoint {
    public final ApplicationComponent singletonComponent;

    public ServiceComponentBuilder(ApplicationComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
