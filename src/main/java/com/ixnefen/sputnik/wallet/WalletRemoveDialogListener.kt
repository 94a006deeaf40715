package com.ixnefen.sputnik.wallet

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import com.ixnefen.simplecryptowallet.R

class WalletRemoveDialogListener(
    private val fragment: WalletFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        val context = fragment.requireContext()
        // Once the removal is done, navigating to this same destination rebuilds the wallet
        // screen on the wallet that is now the default.
        viewModel.removeWallet(context) {
            fragment.navController.navigate(ActionOnlyNavDirections(R.id.action_walletFragment_self))
        }
        fragment.analytics().logEvent(null, "wallet_remove")
    }
}
