/*
 * Renders a money transfer form with Compose: a recipient field with scan and clear buttons, an
 * amount field next to an asset dropdown, error lines, balance and fee lines, and a send button.
 * The form's values come in through the constructor as State and MutableState holders. The
 * composable reads their current values and writes back only through the handlers it builds.
 * Editing the amount sends the recipient, amount and asset name to the view model. The content
 * must be invoked from composition with a PaddingValues argument.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.transfer.TransferError
import com.ixnefen.sputnik.transfer.TransferInfo
import com.ixnefen.sputnik.transfer.launchRequest
import java.math.BigDecimal
import app.database.adapters.Asset
import app.database.adapters.CoinConstants
import app.offers.WalletFormatter
import ic.ContentFunction3

/**
 * Holds the shared state and callbacks for one transfer form. recipientText and amountText are
 * read here and also captured by the edit and send handlers. pickLauncher must accept a permission
 * string, because it is launched with the camera permission.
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
    val assetList: State<List<String>>,
    val transferError: State<TransferError?>,
    val balance: State<BigDecimal>,
    val fee: State<Double?>,
    val sendEnabled: State<Boolean>
) : ContentFunction3 {

    /**
     * The opt-in covers ExposedDropdownMenuBox, and the suppression covers the unchecked launcher
     * cast in the scan button.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(p1: Any?): Any {
        // The argument must be PaddingValues, or this cast throws ClassCastException.
        val paddingValues = p1 as PaddingValues
        val companion = Modifier.Companion
        // The outer and 8dp paddings come before verticalScroll, so the padded frame stays fixed
        // while the column content scrolls inside it.
        val modifier = companion
            .fillMaxSize()
            .padding(paddingValues)
            .padding(8.dp)
            .verticalScroll(rememberScrollState())

        // Outer column: disclaimer, recipient field, amount row, balance/fee lines and the send button
        Column(modifier, Arrangement.Top, Alignment.Start) {
            // Kept as a local so the colour and typography lookups below stay short.
            val theme = MaterialTheme

            // --- DISCLAIMER ---
            Text(
                stringResource(R.string.transfer_disclaimer), companion.padding(bottom = 8.dp),
                color = theme.colorScheme.primary, style = theme.typography.bodyMedium
            )

            // --- RECIPIENT FIELD ---
            val recipientColors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = theme.colorScheme.primary,
                unfocusedTextColor = theme.colorScheme.primary,
                focusedBorderColor = theme.colorScheme.primary,
                unfocusedBorderColor = theme.colorScheme.secondary
            )
            // The focus callback is rebuilt only when recipientText or viewModel changes;
            val onRecipientFocus = remember(recipientText, viewModel) { ScanResultHandler(viewModel, recipientText, 2) }
            // KeyboardActionHandler takes a mode value: 1 here for the Next action, and 0 below
            // for Done.
            val onNext = remember(focusManager) { KeyboardActionHandler(focusManager, 1) }
            // ScanResultHandler serves as both the focus callback (mode 2) and the text-change
            // callback (mode 1). Because the clear button passes "" through this same handler,
            // clearing follows the same path as typing.
            val onRecipientChange = remember(recipientText, viewModel) { ScanResultHandler(viewModel, recipientText, 1) }
            // The recipient field's error border and the message below both read recipientInvalid,
            // so they always appear together.
            OutlinedTextField(
                recipientText.value, onRecipientChange,
                companion.fillMaxWidth().onFocusChanged(onRecipientFocus),
                label = { ComposeLambdas.recipientLabel(currentComposer, 0) },
                // Scans with the camera permission, else asks for it first.
                leadingIcon = {
                    IconButton(onClick = {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED
                        ) launchRequest(context, scanLauncher)
                        else (pickLauncher as ManagedActivityResultLauncher<String, Boolean>).launch(Manifest.permission.CAMERA)
                    }) { ComposeLambdas.scanIcon(currentComposer, 0) }
                },
                trailingIcon = {
                    IconButton(onClick = { onRecipientChange("") }) { ComposeLambdas.clearIcon(currentComposer, 0) }
                },
                isError = recipientInvalid.value,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = onNext),
                singleLine = true,
                colors = recipientColors
            )

            // The wrong-recipient message is added only while the recipient is flagged invalid. It
            // takes no space otherwise.
            if (recipientInvalid.value) {
                Text(
                    stringResource(R.string.transfer_wrong_recipient_input), companion.fillMaxWidth(),
                    color = theme.colorScheme.error, style = theme.typography.bodySmall
                )
            }

            // --- AMOUNT ROW: amount field and asset picker ---
            // The amount field and the asset picker sit 8dp apart and are centred vertically.
            Row(companion.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                // The Done action on the amount keyboard uses mode 0 of the same handler class.
                val onDone = remember(focusManager) { KeyboardActionHandler(focusManager, 0) }
                // The lambda captures the State holders rather than their values, so each
                // keystroke reads the current recipient and asset. The remember keys only matter
                // if a holder object itself is replaced. For example, typing "1.5" with asset "X"
                // selected stores "1.5" and calls updateTransfer(recipient, "1.5", "X").
                val onAmountChange: (String) -> Unit = remember(amountText, viewModel, recipientText, selectedAsset) {
                    { text ->
                        amountText.value = text
                        // With no asset selected, the asset name is sent as an empty string.
                        viewModel.updateTransfer(recipientText.value, text, selectedAsset.value?.name ?: "")
                    }
                }
                // weight(1f) gives the amount field all the row width left after the dropdown and
                // the 8dp gap. It reuses the recipient field's colours.
                OutlinedTextField(
                    amountText.value, onAmountChange, companion.weight(1.0f),
                    label = { ComposeLambdas.amountLabel(currentComposer, 0) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = onDone),
                    singleLine = true,
                    colors = recipientColors
                )

                // The menu shows asset names: the selected one on its button, all of them as items.
                val selectedName = remember(selectedAsset) { derivedStateOf { selectedAsset.value?.name ?: "" } }
                // Writes the box's requested open state back into assetMenuExpanded, so the menu
                // opens and closes only through that shared holder.
                val onExpandedChange: (Boolean) -> Unit = remember { { assetMenuExpanded.value = it } }
                // fillMaxHeight makes the dropdown box match the row's height, which the amount
                // field sets.
                ExposedDropdownMenuBox(assetMenuExpanded.value, onExpandedChange, companion.fillMaxHeight()) {
                    // A new ComposeContentLambda is built on each recomposition and run with the
                    // dropdown scope as receiver. It gets the menu state, the selected name, the
                    // list and the form values.
                    ComposeContentLambda(assetMenuExpanded, selectedName, assetList, viewModel, recipientText, amountText, focusManager)
                        .invoke(this)
                }
            }

            // Any non-null transferError shows the not-enough-funds text, whatever the error's
            // kind.
            if (transferError.value != null) {
                // Full width keeps the error text under both the amount field and the picker.
                Text(
                    stringResource(R.string.transfer_not_enough_funds), companion.fillMaxWidth(),
                    color = theme.colorScheme.error, style = theme.typography.bodySmall
                )
            }

            // --- BALANCE ---
            TransferInfo.InfoLine(
                stringResource(
                    R.string.transfer_asset_balance,
                    WalletFormatter.formatAmount(balance.value) + " " + (selectedAsset.value?.symbol() ?: "")
                )
            )

            // --- FEE: shown only once it is known ---
            fee.value?.let { feeVal ->
                TransferInfo.InfoLine(
                    stringResource(R.string.transfer_blockchain_fee, WalletFormatter.formatFee(feeVal, CoinConstants.FEE_UNIT))
                )
            }

            // Pushes the send button to the bottom
            Spacer(companion.weight(1.0f))

            // --- SEND BUTTON ---
            // The send handler reads all five of these values, so a change to any of them
            // rebuilds it.
            val onSend = remember(viewModel, recipientText, amountText, selectedAsset, focusManager) {
                // The send handler also gets focusManager and reads the holders when it is
                // clicked, not when it is built.
                SendClickHandler(viewModel, focusManager, recipientText, amountText, selectedAsset)
            }
            // sendEnabled alone decides whether the button can be pressed. imePadding keeps the
            // button above the on-screen keyboard.
            Button(onSend, companion.fillMaxWidth().imePadding(), sendEnabled.value) {
                // The button content is drawn by a helper that receives the button's RowScope.
                ComposeLambdas.sendButtonContent(this, currentComposer, 0)
            }
        }
        // Unit is returned because the overridden invoke is declared to return Any.
        return Unit
    }
}
