package app.ui

/**
 * A successful transaction result holding its id, with a compact string form.
 */
data class TransactionSuccess(val transactionId: String) : TransactionResult() {
    override fun toString(): String = "Success(transactionId=$transactionId)"
}
