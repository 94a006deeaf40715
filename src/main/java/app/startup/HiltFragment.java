/*
 * Gives a fragment Hilt dependency injection: the base context and the layout inflater are wrapped
 * in Hilt context wrappers, the component is built lazily and cached, and injection runs once from
 * onAttach. Call order matters: onAttach creates the wrapper before injectFragment asks
 * generatedComponent for the component. getContext returns the wrapper only once a base context
 * exists or the isComponentReady flag is set. Injection casts this to StartupFragment and sets its
 * analytics from the application component's provider.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.Analytics;
import app.base.BaseAnalyticsFragment;
import app.di.ApplicationComponentImpl;
import app.keyderivation.KeyUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.ixnefen.sputnik.startup.StartupFragment;

public abstract class HiltFragment extends BaseAnalyticsFragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by ensureComponentManager and kept after detach; getContext returns it in place
     * of the raw base context.
     */
    public ContextWrapper componentManager;
    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentHolder;
    /**
     * Holds what KeyUtils.isGetContextFixDisabled reported for the first base context; when true,
     * getContext keeps returning the wrapper even with no base context.
     */
    public boolean isComponentReady = false;
    public final Object lock = new Object();
    /**
     * Guards injectFragment so repeated attaches inject only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first check skips locking once the holder exists; the second, under the lock, stops
        // two threads from both creating one.
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isComponentReady = KeyUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The component must implement StartupEntryPoint and be an ApplicationComponentImpl, and this
     * must be a StartupFragment, or the casts throw.
     */
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            StartupEntryPoint entryPoint = (StartupEntryPoint) generatedComponent();
            ((StartupFragment) this).analytics = (Analytics) ((ApplicationComponentImpl) entryPoint).singletonComponent.analyticsProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is false, so null comes
        // back; after attach the wrapper is returned.
        if (super.getContext() == null && !isComponentReady) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt-injected view models be created, falling back to the inherited factory for the
        // rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater gives views inflated for this fragment the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = componentManager;
        // On a repeat attach the cached wrapper must belong to the same activity; a retained
        // fragment moved to a new activity fails this check.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }
}
