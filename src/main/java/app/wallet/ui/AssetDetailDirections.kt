/*
 * NavDirections for the wallet-to-transfers action. arguments builds a fresh Bundle on each read,
 * and its key must match the destination's argument name.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixnefen.simplecryptowallet.R

/** Opens an asset's detail (transfers) screen; its "walletId" argument carries the asset id. */
data class AssetDetailDirections(
    val walletId: Long,
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply { putLong("walletId", walletId) }

    override val actionId: Int
        get() = R.id.action_walletFragment_to_transfersFragment
}
