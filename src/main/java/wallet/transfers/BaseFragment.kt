/*
 * Adds a public analytics() accessor for the inherited analytics property.
 */
package wallet.transfers

import app.analytics.Analytics
import app.base.BaseAnalyticsFragment

/** The asset detail screen's base. */
abstract class BaseFragment : BaseAnalyticsFragment() {

    fun analytics(): Analytics = analytics
}
