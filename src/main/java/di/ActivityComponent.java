/*
 * Meets the Hilt entry points an activity needs by delegating to the one ApplicationComponent it
 * holds. View-model factories and fragment components are both made from it on demand, and nothing
 * is cached between calls.
 */
package di;

import app.di.ApplicationComponent;
import app.di.ApplicationComponentImpl;
import app.inject.AssetLargeComponent;
import app.inject.AssetSmallComponent;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import host.HostActivityComponent;

/**
 * The component of one activity, written by hand where Hilt's processor would generate it: the
 * activities' injectors read the singleton component through it, and their view models and
 * fragment components come from it.
 */
public final class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        HostActivityComponent, AssetLargeComponent, AssetSmallComponent {
    public final ApplicationComponent applicationComponent;

    public ActivityComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new factory is built on each call from the application's view-model keys and
        // view-model component builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                applicationComponent.viewModelKeys(), applicationComponent.viewModelComponentBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder; fragment() returns that same builder without keeping
        // the fragment, so a built component depends only on the application component and this
        // activity component.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Each build makes a new ApplicationComponentImpl, which serves as the fragment
                // component.
                return new ApplicationComponentImpl(applicationComponent, ActivityComponent.this);
            }
        };
    }
}
