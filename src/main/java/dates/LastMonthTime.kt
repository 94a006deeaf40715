/*
 * Truncates the current time to whole UTC days, steps back daysAgo days and converts back to
 * seconds.
 */
package dates

import java.util.concurrent.TimeUnit

/**
 * The start (UTC, unix seconds) of the day daysAgo days before today: the time the price API gives that day.
 */
fun getLastMonthTime(daysAgo: Int): Long {
    val day = TimeUnit.DAYS.toSeconds(1)
    // Example: at 129600 seconds after the epoch with daysAgo 1, 129600 / 86400 = 1, minus 1 gives
    // 0, so the result is 0.
    return (System.currentTimeMillis() / 1000 / day - daysAgo) * day
}
