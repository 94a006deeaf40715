/*
 * Static wrappers around platform calls added in API level 26: receiver registration with a flags
 * argument, notification channels, font variation settings and the default focus highlight.
 * Channel creation and channel lookup share one channel id.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import app.receiver.AppBroadcastReceiver;

import com.yandex.div.core.widget.DivViewWrapper;

import json.support.FilterReceiver;

public abstract class UiCompat {

    /**
     * The four register methods differ only in receiver type; each passes the same flags value 4
     * to registerReceiver.
     */
    public static void registerFilterReceiver(Context context, FilterReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
    public static void registerBroadcastReceiver(Context context, AppBroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
    public static void registerNotificationReceiver(Context context, AppBroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
    public static void registerOfflineReceiver(Context context, AppBroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
    /**
     * The id here must stay equal to the one getOfflineChannel looks up; the channel is built with
     * low importance and is not submitted to the manager by this method.
     */
    public static NotificationChannel createOfflineChannel() {
        return new NotificationChannel(
                "offline_notification_channel",
                "AdMob Offline Notifications",
                NotificationManager.IMPORTANCE_LOW);
    }
    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        // Returns null when no channel with that id has been created yet.
        return manager.getNotificationChannel("offline_notification_channel");
    }
    public static void hideChannelBadge(NotificationChannel channel) {
        // Has an effect only if applied before the channel is created with the manager.
        channel.setShowBadge(false);
    }
    public static void setPaintFontVariation(TextPaint paint, String value) {
        paint.setFontVariationSettings(value);
    }
    public static void setFontVariation(TextView view, String value) {
        view.setFontVariationSettings(value);
    }
    public static void disableFocusHighlight(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }
    public static void disableWrapperFocusHighlight(DivViewWrapper wrapper) {
        wrapper.setDefaultFocusHighlightEnabled(false);
    }
    public static void clearFontVariation(TextView view) {
        // Passing null removes any variation settings from the text view.
        view.setFontVariationSettings(null);
    }
}
