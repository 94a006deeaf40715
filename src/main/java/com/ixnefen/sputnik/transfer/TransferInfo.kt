/*
 * Gives the transfer form's information lines one look: each fills the width with small vertical
 * spacing and uses the theme's primary color and medium body style.
 */
package com.ixnefen.sputnik.transfer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The information lines of the transfer form (balance, fee). */
object TransferInfo {
    @Composable
    fun InfoLine(text: String) {
        Text(
            text, Modifier.fillMaxWidth().padding(vertical = 4.dp),
            color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium
        )
    }
}
