/*
 * Bundles many small background jobs into one Runnable: a constructor stores an integer kind plus
 * three untyped references, and run() switches on the kind, casts those references to the types
 * that job expects and performs it. Jobs include forwarding ad events, retrying with a backoff
 * pause, cookie and config requests, saving default event parameters, property updates, event
 * handling through EES, an HTTP fetch and app instance id lookups. The references mean different
 * things per kind, so callers must pass matching values or the casts throw ClassCastException. The
 * HTTP job reports only through deliverResult, which posts a ResultTask to the measurement helper.
 */
package analytics.tasks;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.CookieManager;

import ads.click.AppContext;

import bundles.BundleBuilder;

import com.google.android.gms.internal.ads.ag;
import com.google.android.gms.internal.ads.ak;
import com.google.android.gms.internal.ads.tp;
import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.c;
import com.google.android.gms.internal.measurement.c2;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.u1;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzha;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;
import com.google.crypto.tink.shaded.protobuf.h1_2;

import common.Preconditions;

import components.ConnectionHolder;

import config.ConfigRequest;

import cookies.CookieRequest;

import events.RetryEvent;

import app.measurement.Adapter;

import listeners.AdListenerHolder;

import app.measurement.data.AppLogger;
import app.measurement.data.AppMeasurement;
import measurement.ConfigStore;
import app.measurement.data.DatabaseHelper;
import app.measurement.data.EventSink;
import measurement.JobCallback;
import app.measurement.data.MeasurementHelper;
import app.measurement.data.MeasurementService;
import measurement.NetworkCallback;
import measurement.NetworkFetcher;
import app.measurement.data.NetworkPolicy;
import app.measurement.data.NetworkRequest;
import app.measurement.data.ObjectUtils;
import app.measurement.data.Preferences;
import app.measurement.data.RandomSource;
import measurement.RemoteService;
import measurement.ResultTask;
import measurement.ServiceBinder;
import app.measurement.data.UploadService;

import requests.AdRequest;

import retry.RetryPolicy;

