/*
 * The @JvmStatic wrapper lets Java call Material 3's TopAppBar, and OptIn accepts the API's
 * experimental status at this one call site.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** Material's top app bar for the Java lambda classes, which cannot call its mangled name. */
object AppBars {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun TopAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit) {
        androidx.compose.material3.TopAppBar(title = title, navigationIcon = navigationIcon)
    }
}
