/*
 * Groups an icon resource id, account number and payment system name into one value.
 */
package unnamed

data class PaymentSystemInfo(
    val iconResId: Int,
    val accountNumber: String,
    val paymentSystemName: String,
)
