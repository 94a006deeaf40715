/*
 * Immutable snapshot pairing a wallet and asset with its crypto balance, its fiat balance and that
 * balance's fiat.
 */
package wallet.transfers

import app.database.adapters.Asset
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import app.database.wallet.Wallet

data class StateHolder(
    val wallet: Wallet,
    val asset: Asset,
    val cryptoBalance: Double,
    val fiatBalance: Double,
    val fiat: Fiat
)
