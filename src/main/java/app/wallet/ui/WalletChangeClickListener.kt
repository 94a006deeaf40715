/*
 * Handles a tap on one wallet in a bottom sheet: it logs the event, switches the view model to
 * that wallet's id, closes the sheet and navigates the wallet fragment with its self action.
 */
package app.wallet.ui

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.wallet.WalletFragment
import app.database.wallet.Wallet

class WalletChangeClickListener(
    val fragment: WalletFragment,
    val wallet: Wallet,
    val dialog: BottomSheetDialog,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.analytics.logEvent(null, "wallet_change")
        // requireContext throws if the fragment is no longer attached when the tap arrives.
        fragment.viewModel.changeWallet(fragment.requireContext(), wallet.id)
        dialog.dismiss()
        fragment.navController.navigate(ActionOnlyNavDirections(R.id.action_walletFragment_self))
    }
}