import json.support.CookieAccessor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundTask implements Runnable {
    // Selects which of the tasks in run() this instance performs
    public final int kind;
    /**
     * Slot whose type depends on kind: the event parameter map for 0, the RetryPolicy for 1, a
     * callback for 2 and 3, the parameter Bundle for 4, a ServiceBinder for 5 to 8, a
     * NetworkCallback for 9, a MeasurementService for 10 to 12, JobParameters for 13 and a
     * NetworkRequest for the default case.
     */
    public final Object extra;
    /**
     * Main subject of the job: a listener holder (0), RetryEvent (1), CookieRequest (2), Context
     * (3), ServiceBinder (4), the conditional, event or property object (5 to 8), the URL (9), an
     * AtomicReference used as both lock and result slot (10), app data (11, 12), an Adapter (13)
     * or the error parameters Bundle (default).
     */
    public final Object target;
    /**
     * Holds the app data or app id for kinds 4 to 8, 10 and default, but the event name for 0, the
     * AdRequest for 1, a Bundle for 2 and 12, the ConfigRequest for 3, the NetworkFetcher for 9
     * (read by deliverResult), the callback for 11 and the logger for 13.
     */
    public final Object payload;

    /**
     * Builds a kind 14 task, which run() handles in its default branch by logging an _err event
     * built from params for appId; appId lands in payload and params in target.
     */
    public BackgroundTask(NetworkRequest service, String appId, Bundle params) {
        this.kind = 14;
        this.extra = service;
        this.payload = appId;
        this.target = params;
    }

    /**
     * Builds the kind 9 HTTP fetch task: the fetcher goes in payload so deliverResult can reach
     * its host, the URL in target and the callback in extra; name is only passed to
     * Preconditions.checkNotEmpty and is not kept.
     */
    public BackgroundTask(NetworkFetcher holder, String name, URL url, NetworkCallback extra) {
        this.kind = 9;
        this.payload = holder;
        Preconditions.checkNotEmpty(name);
        this.target = url;
        this.extra = extra;
    }

    /**
     * Generic form taking the slots in the order extra, target, payload; the caller picks kind and
     * must supply the types run() casts to for it.
     */
    public BackgroundTask(Object extra, Object target, Object payload, int kind, boolean flag) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Generic form with a different argument order from the five-argument one: target, payload,
     * extra, then kind. Mixing up the two forms moves values into the wrong slots without any
     * compile error.
     */
    public BackgroundTask(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Each case reads only the slots its kind uses; any kind without its own case, including
        // 14, falls to default.
        switch (this.kind) {
            // Forwards a named event and its parameter map to the holder's listener; when no
            // listener is set the event is dropped and nothing is reported.
            case 0 -> {
                AdListenerHolder adListenerHolder = (AdListenerHolder) this.target;
                String eventName = (String) this.payload;
                HashMap hashMap = (HashMap) this.extra;
                ag adListener = (tp) adListenerHolder.listener;
                if (adListener != null) {
                    adListener.g(eventName, hashMap);
                }
            }
            // Sends the request through the retry policy, resets the tracker's count to zero, then
            // pauses the running thread for a backoff delay before the task ends.
            case 1 -> {
                RetryPolicy retryPolicy = (RetryPolicy) this.extra;
                RetryEvent retryEvent = (RetryEvent) this.target;
                retryPolicy.send(retryEvent, (AdRequest) this.payload);
                ((AtomicInteger) retryPolicy.tracker.count).set(0);
                // Delay is 60000 / ratePerMinute ms times base raised to the attempt count, capped
                // at 3600000 ms (one hour); for example rate 60, base 2 and 3 attempts give 1000 *
                // 8 = 8000 ms.
                double backoffMillis =
                        Math.min(60000.0 / retryPolicy.ratePerMinute * Math.pow(retryPolicy.base, retryPolicy.getAttempts()), 3600000.0);
                String.format(Locale.US, "%.2f", Double.valueOf(backoffMillis / 1000.0));
                long millis = (long) backoffMillis;
                String eventType = retryEvent.id;
                try {
                    // The thread running this task is held for the whole delay; an interrupt ends
                    // the pause early and the task then simply returns.
                    Thread.sleep(millis);
                } catch (InterruptedException ex) {
                }
            }
            // Records whether the WebView accepts third-party cookies under accept_3p_cookie in
            // the given bundle, then wraps that bundle in a ConfigRequest and passes it with the
            // context and callback to h1_2.r.
            case 2 -> {
                CookieRequest cookieRequest = (CookieRequest) this.target;
                Bundle bundle = (Bundle) this.payload;
                e3_2 callback = (e3_2) this.extra;
                CookieAccessor cookieAccessor = AppContext.instance.cookieAccessor;
                Context context = cookieRequest.context;
                CookieManager cookieManager = cookieAccessor.getCookieManager();
                // A missing CookieManager counts as not accepting, so the flag is written as false
                // instead of the call failing.
                boolean acceptsThirdPartyCookies = cookieManager != null && cookieManager.acceptThirdPartyCookies(cookieRequest.webView);
                bundle.putBoolean("accept_3p_cookie", acceptsThirdPartyCookies);
                BundleBuilder builder = new BundleBuilder(5);
                builder.setBundle(bundle);
                ConfigRequest request = new ConfigRequest(builder);
                h1_2.r(context, request, callback);
            }
            // Kind 3 expects a Context in target, a ConfigRequest in payload and a callback in
            // extra.
            case 3 -> {
                new ak(0, (Context) this.target, ((ConfigRequest) this.payload).settings).r((e3_2) this.extra);
            }
            // Saves the default event parameters for appId: filters the bundle, serializes the
            // remaining entries as one d2_2 message and writes it with the app id into the
            // default_event_params table.
            case 4 -> {
                ServiceBinder binder = (ServiceBinder) this.target;
                String appId = (String) this.payload;
                Bundle params = (Bundle) this.extra;
                DatabaseHelper database = binder.uploadService.database;
                UploadService.verifyInitialized(database);
                database.verifyThread();
                database.verifyOpen();
                AppMeasurement measurement = (AppMeasurement) database.host;
                Preconditions.checkNotEmpty(appId);
                Preconditions.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                zzas defaultParams;
                // A null or empty bundle still produces a row, holding a message with no
                // parameters, rather than skipping the write.
                if (params != null && !params.isEmpty()) {
                    // Drop parameters with a null name or an unusable value
                    Bundle bundle = new Bundle(params);
                    // Works on a copy, so removing entries through this iterator leaves the
                    // caller's bundle unchanged.
                    Iterator<String> iterator = bundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key == null) {
                            AppLogger logger = measurement.logger;
                            AppMeasurement.verifyComponent(logger);
                            logger.error.log("Param name can't be null");
                            iterator.remove();
                            continue;
                        }
                        RandomSource source = measurement.randomSource;
                        AppMeasurement.verifyHelper(source);
                        // normalizeValue gives the value to keep, or null when it cannot be kept;
                        // a null result removes the key and logs a warning with the formatted
                        // name.
                        Object value = source.normalizeValue(bundle.get(key), key);
                        if (value == null) {
                            AppLogger logger = measurement.logger;
                            AppMeasurement.verifyComponent(logger);
                            logger.warning.logValue(measurement.nameFormatter.formatParam(key), "Param value can't be null");
                            iterator.remove();
                            continue;
                        }
                        RandomSource writer = measurement.randomSource;
                        AppMeasurement.verifyHelper(writer);
                        // Puts the normalized value back under the same key, so the saved bundle
                        // holds converted values rather than the originals.
                        writer.putValue(bundle, key, value);
                    }
                    defaultParams = new zzas(bundle);
                } else {
                    defaultParams = new zzas(new Bundle());
                }
                Bundle storedParams = defaultParams.b;
                NetworkPolicy policy = database.service.networkPolicy;
                UploadService.verifyInitialized(policy);
                c2 eventBuilder = d2_2.u();
                eventBuilder.e();
                d2_2.F(0L, (d2_2) eventBuilder.c);
                // Each remaining key becomes one g2_2 entry named by the key, with its value set
                // through the network policy; null values were removed above, so the non-null
                // check holds.
                for (String key : storedParams.keySet()) {
                    f2_2 param = g2_2.u();
                    param.g(key);
                    Object value = storedParams.get(key);
                    Preconditions.checkNotNull(value);
                    policy.setParamValue(param, value);
                    eventBuilder.h(param);
                }
                // These serialized bytes are what gets stored; their length is logged together
                // with the app id.
                byte[] data = ((d2_2) eventBuilder.c()).c();
                AppLogger logger = measurement.logger;
                AppMeasurement.verifyComponent(logger);
                logger.verbose.logValues("Saving default event parameters, appId, data size",
                        measurement.nameFormatter.formatAppId(appId), data.length);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // breaks a uniqueness constraint replaces the existing one; a return of -1
                    // means the insert failed and is only logged.
                    if (database.getDatabase().insertWithOnConflict("default_event_params", null, contentValues,
                            5) == -1) {
                        AppMeasurement.verifyComponent(logger);
                        logger.error.logValue(AppLogger.safeAppId(appId),
                                "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    AppMeasurement.verifyComponent(logger);
                    logger.error.logValues("Error storing default event parameters. appId",
                            AppLogger.safeAppId(appId), e);
                }
            }
            // Removes a conditional property when its value is null, otherwise applies it;
            // prepare() runs first in both cases.
            case 5 -> {
                zzq eventData = (zzq) this.payload;
                UploadService eventHandler = ((ServiceBinder) this.extra).uploadService;
                eventHandler.prepare();
                zzac eventFilter = (zzac) this.target;
                if (eventFilter.d.g() == null) {
                    eventHandler.clearConditional(eventFilter, eventData);
                } else {
                    eventHandler.applyConditional(eventFilter, eventData);
                }
            }
            // Handles one event for the given app data. A _cmp event whose _cis parameter is
            // referrer broadcast or referrer API is first renamed _cmpx, keeping its parameters
            // and other fields; any other event, or one with no parameters, goes on unchanged.
            case 6 -> {
                UploadService processor = ((ServiceBinder) this.extra).uploadService;
                zzau event = (zzau) this.target;
                String eventId = event.b;
                zzas eventMetadata = event.c_2;
                if ("_cmp".equals(eventId) && eventMetadata != null) {
                    Bundle params = eventMetadata.b;
                    if (params.size() != 0) {
                        String enhancerId = params.getString("_cis");
                        if ("referrer broadcast".equals(enhancerId)
                                || "referrer API".equals(enhancerId)) {
                            processor.getLogger().debug.logValue(event.toString(), "Event has been filtered ");
                            event = new zzau("_cmpx", event.c_2, event.d, event.e);
                        }
                    }
                }
                String eventName = event.b;
                zzq data = (zzq) this.payload;
                ConfigStore store = processor.configStore;
                NetworkPolicy util = processor.networkPolicy;
                UploadService.verifyInitialized(store);
                // The app data's b string is the key into both configs and engines; an empty key
                // skips EES entirely.
                String code = data.b;
                // engine stays null unless a config exists for the key with q() not 0 and an
                // engine is also loaded for that key.
                e0_2 engine = null;
                u1 config;
                // Run the app's EES config, when one is loaded, on the event before it is handled
                if (!TextUtils.isEmpty(code) && (config = (u1) store.configs.get(code)) != null
                        && config.q() != 0) {
                    processor.getLogger().verbose.logValue(code, "EES config found for");
                    ConfigStore store2 = processor.configStore;
                    UploadService.verifyInitialized(store2);
                    if (!TextUtils.isEmpty(code)) {
                        engine = (e0_2) store2.engines.get(code);
                    }
                    // Every branch below hands the event to handleEvent at least once: unchanged
                    // when no engine is loaded, when the engine is not applied or when it throws
                    // zzd, and possibly edited when it is applied.
                    if (engine != null) {
                        try {
                            // result is read before engine.b runs and checked after it: when
                            // result.b differs from result.a the event is rebuilt from result.b,
                            // and each entry of result.c is handled as an extra event.
                            c result = engine.c;
                            UploadService.verifyInitialized(util);
                            HashMap eventParams = NetworkPolicy.toMap(event.c_2.g(), true);
                            // The engine sees the event under the name ObjectUtils maps it to,
                            // falling back to the raw name when there is no mapping; the
                            // parameters are passed as a map.
                            String mappedName = ObjectUtils.mapName(eventName, ObjectUtils.sourceNames,
                                    ObjectUtils.targetNames);
                            if (mappedName == null) {
                                mappedName = eventName;
                            }
                            // A false return means the engine was not applied, so the original
                            // event is handled as is.
                            if (!engine.b(
                                    new b_2(mappedName, event.e, eventParams))) {
                                processor.getLogger().verbose.logValue(eventName, "EES was not applied to event");
                                ((ServiceBinder) this.extra).handleEvent(event, data);
                            } else {
                                // The event is replaced only when the output differs from the
                                // input, so an unchanged result keeps the original zzau.
                                if (!result.b.equals(result.a)) {
                                    processor.getLogger().verbose.logValue(eventName, "EES edited event");
                                    UploadService.verifyInitialized(util);
                                    event = NetworkPolicy.toEvent(result.b);
                                }
                                ((ServiceBinder) this.extra).handleEvent(event, data);
                                // Created events are handled after the main one, in list order,
                                // each with the same app data.
                                if (!result.c.isEmpty()) {
                                    Iterator createdEvents = result.c.iterator();
                                    while (createdEvents.hasNext()) {
                                        b_2 createdEvent = (b_2) createdEvents.next();
                                        processor.getLogger().verbose.logValue(createdEvent.a,
                                                "EES logging created event");
                                        UploadService.verifyInitialized(util);
                                        ((ServiceBinder) this.extra).handleEvent(
                                                NetworkPolicy.toEvent(createdEvent), data);
                                    }
                                }
                            }
                        } catch (zzd e) {
                            // A zzd is logged with the app id from data.c, and the event is still
                            // passed to handleEvent unchanged, so the failure does not stop it
                            // from being handled.
                            processor.getLogger().error.logValues("EES error. appId, eventName",
                                    data.c, eventName);
                            processor.getLogger().verbose.logValue(eventName, "EES was not applied to event");
                            ((ServiceBinder) this.extra).handleEvent(event, data);
                        }
                    } else {
                        processor.getLogger().verbose.logValue(code, "EES not loaded for");
                        ((ServiceBinder) this.extra).handleEvent(event, data);
                    }
                } else {
                    ((ServiceBinder) this.extra).handleEvent(event, data);
                }
            }
            // Prepares the upload service, then logs the event for the app id held in payload.
            case 7 -> {
                UploadService uploadService = ((ServiceBinder) this.extra).uploadService;
                uploadService.prepare();
                uploadService.logEvent((zzau) this.target, (String) this.payload);
            }
            // A user property with a null value is cleared by its name; otherwise the whole
            // property is applied for the app data.
            case 8 -> {
                zzq appData = (zzq) this.payload;
                UploadService uploadService = ((ServiceBinder) this.extra).uploadService;
                uploadService.prepare();
                zzlk property = (zzlk) this.target;
                if (property.g() == null) {
                    uploadService.clearUserProperty(property.c_2, appData);
                } else {
                    uploadService.applyUserProperty(property, appData);
                }
            }
            // Fetches the URL and hands the outcome to deliverResult: success passes status, body
            // bytes and headers; an IOException passes the status and headers read so far with the
            // error; any other Throwable passes neither bytes nor error and is rethrown.
            case 9 -> {
                ConnectionHolder fetcher = (NetworkFetcher) this.payload;
                AppMeasurement measurement = (AppMeasurement) fetcher.host;
                AppMeasurement timeoutSource = (AppMeasurement) fetcher.host;
                MeasurementHelper helper = measurement.helper;
                AppMeasurement.verifyComponent(helper);
                // Must run on the helper's worker thread; the fetch blocks it for up to the
                // timeouts set below.
                helper.verifyWorkerThread();
                InputStream inputStream = null;
                ByteArrayOutputStream byteArrayOutput = null;
                HttpURLConnection connWrapper = null;
                int responseCode = 0;
                Map<String, List<String>> headers = null;
                try {
                    URLConnection mediumStorage = ((URL) this.target).openConnection();
                    if (mediumStorage instanceof HttpURLConnection) {
                        connWrapper = (HttpURLConnection) mediumStorage;
                        // Caching is off, connect and read time out after 60 and 61 seconds, and
                        // redirects are not followed, so a 3xx reply is reported with its own
                        // code.
                        connWrapper.setDefaultUseCaches(false);
                        timeoutSource.getClass();
                        connWrapper.setConnectTimeout(60000);
                        timeoutSource.getClass();
                        connWrapper.setReadTimeout(61000);
                        connWrapper.setInstanceFollowRedirects(false);
                        connWrapper.setDoInput(true);
                        // getResponseCode sends the request. For a status of 400 or above
                        // getInputStream throws, so for example a 404 reaches deliverResult as
                        // code 404 with the exception and the headers but no body.
                        responseCode = connWrapper.getResponseCode();
                        headers = connWrapper.getHeaderFields();
                        byte[] downloadedBytes = null;
                        try {
                            byteArrayOutput = new ByteArrayOutputStream();
                            inputStream = connWrapper.getInputStream();
                            // Reads in 1024-byte chunks until read returns -1 at end of stream; a
                            // return of 0 also stops the loop.
                            byte[] streamBuffer = new byte[1024];
                            while (true) {
                                int downloadedBytesNumber = inputStream.read(streamBuffer);
                                if (downloadedBytesNumber <= 0) {
                                    break;
                                }
                                byteArrayOutput.write(streamBuffer, 0, downloadedBytesNumber);
                            }
                            downloadedBytes = byteArrayOutput.toByteArray();
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        }
                        if (connWrapper != null) {
                            connWrapper.disconnect();
                        }
                        deliverResult(responseCode, null, downloadedBytes, headers);
                        return;
                    }
                    // A connection that is not HTTP, such as one for a file URL, is reported as
                    // this IOException through the same error path.
                    throw new IOException("Failed to obtain HTTP connection");
                } catch (IOException ioError) {
                    if (connWrapper != null) {
                        connWrapper.disconnect();
                    }
                    deliverResult(responseCode, ioError, null, headers);
                } catch (Throwable error) {
                    if (connWrapper != null) {
                        connWrapper.disconnect();
                    }
                    deliverResult(responseCode, null, null, headers);
                    // Rethrown after delivery, so the posted ResultTask for this case carries
                    // neither an error nor bytes.
                    throw error;
                }
            }
            // Synchronous app instance id lookup: the AtomicReference in target is both the lock
            // and the result slot, and it is notified in finally whatever the outcome.
            case 10 -> {
                // Holding the reference's monitor is what lets notify() in the finally block run;
                // calling notify() without it throws IllegalMonitorStateException.
                synchronized (this.target) {
                    try {
                        try {
                            Preferences preferences = ((AppMeasurement) ((MeasurementService) this.extra).
                                    host).preferences;
                            AppMeasurement.verifyHelper(preferences);
                            // Without analytics storage consent no remote call is made; the cached
                            // id, the persisted id and the result slot are all set to null
                            // instead.
                            if (preferences.getConsent().isGranted(zzha.ANALYTICS_STORAGE)) {
                                RemoteService remoteService = ((MeasurementService) this.extra).remoteService;
                                // With no remote service the result slot keeps its earlier value
                                // and only an error is logged.
                                if (remoteService == null) {
                                    AppLogger logger = ((AppMeasurement) ((MeasurementService) this.extra).
                                            host).logger;
                                    AppMeasurement.verifyComponent(logger);
                                    logger.error.log("Failed to get app instance id");
                                } else {
                                    ((AtomicReference) this.target).set(remoteService.getAppInstanceId((zzq) this.payload));
                                    String appInstanceId = (String) ((AtomicReference) this.target).get();
                                    // Only a non-null id updates the event sink and the stored
                                    // preference, so a null answer keeps the previously cached id.
                                    if (appInstanceId != null) {
                                        EventSink sink = ((AppMeasurement) ((MeasurementService) this.extra).
                                                host).eventSink;
                                        AppMeasurement.verifyModule(sink);
                                        sink.appInstanceId.set(appInstanceId);
                                        Preferences storedPreferences = ((AppMeasurement) ((MeasurementService) this.extra).
                                                host).preferences;
                                        AppMeasurement.verifyHelper(storedPreferences);
                                        storedPreferences.instanceIdPref.setValue(appInstanceId);
                                    }
                                    ((MeasurementService) this.extra).refresh();
                                }
                            } else {
                                AppLogger logger = ((AppMeasurement) ((MeasurementService) this.extra).
                                        host).logger;
                                AppMeasurement.verifyComponent(logger);
                                logger.info.log("Analytics storage consent denied; will not get app instance "+
                                                "id");
                                EventSink sink = ((AppMeasurement) ((MeasurementService) this.extra).
                                        host).eventSink;
                                AppMeasurement.verifyModule(sink);
                                sink.appInstanceId.set(null);
                                Preferences storedPreferences = ((AppMeasurement) ((MeasurementService) this.extra).
                                        host).preferences;
                                AppMeasurement.verifyHelper(storedPreferences);
                                storedPreferences.instanceIdPref.setValue(null);
                                ((AtomicReference) this.target).set(null);
                            }
                        } catch (RemoteException e) {
                            // A RemoteException leaves the result slot untouched; it is logged and
                            // the waiter is still notified.
                            AppLogger logger = ((AppMeasurement) ((MeasurementService) this.extra).
                                    host).logger;
                            AppMeasurement.verifyComponent(logger);
                            logger.error.logValue(e, "Failed to get app instance id");
                        }
                    } finally {
                        // Wake the thread waiting on the result reference
                        ((AtomicReference) this.target).notify();
                    }
                }
            }
            // Asynchronous counterpart of kind 10 with the same consent and remote-service logic,
            // but the id, or null, goes to the callback in payload instead of a shared reference.
            case 11 -> {
                zzq appData = (zzq) this.target;
                j0_2 callback = (j0_2) this.payload;
                MeasurementService service = (MeasurementService) this.extra;
                AppMeasurement measurement = (AppMeasurement) service.host;
                String appInstanceId = null;
                try {
                    Preferences preferences = measurement.preferences;
                    AppMeasurement.verifyHelper(preferences);
                    if (preferences.getConsent().isGranted(zzha.ANALYTICS_STORAGE)) {
                        RemoteService remoteService = service.remoteService;
                        if (remoteService == null) {
                            AppLogger logger = measurement.logger;
                            AppMeasurement.verifyComponent(logger);
                            logger.error.log("Failed to get app instance id");
                            // Returning here still runs the finally block, so the callback
                            // receives null.
                            return;
                        }
                        appInstanceId = remoteService.getAppInstanceId(appData);
                        if (appInstanceId != null) {
                            EventSink sink = measurement.eventSink;
                            AppMeasurement.verifyModule(sink);
                            sink.appInstanceId.set(appInstanceId);
                            Preferences storedPreferences = measurement.preferences;
                            AppMeasurement.verifyHelper(storedPreferences);
                            storedPreferences.instanceIdPref.setValue(appInstanceId);
                        }
                        service.refresh();
                    } else {
                        AppLogger logger = measurement.logger;
                        AppMeasurement.verifyComponent(logger);
                        logger.info.log("Analytics storage consent denied; will not get app instance id");
                        EventSink sink = measurement.eventSink;
                        AppMeasurement.verifyModule(sink);
                        sink.appInstanceId.set(null);
                        Preferences storedPreferences = measurement.preferences;
                        AppMeasurement.verifyHelper(storedPreferences);
                        storedPreferences.instanceIdPref.setValue(null);
                    }
                } catch (RemoteException e) {
                    AppLogger logger = measurement.logger;
                    AppMeasurement.verifyComponent(logger);
                    logger.error.logValue(e, "Failed to get app instance id");
                } finally {
                    // The callback always receives the id, or null when none was obtained
                    RandomSource source = measurement.randomSource;
                    AppMeasurement.verifyHelper(source);
                    source.deliverString(appInstanceId, callback);
                }
            }
            // Pushes the default parameters Bundle to the remote service for the app data; a
            // missing service or a RemoteException is logged and the parameters are not sent.
            case 12 -> {
                zzq appData = (zzq) this.target;
                MeasurementService service = (MeasurementService) this.extra;
                RemoteService remoteService = service.remoteService;
                AppMeasurement measurement = (AppMeasurement) service.host;
                if (remoteService == null) {
                    AppLogger logger = measurement.logger;
                    AppMeasurement.verifyComponent(logger);
                    logger.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        remoteService.setDefaultEventParameters((Bundle) this.payload, appData);
                    } catch (RemoteException e) {
                        AppLogger logger = measurement.logger;
                        AppMeasurement.verifyComponent(logger);
                        logger.error.logValue(e, "Failed to send default event parameters to service");
                    }
                }
            }
            // Logs that the last upload request was processed and has the adapter's service finish
            // the job with these parameters; that service must implement JobCallback or the cast
            // fails.
            case 13 -> {
                Adapter adapter = (Adapter) this.target;
                AppLogger logger = (AppLogger) this.payload;
                JobParameters jobParameters = (JobParameters) this.extra;
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCallback) (Service) adapter.service).finishJob(jobParameters);
            }
            // Used by kind 14 and any other kind without its own case: builds an _err event from
            // the Bundle in target with origin auto and the current wall-clock time, then logs it
            // for the app id in payload.
            default -> {
                NetworkRequest request = (NetworkRequest) this.extra;
                UploadService uploadService = request.uploadService;
                RandomSource source = uploadService.getRandomSource();
                Bundle errorParams = (Bundle) this.target;
                uploadService.getClock().getClass();
                zzau errorEvent = source.createEvent("_err", errorParams, "auto", System.currentTimeMillis(), false);
                Preconditions.checkNotNull(errorEvent);
                uploadService.logEvent(errorEvent, (String) this.payload);
            }
        }
    }

    /**
     * Posts the fetch outcome to the measurement helper as a ResultTask instead of calling back
     * directly. It reads payload as a NetworkFetcher, so it works only for kind 9 tasks; on
     * success error is null, on IOException bytes are null.
     */
    public void deliverResult(int code, IOException error, byte[] bytes, Map headers) {
        MeasurementHelper helper = ((AppMeasurement) ((NetworkFetcher) this.payload).host).helper;
        AppMeasurement.verifyComponent(helper);
        helper.post(new ResultTask(this, code, error, bytes, headers));
    }
}
