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
        viewModel.removeWallet(context)
        fragment.analytics().logEvent(null, "wallet_remove")
        // Navigating to this same destination rebuilds the wallet screen; removeWallet returns
        // before its background removal finishes.
        fragment.navController.navigate(ActionOnlyNavDirections(R.id.action_walletFragment_self))
    }
}
