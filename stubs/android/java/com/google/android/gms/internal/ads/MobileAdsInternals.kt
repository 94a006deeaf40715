// Stand-in for Google Mobile Ads (not available here): the internal names WalletSdkInitializer
// uses, under the names the app's shrunk build gave them. Every flag is off, so initialization
// runs on the calling thread.
package com.google.android.gms.internal.ads

import ads.AdapterInitStatus
import ads.loader.AdsInitManager
import android.content.Context
import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The initialization callback: hands the status to the manager. */
class b30(private val manager: AdsInitManager, private val kind: Int) {
    fun onInitialized(status: AdapterInitStatus) = manager.complete(status)
}

/** The mediation adapter creator; this stand-in has no adapters. */
class jh

/** Background executors. */
object hn {
    @JvmField val a: Executor = Executors.newSingleThreadExecutor()
    @JvmField val b: Executor = Executors.newSingleThreadExecutor()
}

/** Flags read before initialization. */
object ic_2 {
    @JvmField val a = Flag()
    @JvmField val b = Flag()

    class Flag {
        fun q(): Any = false
    }
}

/** Flag keys; [a] loads the flags. */
object nb {
    @JvmField val N8 = "gads:init:init_on_bg_thread"

    @JvmStatic
    fun a(context: Context) {}
}

/** The SDK's log. */
object ti {
    @JvmStatic
    fun o(message: String) {
        Log.i("Ads", message)
    }
}
