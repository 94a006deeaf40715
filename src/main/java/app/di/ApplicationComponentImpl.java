/*
 * Holds the two parent components that a fragment's injection needs and exposes them through the
 * entry-point interfaces it implements. The constructor takes both, so a fragment component can
 * only be built once its activity component exists.
 */
package app.di;

import app.startup.StartupEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import di.ActivityComponent;

/**
 * The component of one fragment, written by hand where Hilt's processor would generate it: the
 * fragments' injectors read the singleton component through it, and their view models come from
 * the activity's component.
 */
public final class ApplicationComponentImpl implements dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint, StartupEntryPoint, app.wallet.ui.ComposeHelpers {
    /**
     * Public so that injectors can read the application-wide bindings directly.
     */
    public final ApplicationComponent singletonComponent;
    private final ActivityComponent activityComponent;

    public ApplicationComponentImpl(ApplicationComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component, so fragment view models are built by the same
        // factory as the activity's.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
