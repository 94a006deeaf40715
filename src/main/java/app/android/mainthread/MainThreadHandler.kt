package app.android.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Builds the async main-thread handler the first time this object is accessed.
 */
object MainThreadHandler {
    const val ZERO = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher once; any failure is swallowed.
        runCatching { kotlinx.coroutines.android.a(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    /**
     * Creates an async [android.os.Handler] for the given looper. From API 28 this uses
     * [android.os.Handler.createAsync]; below that it uses the hidden async constructor,
     * falling back to a plain `Handler(looper)` when that constructor does not exist.
     */
    fun createMainHandler(looper: Looper): Handler = when {
        // Looked up by reflection. A missing method or a failing call throws here, because only
        // NoSuchMethodException is caught, and only on the older path.
        Build.VERSION.SDK_INT >= 28 -> {
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            method.invoke(null, looper) as Handler
        }
        else -> try {
            // The last argument, true, asks for async messages. This hidden constructor may not
            // exist, hence the fallback.
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // A plain handler, whose messages are not async.
            Handler(looper)
        }
    }
}
