/*
 * The contract that the transfer screen calls. Most state getters are star-projected, so readers
 * cast their values to the types the KDoc names.
 */
package app.ui

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/**
 * What the transfer screen reads and calls. The states, as the screen reads them: [getUpdates] the
 * asset names, [getErrors] the selected asset, [getEventFlow] its balance, [getFieldsValid] the fee
 * (null until known), [getFeeLiveData] the [com.ixnefen.sputnik.transfer.TransferError] (null if
 * none), [getCheckResult] whether the recipient is wrong, [getSubmitting] whether Send is enabled,
 * [getFeeResult] the last recipient, [getTransferState] the [TransactionResult].
 */
interface TransferViewModel {
    fun getAmount(): LiveData<*>
    fun getFeeResult(): LiveData<*>
    fun getUpdates(): Flow<*>
    fun getTransferState(): Flow<*>
    fun getEventFlow(): Flow<*>
    fun getErrors(): Flow<*>
    /**
     * getCheckResult and getSubmitting are the only streams with a declared Boolean type.
     */
    fun getCheckResult(): LiveData<Boolean>
    fun getFieldsValid(): LiveData<*>
    fun getFeeLiveData(): LiveData<*>
    fun getSubmitting(): LiveData<Boolean>

    fun onSuggestionSelected(name: String)
    /**
     * updateTransfer and send take the same recipient, amount and asset-name triple as raw text;
     * SendClickHandler passes the field contents unparsed.
     */
    fun updateTransfer(recipient: String, amount: String, assetName: String)
    fun onScanResult(value: String)
    fun onTextChanged(text: String)
    fun onInputFinished(text: String)
    fun send(recipient: String, amount: String, assetName: String)

    /**
     * These six have empty default bodies, so an implementation that leaves them out silently
     * ignores those calls.
     */
    fun checkFields(recipient: String, amountText: String, assetName: String) {}
    fun onRecipientChanged(recipient: String) {}
    fun validateAddress(address: String) {}
    fun validateName(name: String) {}
    fun validateRecipient(recipient: String) {}
    fun calculateFee(recipient: String, amount: String, assetName: String) {}
}
