/*
 * Receives the ads SDK initialization callback and passes the completion status to
 * logAdapterStatuses, which iterates the adapter status map entry by entry.
 */
package app.startup2

import ads.AdapterInitStatus
import ads.AdapterState
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import java.util.Objects

object AdapterStatusLogger : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: AdapterInitStatus) = logAdapterStatuses(status)

    // Walks every adapter entry; nothing is reported.
    @JvmStatic
    fun logAdapterStatuses(completionStatus: AdapterInitStatus): Unit {
        val statusMap = completionStatus.getAdapterStatusMap()
        statusMap.entries.forEach {
            val name = it.key
            // Throws ClassCastException if any map value is not an AdapterState.
            val status = it.value as AdapterState
            Objects.toString(name)
        }
    }
}
