/*
 * A no-argument click action for the wallet screen; both branches navigate by action id through
 * the fragment's navController.
 */
package app.wallet.ui

import androidx.navigation.ActionOnlyNavDirections
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.wallet.WalletFragment

class WalletFragmentAction(
    val fragment: WalletFragment,
    val kind: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        // Kind 0 opens the asset list; every other kind, not only 1, opens receive.
        when (kind) {
            // ActionOnlyNavDirections carries an empty argument Bundle.
            0 -> fragment.navController.navigate(ActionOnlyNavDirections(R.id.action_walletFragment_to_assetListFragment))
            else -> fragment.navController.navigate(ActionOnlyNavDirections(R.id.action_walletFragment_to_receiveFragment))
        }
    }
}
