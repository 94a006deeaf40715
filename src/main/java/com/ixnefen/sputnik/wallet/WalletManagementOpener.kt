/*
 * Serves as a Boolean callback that opens the wallet management bottom sheet. It logs an analytics
 * event, inflates the sheet layout and creates the dialog. It then hands both to the fragment's
 * wallet management setup in a coroutine and shows the dialog.
 */
package com.ixnefen.sputnik.wallet

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixnefen.simplecryptowallet.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalletManagementOpener(
    private val fragment: WalletFragment
) : (Boolean) -> Unit {
    override fun invoke(hasAddress: Boolean) {
        fragment.analytics().logEvent(null, "wallet_management")
        val container = fragment.layoutInflater.inflate(R.layout.bottom_sheet_wallets, null) as ViewGroup
        val bottomSheetDialog = BottomSheetDialog(fragment.requireContext())
        val mainDispatcher = Dispatchers.Main
        // The coroutine runs in the fragment's view lifecycle scope, so it is cancelled if the
        // fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
            fragment.openWalletsManagement(container, bottomSheetDialog, hasAddress)
        }
        bottomSheetDialog.setContentView(container)
        bottomSheetDialog.show()
    }
}
