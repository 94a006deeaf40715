/*
 * Implementations supply only handleBundle and validateValue. logEvent and track forward to
 * handleBundle, and logIdCount forwards to validateValue. In every event call the bundle comes
 * first and the event name second.
 */
package app.analytics

import android.os.Bundle

/**
 * The app's analytics, injected into screens and repositories. One interface for the names the
 * files use (also imported as analytics.Analytics and app.measurement.Analytics): an event with
 * its parameters, and a single value.
 */
interface Analytics {
    fun handleBundle(bundle: Bundle?, s: String?)

    fun validateValue(value: String)

    fun logEvent(parameters: Bundle?, event: String) = handleBundle(parameters, event)

    fun track(analyticsExtras: Bundle?, eventName: String) = handleBundle(analyticsExtras, eventName)

    fun logIdCount(count: String) = validateValue(count)
}
