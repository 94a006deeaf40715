// Stand-in for Google Mobile Ads (not available here): the initialization manager, its service
// and settings, as WalletSdkInitializer drives them. Initialization completes at once, with no
// adapters, and tells the queued listeners.
package ads.loader

import ads.AdapterInitStatus
import android.content.Context
import android.os.RemoteException
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.internal.ads.b30
import com.google.android.gms.internal.ads.jh

class AdsInitManager {
    @JvmField val lock = Any()
    @JvmField val serviceLock = Any()
    @JvmField var initializing = false
    @JvmField var initialized = false
    @JvmField val listeners: MutableList<OnInitializationCompleteListener> = ArrayList()
    @JvmField var service: Any? = null
    private var status = AdapterInitStatus()

    fun connect(context: Context) {
        if (service == null) service = AdsService()
    }

    fun getStatus(): AdapterInitStatus = status

    fun startInitialization(context: Context) {
        (service as AdsService).initialize()
    }

    fun complete(status: AdapterInitStatus) {
        val waiting: List<OnInitializationCompleteListener>
        synchronized(lock) {
            this.status = status
            initializing = false
            initialized = true
            waiting = listeners.toList()
            listeners.clear()
        }
        waiting.forEach { it.onInitializationComplete(status) }
    }

    companion object {
        private val instance = AdsInitManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

class AdsService {
    private val callbacks = ArrayList<b30>()

    @Throws(RemoteException::class)
    fun registerInitCallback(callback: b30) {
        callbacks.add(callback)
    }

    @Throws(RemoteException::class)
    fun registerAdapterCreator(creator: jh) {}

    fun initialize() {
        callbacks.forEach { it.onInitialized(AdapterInitStatus()) }
    }
}

object AdsSettings {
    @JvmField val flags = Flags()

    class Flags {
        fun a(key: String): Any = false
    }
}

class InitRunnable(private val manager: AdsInitManager, private val context: Context, private val kind: Int) : Runnable {
    override fun run() = manager.startInitialization(context)
}
