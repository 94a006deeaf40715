/*
 * One list row: a transfer, its amount in asset units, its value in currency, and its direction.
 */
package wallet.transfers

import com.ixnefen.cryptowallet.network.model.node.Transfer
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat

data class TransferHolder(
    val transfer: Transfer,
    val amount: Double,
    val price: Double,
    val currency: Fiat,
    val isOutgoing: Boolean
)
