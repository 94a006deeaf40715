package app.transfer

import androidx.lifecycle.MutableLiveData
import app.ui.TransferViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Implements TransferViewModel with in-memory LiveData and SharedFlow holders; only checkFields
 * computes anything, and the other callbacks leave every holder unchanged.
 */
class TransferViewModelStub : TransferViewModel {
    private val recipientShort = MutableLiveData<Boolean>(false)
    /**
     * Created without an initial value, so this and feeResult hold null until something posts to
     * them.
     */
    private val checkResult = MutableLiveData<Boolean>()
    private val feeResult = MutableLiveData<String>()
    private val feeLiveData = MutableLiveData<String>()
    private val submitting = MutableLiveData<Boolean>(false)
    private val fieldsValid = MutableLiveData<Boolean>(false)
    private val amount = MutableLiveData<String>("0.00")
    /**
     * With replay of 1, each new collector of these flows first receives the most recently emitted
     * value, if any.
     */
    private val updates = MutableSharedFlow<Unit>(replay = 1)
    private val transferState = MutableSharedFlow<Unit>(replay = 1)
    private val eventFlow = MutableSharedFlow<Unit>(replay = 1)
    private val errors = MutableSharedFlow<String>(replay = 1)

    override fun getAmount(): MutableLiveData<String> = amount

    override fun getFeeResult(): MutableLiveData<String> = feeResult

    override fun getUpdates() = updates

    override fun getTransferState() = transferState

    override fun getEventFlow() = eventFlow

    override fun getErrors() = errors

    override fun getCheckResult(): MutableLiveData<Boolean> = checkResult

    override fun getFieldsValid() = fieldsValid

    override fun getFeeLiveData(): MutableLiveData<String> = feeLiveData

    override fun getSubmitting(): MutableLiveData<Boolean> = submitting

    override fun checkFields(recipient: String, amountText: String, assetName: String) {
        println("TransferViewModelStub: checkFields called with recipient=$recipient, amount=$amountText, asset=$assetName")
        // Set true for recipients shorter than 10 characters, the same threshold fieldsValid
        // requires below.
        recipientShort.postValue(recipient.length < 10)
        val amountValue = try {
            // Commas become dots so "1,5" parses as 1.5, while "1,000" parses as 1.000; text
            // BigDecimal rejects throws NumberFormatException and yields null.
            BigDecimal(amountText.replace(",", "."))
        } catch (_: NumberFormatException) {
            null
        }
        // Example: "0,00" parses to 0.00, which is not above zero, so this posts false; postValue
        // delivers on the main thread later, so an immediate read may still see the old value.
        fieldsValid.postValue(amountValue != null && amountValue > BigDecimal.ZERO && recipient.length >= 10)
    }

    override fun onRecipientChanged(recipient: String) {
        // stub implementation
    }

    override fun validateAddress(address: String) {
        // no-op for stub
    }

    override fun validateName(name: String) {
        // no-op for stub
    }

    override fun validateRecipient(recipient: String) {
        // no-op for stub
    }

    override fun onSuggestionSelected(name: String) {}

    override fun updateTransfer(recipient: String, amount: String, assetName: String) {}

    override fun onScanResult(value: String) {}

    override fun onTextChanged(text: String) {}

    override fun onInputFinished(text: String) {}

    override fun send(recipient: String, amount: String, assetName: String) {}

    /**
     * Only logs, leaving feeResult and feeLiveData unchanged.
     */
    override fun calculateFee(recipient: String, amount: String, assetName: String) {
        println("TransferViewModelStub: calculateFee called with recipient=$recipient, amount=$amount, asset=$assetName")
    }
}
