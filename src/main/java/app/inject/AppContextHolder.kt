/*
 * A process-wide static slot for the application Context, null until assigned; @JvmField lets Java
 * read it as a plain field.
 */
package app.inject

import android.content.Context

/**
 * The application context, set by WalletApplication, for code that reads the app's settings without a context.
 */
object AppContextHolder {
    @JvmField
    var appContext: Context? = null
}
