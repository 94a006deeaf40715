package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.ixnefen.simplecryptowallet.R
import ic.ContentFunction3

/**
 * Kind 0 renders the timer card with label as the time text; any other kind renders label as a
 * plain filter-button text.
 */
class SectionContent(
    val label: String,
    val kind: Int,
) : ContentFunction3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            // Bits under mask 0x11 equal to 16 mean unchanged; only then may the composer skip.
            if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(58237744, changed, -1, "TimerSection.<anonymous> (BidScreen.kt:311)")
                }
                val padding = PaddingKt.padding(
                    SizeKt.fillMaxWidth(Modifier),
                    Dp.constructor_impl(8),
                )
                val policy = ColumnKt.columnMeasurePolicy(
                    Arrangement.Top,
                    Alignment.CenterHorizontally,
                    composer,
                    0x30,
                )
                val keyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                val keyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                val compositionLocals = composer.currentCompositionLocalMap
                val maskedModifier = ComposedModifierKt.materializeModifier(composer, padding)
                val constructor = ComposeUiNode.Constructor
                if (composer.applier == null) ComposablesKt.invalidApplier()
                composer.startReusableNode()
                // A node is created on first composition and reused afterwards.
                if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                val nodeComposer = Updater.constructor_impl(composer)
                val update = ComposeNodeHelper.setMeasurePolicyAndLocals(ComposeUiNode, nodeComposer, policy, nodeComposer, compositionLocals)
                // The key hash is rewritten only on insert or change.
                if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
                    ComposeNodeHelper.setCompositeKeyHash(update, keyHash, nodeComposer, keyHash)
                }
                Updater.set_impl_2(nodeComposer, maskedModifier, ComposeUiNode.SetModifier)
                val title = StringResources_androidKt.stringResource(R.string.offer_booking_apply_timer_title, composer, 6)
                val stable = MaterialTheme.`$stable`
                val titleStyle = MaterialTheme.getTypography(composer, stable).bodyMedium
                    .copy(fontWeight = FontWeight.Bold)
                // Fixed title from resources in the primary color, bold bodyMedium.
                TextKt.Text__4IGK_g(
                    title, null, MaterialTheme.getColorScheme(composer, stable).primary, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530,
                )
                val labelStyle = MaterialTheme.getTypography(composer, stable).headlineSmall
                    .copy(fontWeight = FontWeight.Bold)
                val labelColor = MaterialTheme.getColorScheme(composer, stable).onPrimaryContainer
                // label is centred and uses bold headlineSmall, so it stands out over the title.
                TextKt.Text__4IGK_g(
                    label, null, labelColor, 0L, null, null, null, 0L, null, TextAlign.Center,
                    0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65018,
                )
                // Closes the column node; it must pair with the startReusableNode above.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-433136686, changed, -1, "com.ixnefen.sputnik.offers.FilterButton.<anonymous> (OffersListScreen.kt:283)")
                }
                // Default color and style, so the text follows the surrounding button's content
                // style.
                TextKt.Text__4IGK_g(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070,
                )
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
