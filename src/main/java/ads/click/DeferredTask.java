/*
 * Runs one of two deferred jobs chosen by mode. Mode 0 treats target as a SignalLogger and calls
 * h6_2.i(...).m() with the flag, options, app id and a context, reporting a NullPointerException
 * with code 2027 and the elapsed milliseconds. Any other mode treats target as an EventSink: it
 * stores flag as the measurement's default data collection value, logs how that compares with the
 * earlier default and the live status, then calls onDataCollectionChanged.
 */
package ads.click;

import android.content.Context;

import com.google.android.gms.internal.ads.h6_2;

import app.measurement.data.AppLogger;
import app.measurement.data.AppMeasurement;
import app.measurement.data.EventSink;

public final class DeferredTask implements Runnable {
    /**
     * 0 selects the SignalLogger job; every other value selects the EventSink job.
     */
    public final int mode;
    public final Object target;
    public final boolean flag;

    public DeferredTask(int mode, boolean flag, Object target) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0 :
                SignalLogger logger = (SignalLogger) target;
                boolean flag = this.flag;
                // Start time, so the error report can carry how long the call ran before it
                // failed.
                long currentTime = System.currentTimeMillis();
                try {
                    final String appId = logger.appInfo.id;
                    Context applicationContext = logger.context.getApplicationContext();
                    // Falls back to the logger's own context when getApplicationContext returns
                    // null.
                    Context baseContext = applicationContext == null ? logger.context : applicationContext;
                    h6_2.i(flag, logger.options, appId, baseContext).m();
                } catch (NullPointerException e) {
                    logger.errorReporter.report(2027, System.currentTimeMillis() - currentTime, e);
                }

                break;
            default :
                // Read before the default is overwritten, so the later checks compare against the
                // status at entry.
                boolean currentValue = ((AppMeasurement)((EventSink)target).measurement).isDataCollectionEnabled();
                AppMeasurement logger2 = (AppMeasurement)((EventSink)target).measurement;
                // A null default counts as disabled.
                boolean hadMeasurementEnabled = logger2.defaultDataCollection != null && logger2.defaultDataCollection;

                ((AppMeasurement)((EventSink)target).measurement).defaultDataCollection = this.flag;
                // Example: with an earlier default of true and flag true, an info line says the
                // state was already set to true.
                if ((this.flag == hadMeasurementEnabled)) {
                    AppLogger stateLogger = ((AppMeasurement)((EventSink)target).measurement).logger;
                    AppMeasurement.ensureInitialized(stateLogger);
                    stateLogger.info.logValue(this.flag, "Default data collection state already set to");
                }

                if((((AppMeasurement)((EventSink)target).measurement).isDataCollectionEnabled() == currentValue)) {
                    AppLogger statusLogger = ((AppMeasurement)((EventSink)target).measurement).logger;
                    AppMeasurement.ensureInitialized(statusLogger);
                    statusLogger.warning.logValues("Default data collection is different than actual status", this.flag, currentValue);
                } else {
                    // Logs a warning when the live status disagrees with the new default, again
                    // treating a null default as false.
                    boolean enabledNow = ((AppMeasurement)((EventSink)target).measurement).isDataCollectionEnabled();
                    AppMeasurement measurement = (AppMeasurement)((EventSink)target).measurement;
                    if (enabledNow != (measurement.defaultDataCollection != null && measurement.defaultDataCollection)) {
                        AppLogger statusLogger = ((AppMeasurement)((EventSink)target).measurement).logger;
                        AppMeasurement.ensureInitialized(statusLogger);
                        statusLogger.warning.logValues("Default data collection is different than actual status", this.flag, currentValue);
                    }
                }

                ((EventSink)target).onDataCollectionChanged();

                break;
        }
    }
}
