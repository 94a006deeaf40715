package app.log

import android.util.Log

object Logger2 {
    /**
     * Sends the message at info level with no throwable attached.
     */
    fun logInfo(message: String) {
        // level 4 is the info level
        Log.println(Log.INFO, "Logger2", message)
    }
}
