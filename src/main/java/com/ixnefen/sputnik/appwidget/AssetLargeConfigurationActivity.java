/*
 * Builds an explicit ACTION_APPWIDGET_UPDATE intent for one widget id, addressed to
 * AssetAppLargeWidgetProvider.
 */
package com.ixnefen.sputnik.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * The configuration screen for the asset App Widget.
 */
@StabilityInferred(parameters = 0)
public final class AssetLargeConfigurationActivity extends Hilt_AssetLargeConfigurationActivity {

    @Override
    public final Intent createConfigIntent(int widgetId) {
        Intent configIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        configIntent.setComponent(new ComponentName(this, AssetAppLargeWidgetProvider.class));

        // The standard update extra holds an int array, so the id is wrapped in a one-element
        // array and only this widget is listed.
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        return configIntent;
    }
}
