/*
 * Small shared pieces of the wallet cards: a margin, fixed-size placeholder slots for an asset's
 * logo and chart, and a modifier that clips before shimmering.
 */
package app.wallet.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui2.shimmer

/** Spacing of the wallet screen's cards. */
object ThemeDimens {
    val margin1x = 8.dp
}

/** The round logo slot of an asset cell. */
@Composable
fun AssetLogoPlaceholder(modifier: Modifier = Modifier) {
    // The caller's modifier comes first. The 40dp square is clipped to a circle before the gray is
    // drawn, so the gray fills only the circle.
    Box(modifier.size(40.dp).clip(CircleShape).background(Color.Gray))
}

/** The slot of an asset's value chart over the last [days] days. */
@Composable
fun AssetValueChart(modifier: Modifier = Modifier, assetId: Long, days: Long) {
    Box(modifier.height(24.dp))
}

/** A shimmering placeholder clipped to [shape]. */
fun Modifier.shimmerBackground(shape: Shape): Modifier = clip(shape).shimmer()
