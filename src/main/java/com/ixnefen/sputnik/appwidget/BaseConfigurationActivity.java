/*
 * Runs the widget configuration flow. onCreate reads the widget id and quits if it is missing,
 * then lists the repository's assets once a background read finishes. onAssetSelected saves the
 * choice, broadcasts the subclass's update intent and returns the widget id. The injected fields
 * must be filled before the asset read runs.
 */
package com.ixnefen.sputnik.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.data.AuthRepository;
import app.data.WalletRepository;
import app.database.adapters.Asset;
import app.inject.AssetListAdapter;

import com.ixnefen.simplecryptowallet.R;

import java.util.ArrayList;
import java.util.List;

import selection.AssetSelectionListener;

/**
 * Base of the widgets' configuration activities: the fields ActivityInjector fills, and the
 * update intent each widget's activity builds. The screen lists the assets; the chosen one is
 * stored under "id" + the widget id, the widget's provider is asked to update it, and the screen
 * closes.
 */
public abstract class BaseConfigurationActivity extends AppCompatActivity implements AssetSelectionListener {
    public Analytics analytics;
    public SharedPreferences preferences;
    public WalletRepository walletRepository;
    public AuthRepository repositoryCallback;

    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no extras or no widget id, which ends the
     * activity at once.
     */
    private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * Called after the choice is stored, with the id of the widget being configured.
     */
    public abstract Intent createConfigIntent(int widgetId);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving without a choice cancels the widget's placement.
        setResult(RESULT_CANCELED);
        if (getIntent().getExtras() != null) {
            widgetId = getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        }
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        setContentView(R.layout.activity_asset_configuration);
        RecyclerView list = findViewById(R.id.assetsList);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The database is not read on the main thread.
        new Thread(() -> {
            List<Asset> assets = walletRepository.getAssets();
            // The adapter gets a copy of the list. It is built and set on the main thread, because
            // views may only be touched there.
            runOnUiThread(() -> list.setAdapter(new AssetListAdapter(this, new ArrayList<>(assets), this)));
        }).start();
    }

    @Override
    public void onAssetSelected(Asset asset) {
        // commit writes synchronously, so the id is stored before the provider's update broadcast
        // is sent.
        preferences.edit().putLong("id" + widgetId, asset.id).commit();
        repositoryCallback.logIdPreferenceCount();
        sendBroadcast(createConfigIntent(widgetId));
        // The widget host places the widget only on RESULT_OK carrying the same widget id.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        finish();
    }
}
