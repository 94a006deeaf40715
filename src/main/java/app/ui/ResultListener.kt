/*
 * Implements Analytics with both callbacks as no-ops that ignore their input.
 */
package app.ui

import android.os.Bundle
import app.analytics.Analytics

class ResultListener : Analytics {
    override fun handleBundle(bundle: Bundle?, s: String?) {}
    override fun validateValue(value: String) {}
}
