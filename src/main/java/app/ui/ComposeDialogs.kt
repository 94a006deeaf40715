/*
 * Wraps screen content in Material 3's default dark or light colour scheme. cardColor reads from
 * whatever scheme the nearest MaterialTheme set, so it can only be read inside composition.
 */
package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's Compose theme, around each screen's content. */
object ComposeDialogs {
    @JvmStatic
    @Composable
    fun Content(darkTheme: Boolean, content: @Composable () -> Any?) {
        MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) { content() }
    }

    /** The background of an offer's card. */
    val cardColor: Color
        @Composable get() = MaterialTheme.colorScheme.surfaceVariant
}
