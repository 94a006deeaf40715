// Stand-in for Google Mobile Ads (not available here): the initialization status and the status
// of each mediation adapter; this stand-in has no adapters.
package ads

class AdapterInitStatus(private val adapters: Map<String, AdapterState> = emptyMap()) {
    fun getAdapterStatusMap(): Map<String, AdapterState> = adapters
}

class AdapterState(val ready: Boolean, val description: String)
