/*
 * Offers a placeholder card for offers still loading and a shimmer modifier. The modifier measures
 * its own width, then sweeps a three-color gradient band across it in an endless one-second loop.
 */
package app.ui2

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

@Composable
fun OfferShimmerItem(modifier: Modifier = Modifier) {
    // The card has no content, so it shows only its surface color, shape and elevation.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {

    }
}

/**
 * Built with composed so each element using the modifier keeps its own remembered size and
 * animation.
 */
fun Modifier.shimmer(): Modifier = composed {
    // Starts at zero, so the sweep range is 0 to 0 until the first layout pass reports a real
    // size.
    var size by remember { androidx.compose.runtime.mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition()
    // For a width of 300 the band start runs from -600 to 600 each second, then restarts. This
    // lets the band enter from well off the left edge and leave past the right.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(1000)
        )
    )

    background(
        brush = Brush.horizontalGradient(
            colors = listOf(
                Color(0xFF8F8B8B),
                Color(0xFF716D6D),
                Color(0xFF8F8B8B),
            ),
            startX = startOffsetX,
            endX = startOffsetX + size.width.toFloat()
        )
    ).onGloballyPositioned {
        // Storing the measured size changes the state and triggers recomposition, which rebuilds
        // the animation with the new width.
        size = it.size
    }
}
