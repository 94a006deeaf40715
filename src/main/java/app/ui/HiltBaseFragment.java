/*
 * Base fragment that supplies a Hilt component, a wrapped context and one-time field injection.
 * The component manager is made lazily on the first generatedComponent call; either onAttach
 * overload builds the context wrapper and then injects, and getContext and the layout inflater
 * both hand out Hilt-wrapped contexts.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.Analytics;
import app.base.BaseAnalyticsFragment;
import app.data.TransferRepository;
import app.di.ApplicationComponent;
import app.di.ApplicationComponentImpl;
import app.keyderivation.KeyUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.ixnefen.sputnik.transfer.TransferFragment;

public abstract class HiltBaseFragment extends BaseAnalyticsFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean disableGetContext = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            // Read only when the wrapper is first built; when true, getContext returns the wrapper
            // even while the base context is null.
            disableGetContext =
                    KeyUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!injected) {
            // Set before injecting so a later onAttach call skips this whole block.
            injected = true;
            Object component = generatedComponent();
            // Precondition: the runtime class must be TransferFragment or a subclass, or this cast
            // throws ClassCastException.
            BaseAnalyticsFragment fragment = (TransferFragment) this;
            ApplicationComponent singletonComponent =
                    ((ApplicationComponentImpl) component).singletonComponent;
            fragment.analytics = (Analytics) singletonComponent.analyticsProvider.get();
            TransferRepository transferService =
                    (TransferRepository) singletonComponent.transferServiceProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // With the flag off, a detached fragment reports no context instead of a wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, and both run only after the superclass attach has
        // finished.
        initContextWrapper();
        injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching is allowed only to the same activity the existing wrapper points at; a
        // different one fails with the message below.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt wrapper so inflated views see a context tied to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
