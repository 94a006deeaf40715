/*
 * Runs one of two actions on a ServiceHolder's service, chosen by mode: mode 0 connects the
 * service to a fixed component in its AppMeasurement's context, and any other mode clears the
 * service's client and then resets the service.
 */
package app.measurement.data;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceStarter implements Runnable {
    public final int mode;
    public final ServiceHolder connector;

    public ServiceStarter(ServiceHolder holder, int initedServiceCase) {
        this.mode = initedServiceCase;
        this.connector = holder;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                MeasurementService service = connector.service;
                Context context = ((AppMeasurement) service.appMeasurement).context;
                ((AppMeasurement) connector.service.appMeasurement).getClass();
                // ComponentName(Context, String) takes its package from the given context, so the
                // class name is resolved within the app's own package.
                MeasurementService.connect(service, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            default:
                connector.service.client = null;
                connector.service.reset();
                return;
        }
    }
}
