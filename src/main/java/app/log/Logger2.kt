package app.log

import logging.AssetSmallComponent

object Logger2 {
    /**
     * Sends the message at info level with no throwable attached.
     */
    fun logInfo(message: String) {
        // level 4 is the info level
        AssetSmallComponent.instance.log(4, message, null)
    }
}
