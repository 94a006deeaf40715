/*
 * Handles taps on the wallet bottom sheet's options, with the option fixed by kind at
 * construction: 0 opens wallet creation, 1 asks the user to confirm removal, and any other kind
 * opens importing. Each branch dismisses the sheet before it navigates or shows the next dialog,
 * so the sheet does not stay open behind it.
 */
package app.wallet.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.wallet.WalletFragment
import com.ixnefen.sputnik.wallet.WalletRemoveDialogListener

class WalletDialogClickListener(
    val dialog: BottomSheetDialog,
    val fragment: WalletFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                fragment.navController.navigate(WalletToCreationDirections(""))
            }
            1 -> {
                dialog.dismiss()
                // The message depends on walletType: type 2 gets the mnemonic removal text and any
                // other type the regular text; requireContext throws if the fragment has been
                // detached.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.wallet_removal_title)
                    .setMessage(
                        if (fragment.walletType == 2) R.string.wallet_removal_mnemonic_text else R.string.wallet_removal_regular_text,
                    ).setPositiveButton(
                        R.string.wallet_removal_remove,
                        WalletRemoveDialogListener(fragment),
                    ).setNegativeButton(
                        R.string.wallet_removal_cancel,
                        DismissListener(1),
                    ).show()
            }
            else -> {
                dialog.dismiss()
                fragment.navController.navigate(WalletToImportingDirections(""))
            }
        }
    }
}
