package app.wallet.theme

import androidx.compose.ui.graphics.Color

/** Colours of the wallet screen. */
object ThemeColors {
    /** Background of the asset cells; their texts are white. */
    val cardBackground = Color(0xFF2B2F3A)
}
