/*
 * Exposes the length of one minute in milliseconds, derived from TimeUnit: 60000.
 */
package app.wallet.ui;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants {
    /**
     * Milliseconds in one minute.
     */
    public static final long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1L);
}
