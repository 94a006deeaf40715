package app.common

import android.os.Build

object StreamUtils {
    /**
     * Describes the client to the backend: the Android release and SDK level.
     */
    fun clientInfo(): String = "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"
}
