package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's Compose theme, around each screen's content. */
object ComposeDialogs {
    @JvmStatic
    @Composable
    fun Content(darkTheme: Boolean, content: @Composable () -> Any?) {
        MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) { content() }
    }
}
