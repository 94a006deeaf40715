/*
 * Broadcast receiver base class. On the first onReceive, it takes the ticker repository, wallet
 * repository and shared preferences from the application component's providers and stores them in
 * AssetAppSmallWidgetProvider's fields. It then passes the broadcast to AppWidgetProvider, so the
 * subclass's update handlers see those fields already set.
 */
package com.ixnefen.sputnik.appwidget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.data.WalletRepository;
import app.di.ApplicationComponent;
import inject.SmallWidgetEntryPoint;

import com.ixnefen.sputnik.repositories.TickerRepositoryImpl;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_AssetAppSmallWidgetProvider extends AppWidgetProvider {
    public volatile boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!injected) {
            // Double-checked locking: once injection is done, the volatile flag skips the lock,
            // and the lock plus the second check keep concurrent first calls from injecting twice.
            synchronized (componentLock) {
                if (!injected) {
                    SmallWidgetEntryPoint entryPoint = (SmallWidgetEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
                    AssetAppSmallWidgetProvider TheAssetAppSmallWidgetProvider = (AssetAppSmallWidgetProvider) this;
                    ((AssetAppSmallWidgetProvider) TheAssetAppSmallWidgetProvider).tickerRepository = (TickerRepositoryImpl) ((ApplicationComponent) entryPoint).tickerRepositoryProvider.get();
                    ((AssetAppSmallWidgetProvider) TheAssetAppSmallWidgetProvider).walletRepository = (WalletRepository) ((ApplicationComponent) entryPoint).walletRepositoryProvider.get();
                    ((AssetAppSmallWidgetProvider) TheAssetAppSmallWidgetProvider).widgetSharedPreferences = (SharedPreferences) ((ApplicationComponent) entryPoint).sharedPreferencesProvider.get();
                    // The flag is written last, after all three assignments, so a thread that
                    // reads true from the volatile flag also sees the fields.
                    injected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
