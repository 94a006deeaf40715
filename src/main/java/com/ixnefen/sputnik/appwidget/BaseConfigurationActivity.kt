package com.ixnefen.sputnik.appwidget

import analytics.Analytics
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.AuthRepository
import app.data.WalletRepository
import app.database.adapters.Asset
import app.inject.AssetListAdapter
import com.ixnefen.simplecryptowallet.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selection.AssetSelectionListener

/**
 * The configuration screen of a home-screen widget: lists the assets, stores the chosen one under
 * "id<widgetId>" in the widget preferences, has the widget's provider update it and closes.
 */
abstract class BaseConfigurationActivity : AppCompatActivity(), AssetSelectionListener {

    lateinit var analytics: Analytics

    lateinit var preferences: SharedPreferences

    lateinit var walletRepository: WalletRepository

    lateinit var repositoryCallback: AuthRepository

    private var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /** The broadcast that has this widget's provider update the widget. */
    abstract fun createConfigIntent(widgetId: Int): Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving without a choice cancels the widget's placement.
        setResult(RESULT_CANCELED)
        widgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId) ?: widgetId
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        setContentView(R.layout.activity_asset_configuration)
        val list = findViewById<RecyclerView>(R.id.assetsList)
        list.layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch {
            val assets = withContext(Dispatchers.IO) { walletRepository.getAssets() }
            list.adapter = AssetListAdapter(this@BaseConfigurationActivity, ArrayList(assets), this@BaseConfigurationActivity)
        }
    }

    override fun onAssetSelected(asset: Asset) {
        preferences.edit(commit = true) { putLong("id$widgetId", asset.id) }
        repositoryCallback.logIdPreferenceCount()
        sendBroadcast(createConfigIntent(widgetId))
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        finish()
    }
}
