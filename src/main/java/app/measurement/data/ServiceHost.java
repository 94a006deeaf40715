/*
 * Exposes the config, Android context, clock, logger and task runner that an implementer supplies.
 */
package app.measurement.data;

import android.content.Context;

import util.ClockProvider;

public interface ServiceHost {
    AppConfig getConfig();

    Context getContext();

    ClockProvider getClock();

    AppLogger getLogger();

    MeasurementHelper getTaskRunner();

}
