/*
 * Forwards calls to Firebase only while both initialized is true and firebaseAnalytics is
 * non-null; until both are set every call is dropped without error. Events with a null name are
 * always dropped, even once initialized.
 */
package analytics

import android.os.Bundle
import app.analytics.Analytics
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics over Firebase Analytics; reports nothing until ServiceFactory has found Play services
 * and set [firebaseAnalytics].
 */
class AnalyticsHelper : Analytics {
    @JvmField
    var initialized = false

    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    override fun handleBundle(bundle: Bundle?, s: String?) {
        if (initialized && s != null) firebaseAnalytics?.logEvent(s, bundle)
    }

    // The value is the number of configured widgets.
    override fun validateValue(value: String) {
        if (initialized) firebaseAnalytics?.setUserProperty("widgets", value)
    }
}
