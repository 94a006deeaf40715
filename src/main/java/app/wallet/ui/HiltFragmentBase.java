/*
 * Wires a fragment into Hilt: it wraps the host context in a Hilt context wrapper, builds the
 * fragment component lazily, and injects WalletFragment's analytics and repository from the
 * singleton component. Both onAttach overloads run initComponentManager before injectFragment, so
 * the wrapper exists before injection reads the component. getContext, the layout inflater and the
 * default ViewModel factory hand out Hilt-aware objects.
 */
package app.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixnefen.sputnik.wallet.WalletFragment;

import app.analytics.Analytics;
import app.base.BaseAnalyticsFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ApplicationComponentImpl;
import app.di.ApplicationComponent;
import app.keyderivation.KeyUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.data.WalletRepository;
import dagger.hilt.internal.Preconditions;

/** A fragment that is injected by Hilt. */
public abstract class HiltFragmentBase extends BaseAnalyticsFragment implements GeneratedComponentManager<Object> {

  public final Object componentLock = new Object();
  public ContextWrapper componentManager;
  /**
   * Set from KeyUtils when the wrapper is built; while false, getContext returns null whenever the
   * base fragment has no context.
   */
  public boolean disableGetContextFix = false;

  /**
   * Volatile so the double-checked creation in generatedComponent publishes one fully built
   * manager to all threads.
   */
  public volatile FragmentComponentManager componentCache;

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      // Built only once; later attaches reuse this wrapper, which is why onAttach(Activity) checks
      // it still belongs to the same activity.
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = KeyUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity, since the wrapper and injected objects were
    // built for the first one.
    Preconditions.checkArgument(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentManager();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle b) {
    LayoutInflater inflater = super.onGetLayoutInflater(b);
    // Views inflated through this clone resolve the fragment's component from their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Fills WalletFragment's dependencies from the component, only once.
  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // The casts require this instance to be a WalletFragment and the component to be an
      // ApplicationComponentImpl that exposes the singleton providers.
      ComposeHelpers helpers = (ComposeHelpers) generatedComponent();
      WalletFragment fragment = (WalletFragment) this;
      ApplicationComponent singletonComponent = ((ApplicationComponentImpl) helpers).singletonComponent;
      fragment.analytics = (Analytics) singletonComponent.analyticsProvider.get();
      fragment.walletRepository = (WalletRepository) singletonComponent.walletRepositoryProvider.get();
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentCache == null) {
      synchronized (componentLock) {
        if (componentCache == null) {
          componentCache = new FragmentComponentManager(this);
        }
      }
    }
    return componentCache.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Every ViewModel from the default factory goes through Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
