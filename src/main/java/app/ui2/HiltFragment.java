/*
 * Base fragment that wires Hilt injection: it lazily builds a FragmentComponentManager, wraps the
 * host context for getContext and inflated views, and on attach fills OffersFragment.analytics
 * from the application component once. Attachment must come first, since ensureComponentManager
 * reads the base context and injectOnce needs the component.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixnefen.sputnik.offers.OffersFragment;

import app.base.BaseAnalyticsFragment;
import app.di.ApplicationComponentImpl;
import app.keyderivation.KeyUtils;
import app.analytics.Analytics;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseAnalyticsFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    /**
     * volatile so a manager built under injectLock in generatedComponent is seen fully by threads
     * that read it without the lock.
     */
    public volatile FragmentComponentManager componentHolder;
    public boolean injected = false;
    public final Object injectLock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock so two threads racing here build only one manager.
        if (this.componentHolder == null) {
            synchronized (this.injectLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentHolder.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // Stores KeyUtils.isGetContextFixDisabled for the base context; getContext uses it to
            // decide whether to return null when no context is attached.
            this.injected = KeyUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        // The flag is set before injecting, so although both onAttach overloads call this,
        // injection runs only once.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            Object component = this.generatedComponent();
            // The cast makes this usable only as an OffersFragment; any other subclass fails with
            // ClassCastException here.
            OffersFragment fragment = (OffersFragment)this;
            ApplicationComponentImpl appComponent = (ApplicationComponentImpl)component;
            fragment.analytics = (Analytics)appComponent.singletonComponent.analyticsProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless injected is true; ensureComponentManager reads
        // super.getContext rather than this method, which avoids recursion.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapper built for this fragment instead of the
        // plain inflater context.
        inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentManager;
        boolean sameContext = false;
        // A null wrapper means first attach; otherwise the wrapper's activity must be the one now
        // passed, or checkState throws IllegalStateException with the message below.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameContext = true;
        }

        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        Preconditions.checkState(sameContext, message);
        this.ensureComponentManager();
        this.injectOnce();
    }
}
