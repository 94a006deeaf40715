package app.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.n0_2
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.ExposedDropdownMenu_androidKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.transfer.TransferError
import com.ixnefen.sputnik.transfer.TransferInfo
import java.math.BigDecimal
import app.database.adapters.Asset
import app.database.adapters.CoinConstants
import app.offers.WalletFormatter
import unnamed.ComposeNodeHelper

typealias ContentFunction3 = Function3<PaddingValues, Composer, Int, Unit>

/**
 * Scaffold-style content body for the transfer form, holding the shared state it reads and the
 * launchers and view model its callbacks use.
 */
class TransferScreenContent2(
    val recipientText: MutableState<String>,
    val viewModel: TransferViewModel,
    val focusManager: FocusManager,
    val amountText: MutableState<String>,
    val selectedAsset: State<Asset?>,
    val recipientInvalid: State<Boolean>,
    val context: Context,
    val scanLauncher: ManagedActivityResultLauncher<*, *>,
    val pickLauncher: ManagedActivityResultLauncher<*, *>,
    val assetMenuExpanded: MutableState<Boolean>,
    val assetList: State<List<Asset>>,
    val transferError: State<TransferError?>,
    val balance: State<BigDecimal>,
    val fee: State<Double?>,
    val sendEnabled: State<Boolean>
) : ContentFunction3 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller has not already said whether paddingValues changed (bits 0b110 clear),
        // find out here: 4 means changed, 2 means unchanged.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(paddingValues)) 4 else 2
        }
        // The body is skipped only when the padding is known unchanged (low bits give 18) and bit
        // 1 does not force a run; otherwise it composes.
        if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1584381827, changed, -1, "com.examplecorp.sputnik.transfer.TransferScreen.<anonymous> (TransferScreen.kt:196)")
            }
            val companion = Modifier.Companion
            val modifier = companion
                .fillMaxSize()
                .padding(paddingValues)
                .padding(8.dp)
                .verticalScroll(ScrollKt.rememberScrollState(0, composer, 0, 1))

            // Outer column: disclaimer, recipient field, amount row, balance/fee lines and the send button
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            // Folds the 64-bit key hash into an Int by xoring its halves, so 0x0000000100000002
            // gives 3.
            val columnKeyHash = (columnKeyHashCode xor (columnKeyHashCode ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val columnConstructor = ComposeUiNode.Constructor
            // A layout node needs an applier; without one composition cannot continue, so this
            // fails early.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // On first insertion a new column node is created; on recomposition the existing node
            // is reused so its state is kept.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            val setColumnKeyHash = ComposeNodeHelper.setPolicyAndLocals(ComposeUiNode.Companion, columnUpdater, columnMeasurePolicy, columnUpdater, localMap)
            // The key hash is written only for a new node or when it differs from the stored one,
            // so unchanged recompositions skip the write.
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(setColumnKeyHash, columnKeyHash, columnUpdater, columnKeyHash)
            }
            Updater.set_impl_2(columnUpdater, materialized, ComposeUiNode.SetModifier)

            val columnScope = ColumnScopeInstance

            // --- DISCLAIMER ---
            val disclaimer = StringResources_androidKt.stringResource(R.string.transfer_disclaimer, composer, 6)
            val theme = MaterialTheme
            val themeFlags = MaterialTheme.`$stable`
            val bodyMedium = theme.getTypography(composer, themeFlags).bodyMedium
            val primary = theme.getColorScheme(composer, themeFlags).getPrimary_0d7_KjU()
            TextKt.Text__4IGK_g(
                disclaimer, companion.padding(bottom = 8.dp), primary, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, bodyMedium, composer, 48, 0, 65528
            )

            // --- RECIPIENT FIELD ---
            val recipientTextValue = recipientText.value
            val recipientColors = OutlinedTextFieldDefaults.colors_0hiis_0(
                theme.getColorScheme(composer, themeFlags).getPrimary_0d7_KjU(),
                theme.getColorScheme(composer, themeFlags).getPrimary_0d7_KjU(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null,
                theme.getColorScheme(composer, themeFlags).getPrimary_0d7_KjU(),
                theme.getColorScheme(composer, themeFlags).getSecondary_0d7_KjU(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0, 0, 0,
                0, 3072, 2147477500, 4095
            )
            val recipientWidth = companion.fillMaxWidth()
            val recipientFocusChanged = composer.changed(recipientText) or composer.changedInstance(viewModel)
            var onRecipientFocus = composer.rememberedValue()
            // The focus callback is rebuilt only when recipientText or viewModel changes;
            // Composer.Empty marks the first composition, where nothing is stored yet.
            if (recipientFocusChanged || onRecipientFocus == Composer.Empty) {
                onRecipientFocus = RecipientFieldCallback(viewModel, recipientText, 2)
                composer.updateRememberedValue(onRecipientFocus)
            }
            // The remembered slot is untyped, so the callback is cast back to the focus-listener
            // type.
            val recipientModifier = recipientWidth.onFocusChanged(onRecipientFocus as (FocusState) -> Unit)
            val recipientError = recipientInvalid.value
            val recipientOptions = KeyboardOptions(imeAction = ImeAction.Next)
            val focusManagerChanged = composer.changedInstance(focusManager)
            var onNext = composer.rememberedValue()
            // The Next action handler depends only on focusManager, so it is rebuilt just when
            // that instance changes.
            if (focusManagerChanged || onNext == Composer.Empty) {
                onNext = KeyboardActionHandler(focusManager, 1)
                composer.updateRememberedValue(onNext)
            }
            val recipientActions = KeyboardActions(onNext = onNext as KeyboardActionScope.() -> Unit)
            val recipientValueChanged = composer.changed(recipientText) or composer.changedInstance(viewModel)
            var onRecipientChange = composer.rememberedValue()
            if (recipientValueChanged || onRecipientChange == Composer.Empty) {
                onRecipientChange = RecipientFieldCallback(viewModel, recipientText, 1)
                composer.updateRememberedValue(onRecipientChange)
            }
            OutlinedTextFieldKt.OutlinedTextField(
                recipientTextValue, onRecipientChange as (String) -> Unit, recipientModifier, false, false, null,
                ComposeLambdas.recipientLabel, null,
                ComposableLambdaKt.rememberComposableLambda(
                    -535675829, true,
                    androidx.compose.foundation.lazy.staggeredgrid.b_2(context, scanLauncher, pickLauncher, 3),
                    composer, 54
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    -51038998, true,
                    androidx.compose.foundation.text.input.internal.selection.i(2, recipientText, viewModel),
                    composer, 54
                ),
                null, null, null, recipientError, null, recipientOptions, recipientActions, true, 0, 0, null, null,
                recipientColors, composer, 907542528, 12779520, 0, 3955896
            )

            // Each branch opens its own replace group with its own key so that the error text and
            // the empty branch never share slot positions; the single endReplaceGroup below closes
            // whichever group was opened.
            if (recipientInvalid.value) {
                composer.startReplaceGroup(-944156112)
                val wrongRecipient = StringResources_androidKt.stringResource(R.string.transfer_wrong_recipient_input, composer, 6)
                val errorColor = theme.getColorScheme(composer, themeFlags).getError_0d7_KjU()
                val bodySmall = theme.getTypography(composer, themeFlags).bodySmall
                TextKt.Text__4IGK_g(
                    wrongRecipient, companion.fillMaxWidth(), errorColor, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, bodySmall, composer, 48, 0, 65528
                )
            } else {
                composer.startReplaceGroup(-956027345)
            }
            composer.endReplaceGroup()

            // --- AMOUNT ROW: amount field and asset picker ---
            val rowModifier = companion.fillMaxWidth()
            // The amount field and the asset picker sit 8dp apart and are centred vertically.
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.CenterVertically, composer, 54)
            val rowKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            val rowKeyHash = (rowKeyHashCode xor (rowKeyHashCode ushr 32)).toInt()
            val localMap2 = composer.currentCompositionLocalMap
            val materialized2 = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val rowConstructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater.constructor_impl(composer)
            val setRowKeyHash = ComposeNodeHelper.setPolicyAndLocals(ComposeUiNode.Companion, rowUpdater, rowMeasurePolicy, rowUpdater, localMap2)
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(setRowKeyHash, rowKeyHash, rowUpdater, rowKeyHash)
            }
            Updater.set_impl_2(rowUpdater, materialized2, ComposeUiNode.SetModifier)

            val rowScope = RowScopeInstance

            val amountTextValue = amountText.value
            val amountColors = OutlinedTextFieldDefaults.colors_0hiis_0(
                theme.getColorScheme(composer, themeFlags).getPrimary_0d7_KjU(),
                theme.getColorScheme(composer, themeFlags).getPrimary_0d7_KjU(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null,
                theme.getColorScheme(composer, themeFlags).getPrimary_0d7_KjU(),
                theme.getColorScheme(composer, themeFlags).getSecondary_0d7_KjU(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0, 0, 0,
                0, 3072, 2147477500, 4095
            )
            // Numeric keyboard with Done, since this is the last text field in the form.
            val amountOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
            val focusManagerChanged2 = composer.changedInstance(focusManager)
            var onDone = composer.rememberedValue()
            if (focusManagerChanged2 || onDone == Composer.Empty) {
                onDone = KeyboardActionHandler(focusManager, 0)
                composer.updateRememberedValue(onDone)
            }
            val amountActions = KeyboardActions(onDone = onDone as KeyboardActionScope.() -> Unit)
            // Weight 1 lets the amount field take all width the asset picker leaves over.
            val amountModifier = with(rowScope) { companion.weight(1.0f) }
            // The change handler also captures recipientText and selectedAsset, so a change to any
            // of the four rebuilds it; otherwise it would keep stale references.
            val amountChanged = composer.changed(amountText) or composer.changedInstance(viewModel) or
                composer.changed(recipientText) or composer.changed(selectedAsset)
            var onAmountChange = composer.rememberedValue()
            if (amountChanged || onAmountChange == Composer.Empty) {
                onAmountChange = n0_2(viewModel, amountText, recipientText, selectedAsset, 5)
                composer.updateRememberedValue(onAmountChange)
            }
            OutlinedTextFieldKt.OutlinedTextField(
                amountTextValue, onAmountChange as (String) -> Unit, amountModifier, false, false, null,
                ComposeLambdas.amountLabel, null, null, null, null, null, null, false, null, amountOptions,
                amountActions, true, 0, 0, null, null, amountColors, composer, 1572864, 12779520, 0, 3964856
            )

            val expanded = assetMenuExpanded.value
            var onExpandedChange = composer.rememberedValue()
            // Remembered with no keys: it is built once per composition slot and only captures
            // assetMenuExpanded.
            if (onExpandedChange == Composer.Empty) {
                onExpandedChange = androidx.compose.foundation.contextmenu.c(assetMenuExpanded, 12)
                composer.updateRememberedValue(onExpandedChange)
            }
            ExposedDropdownMenu_androidKt.ExposedDropdownMenuBox(
                expanded, onExpandedChange as (Boolean) -> Unit, companion.fillMaxHeight(),
                ComposableLambdaKt.rememberComposableLambda(
                    373802477, true,
                    AssetMenuContent(assetMenuExpanded, selectedAsset, assetList, viewModel, recipientText, amountText, focusManager),
                    composer, 54
                ),
                composer, 3504, 0
            )

            // Closes the row node; it must come before the error text so that the text goes into
            // the outer column and not the row.
            composer.endNode()

            // Any non-null transfer error shows the not-enough-funds text.
            if (transferError.value != null) {
                composer.startReplaceGroup(-940606891)
                val notEnoughFunds = StringResources_androidKt.stringResource(R.string.transfer_not_enough_funds, composer, 6)
                val errorColor = theme.getColorScheme(composer, themeFlags).getError_0d7_KjU()
                val bodySmall = theme.getTypography(composer, themeFlags).bodySmall
                TextKt.Text__4IGK_g(
                    notEnoughFunds, companion.fillMaxWidth(), errorColor, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, bodySmall, composer, 48, 0, 65528
                )
            } else {
                composer.startReplaceGroup(-956027345)
            }
            composer.endReplaceGroup()

            // --- BALANCE ---
            TransferInfo.InfoLine(
                StringResources_androidKt.stringResource(
                    R.string.transfer_asset_balance,
                    arrayOf(
                        androidx.compose.animation.core.i.s(
                            WalletFormatter.formatAmount(balance.value), " ", (selectedAsset.value as Asset).symbol()
                        )
                    ),
                    composer, 6
                ),
                composer, 0
            )

            // --- FEE: shown only once it is known ---
            val feeVal = fee.value
            // An empty group with its own key keeps slot positions stable while the fee is
            // unknown; the line appears once the fee arrives.
            if (feeVal == null) {
                composer.startReplaceGroup(-940049388)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-940049387)
                TransferInfo.InfoLine(
                    StringResources_androidKt.stringResource(
                        R.string.transfer_blockchain_fee,
                        arrayOf(WalletFormatter.formatFee(feeVal.toDouble(), CoinConstants.FEE_UNIT)),
                        composer, 6
                    ),
                    composer, 0
                )
                composer.endReplaceGroup()
            }

            // Pushes the send button to the bottom
            SpacerKt.Spacer(with(columnScope) { companion.weight(1.0f) }, composer, 0)

            // --- SEND BUTTON ---
            val sendChanged = composer.changedInstance(viewModel) or composer.changed(recipientText) or
                // The send handler reads all five of these values, so a change to any of them
                // rebuilds it.
                composer.changed(amountText) or composer.changed(selectedAsset) or composer.changedInstance(focusManager)
            var onSend = composer.rememberedValue()
            if (sendChanged || onSend == Composer.Empty) {
                onSend = SendClickHandler(viewModel, focusManager, recipientText, amountText, selectedAsset)
                composer.updateRememberedValue(onSend)
            }
            // imePadding keeps the button above the on-screen keyboard; whether the button is
            // enabled is left entirely to sendEnabled.
            ButtonKt.Button(
                onSend as () -> Unit,
                companion.fillMaxWidth().imePadding(),
                sendEnabled.value, null, null, null, null, null, null, ComposeLambdas.sendButtonContent,
                composer, 805306368, 504
            )

            // Closes the outer column node opened at the top; every startReusableNode needs
            // exactly one endNode, in reverse order.
            composer.endNode()
            // Tracing events are emitted only while a trace is running, matching the start call
            // above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipped, the previously emitted UI is kept unchanged.
            composer.skipToGroupEnd()
        }
    }
}
