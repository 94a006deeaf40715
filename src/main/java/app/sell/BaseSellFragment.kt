/*
 * Shared base of the sell screens; eventTracker hands out the inherited analytics instance.
 */
package app.sell

import app.analytics.Analytics
import app.base.BaseAnalyticsFragment

/** The base of the sell and selling screens. */
abstract class BaseSellFragment : BaseAnalyticsFragment() {

    fun eventTracker(): Analytics = analytics
}
