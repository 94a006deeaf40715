package unnamed

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

/**
 * Bid screen body: a header, a scrollable column of payment details and, while not ready, a timer
 * and actions pinned below it.
 */
class BidScreenContent(
    val isReady: Boolean,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val items: List<*>,
    val title: String,
    val subtitle: String,
    val note: String,
    val bidState: State<String?>,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // Work is skipped only when the change bits say nothing changed and the composer allows
        // skipping.
        if (p1.shouldExecute(p2 and 3 != 2, p2 and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    680693601,
                    p2,
                    -1,
                    "BidScreen.<anonymous> (BidScreen.kt:88)"
                )
            }
            val column = ColumnKt.columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
                p1,
                0,
            )
            val eCurrentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0)
            // Folds the 64-bit key hash into an Int by xoring its halves, e.g. high 0x1 and low
            // 0x2 give 0x3.
            val keyHash = (eCurrentCompositeKeyHashCode xor (eCurrentCompositeKeyHashCode ushr 32)).toInt()
            val compositionLocals = p1.currentCompositionLocalMap
            val column2 = ComposedModifierKt.materializeModifier(
                p1,
                SizeKt.fillMaxSize(Modifier),
            )
            val constructor = ComposeUiNode.Constructor
            if (p1.applier == null) ComposablesKt.invalidApplier()
            p1.startReusableNode()
            // A new node is created on first composition; recomposition reuses the existing one.
            if (p1.inserting) p1.createNode(constructor)
            else p1.useNode()
            val lambda = Updater.constructor_impl(p1)
            val c = ComposeNodeHelper.setMeasurePolicyAndLocals(ComposeUiNode, lambda, column, lambda, compositionLocals)
            // The key hash is written only on insert or when it differs, avoiding redundant node
            // updates.
            if (lambda.inserting || lambda.rememberedValue() != keyHash) {
                ComposeNodeHelper.setCompositeKeyHash(
                    c,
                    keyHash,
                    lambda,
                    keyHash,
                )
            }
            Updater.set_impl_2(lambda, column2, ComposeUiNode.SetModifier)
            val composer2 = ColumnScopeInstance
            HeaderSection(isReady, p1, 0)
            val alignment = SizeKt.fillMaxSize(Modifier)
            // weight(1f) makes the scrolling column take the height left by header and actions, so
            // the actions stay at the bottom.
            val paddingModifier = PaddingKt.padding(
                composer2.run { alignment.weight(1.0f) },
                horizontal = Dp.constructor_impl(16),
            )
            // Scrolling starts at the top.
            val verticalScrollState = ScrollKt.rememberScrollState(0, p1, 0, 1)
            val verticalScrollPadding =
                ScrollKt.verticalScroll(paddingModifier, verticalScrollState)
            val columnVerticalCenter = ColumnKt.columnMeasurePolicy(
                Arrangement.spacedBy_0680j_4(Dp.constructor_impl(4)),
                Alignment.Start,
                p1,
                6,
            )
            val eCurrentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0)
            val keyHash2 = (eCurrentCompositeKeyHashCode2 xor (eCurrentCompositeKeyHashCode2 ushr 32)).toInt()
            val columnCompositionLocals = p1.currentCompositionLocalMap
            val columnModifier = ComposedModifierKt.materializeModifier(p1, verticalScrollPadding)
            val constructorRef = ComposeUiNode.Constructor
            if (p1.applier == null) ComposablesKt.invalidApplier()
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructorRef)
            } else {
                p1.useNode()
            }
            val composerRef = Updater.constructor_impl(p1)
            val update2 = ComposeNodeHelper.setMeasurePolicyAndLocals(ComposeUiNode, composerRef, columnVerticalCenter, composerRef, columnCompositionLocals)
            if (composerRef.inserting || composerRef.rememberedValue() != keyHash2) {
                ComposeNodeHelper.setCompositeKeyHash(
                    update2,
                    keyHash2,
                    composerRef,
                    keyHash2,
                )
            }
            Updater.set_impl_2(composerRef, columnModifier, ComposeUiNode.SetModifier)
            PaymentDetailsSection(
                null,
                items,
                title,
                subtitle,
                note,
                isReady,
                p1,
                0,
            )
            // Closes the scrolling column; the timer and actions are siblings outside the scroll
            // area.
            p1.endNode()
            // Timer and actions are shown only while the bid is not ready.
            if (!isReady) {
                // Each branch has its own group key, so toggling isReady replaces the content
                // instead of reusing slots. The empty else group keeps start and end calls
                // balanced.
                p1.startReplaceGroup(1235544525)
                TimerSection(
                    bidState.value,
                    p1,
                    0,
                )
                ActionsSection(
                    null,
                    onPrimaryClick,
                    onSecondaryClick,
                    p1,
                    0,
                )
            } else {
                p1.startReplaceGroup(1231683351)
            }
            p1.endReplaceGroup()
            // Closes the outer column opened first.
            p1.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
