/*
 * A context-available listener that fills the injected fields of a Hilt-generated activity base.
 * kind picks the path: 0 for Hilt_AssetLargeConfigurationActivity, 1 for
 * Hilt_AssetSmallConfigurationActivity, and any other value for Hilt_HostActivity. The activity
 * passed in must be of the matching class, or the cast in onContextAvailable throws
 * ClassCastException. Both configuration paths take analytics, preferences, the wallet repository
 * and the auth repository from the application component's providers and store them in
 * BaseConfigurationActivity fields. Every path is guarded by the activity's injected flag.
 */
package app.inject;

import app.analytics.Analytics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.ixnefen.sputnik.appwidget.BaseConfigurationActivity;
import com.ixnefen.sputnik.appwidget.Hilt_AssetLargeConfigurationActivity;
import com.ixnefen.sputnik.appwidget.Hilt_AssetSmallConfigurationActivity;
import com.ixnefen.sputnik.host.Hilt_HostActivity;
import com.ixnefen.sputnik.host.HostActivity;

import app.data.AuthRepository;
import app.data.WalletRepository;

import di.ActivityComponent;
import app.di.ApplicationComponent;

import host.HostActivityComponent;

public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Fixed at construction and read only by the switch, so one injector always takes the same
     * path.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityInjector(AppCompatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    // Injects the fields of the activity selected by kind, only on the first call.
    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context it) {
        switch (this.kind) {
            case 0:
                Hilt_AssetLargeConfigurationActivity largeHiltActivity = (Hilt_AssetLargeConfigurationActivity) this.activity;
                if (!largeHiltActivity.injected) {
                    // The flag is set before any provider is read, so if a provider throws, the
                    // activity stays marked as injected and a later call does not retry.
                    largeHiltActivity.injected = true;
                    // The generated component is cast to AssetLargeComponent and then to
                    // ActivityComponent below, so it must implement both types.
                    AssetLargeComponent assetLargeComponent = (AssetLargeComponent) largeHiltActivity.generatedComponent();
                    // The fields are written through the BaseConfigurationActivity type, so both
                    // asset paths fill the same four fields.
                    BaseConfigurationActivity assetLargeConfigurationActivity = largeHiltActivity;
                    ApplicationComponent applicationComponent = ((ActivityComponent) assetLargeComponent).applicationComponent;
                    assetLargeConfigurationActivity.analytics = (Analytics) applicationComponent.analyticsProvider.get();
                    assetLargeConfigurationActivity.preferences = (SharedPreferences) applicationComponent.preferencesProvider.get();
                    assetLargeConfigurationActivity.walletRepository = (WalletRepository) applicationComponent.walletRepositoryProvider.get();
                    // The auth repository is stored in the field named repositoryCallback.
                    assetLargeConfigurationActivity.repositoryCallback = (AuthRepository) applicationComponent.authRepositoryProvider.get();
                }
                return;
            case 1:
                // Same steps as case 0, but with the small-asset activity class and
                // AssetSmallComponent.
                Hilt_AssetSmallConfigurationActivity smallHiltActivity = (Hilt_AssetSmallConfigurationActivity) this.activity;
                if (!smallHiltActivity.injected) {
                    smallHiltActivity.injected = true;
                    AssetSmallComponent assetSmallComponent = (AssetSmallComponent) smallHiltActivity.generatedComponent();
                    BaseConfigurationActivity assetSmallConfigurationActivity = smallHiltActivity;
                    ApplicationComponent applicationComponent2 = ((ActivityComponent) assetSmallComponent).applicationComponent;
                    assetSmallConfigurationActivity.analytics = (Analytics) applicationComponent2.analyticsProvider.get();
                    assetSmallConfigurationActivity.preferences = (SharedPreferences) applicationComponent2.preferencesProvider.get();
                    assetSmallConfigurationActivity.walletRepository = (WalletRepository) applicationComponent2.walletRepositoryProvider.get();
                    assetSmallConfigurationActivity.repositoryCallback = (AuthRepository) applicationComponent2.authRepositoryProvider.get();
                }
                return;
            default:
                Hilt_HostActivity hostHiltActivity = (Hilt_HostActivity) this.activity;
                if (!hostHiltActivity.injected) {
                    hostHiltActivity.injected = true;
                    // The host path assigns no fields. It only fetches the component and casts,
                    // and getClass throws NullPointerException if the component is null.
                    HostActivityComponent hostActivityComponent = (HostActivityComponent) hostHiltActivity.generatedComponent();
                    HostActivity hostActivity = (HostActivity) hostHiltActivity;
                    hostActivityComponent.getClass();
                }
                return;
        }
    }
}
