package com.ixnefen.sputnik.appwidget;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.Analytics;
import app.data.AuthRepository;
import app.data.WalletRepository;

/**
 * Base of the widgets' configuration activities: the fields ActivityInjector fills, and the
 * update intent each widget's activity builds.
 */
public abstract class BaseConfigurationActivity extends AppCompatActivity {
    public Analytics analytics;
    public SharedPreferences preferences;
    public WalletRepository walletRepository;
    public AuthRepository repositoryCallback;

    public abstract Intent createConfigIntent(int widgetId);
}
