/*
 * Routes the wallet screen's callbacks by kind. Kind 0 sets the fragment's read-only flag, kinds 1
 * and 2 navigate with a String or Long argument, and any other kind handles a send tap. Each kind
 * expects a fixed value shape, so the kind and whatever produces the value must agree.
 */
package app.wallet.ui

import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.wallet.WalletFragment

/**
 * kind is fixed per instance, so one instance serves exactly one callback.
 */
class WalletFragmentCallback(
    val fragment: WalletFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Each kind casts value to a fixed type: Boolean, String or Long. Any other type throws
     * ClassCastException.
     */
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.isReadOnly = (value as Boolean)
            1 -> fragment.navController.navigate(WalletToCreationDirections(value as String))
            2 -> fragment.navController.navigate(AssetDetailDirections(value as Long))
            else -> {
                // True shows the read-only dialog, whose positive button goes to import; false
                // opens the transfer screen directly.
                if (value as Boolean) {
                    // requireContext throws IllegalStateException once the fragment is detached,
                    // so this branch must run while the fragment is attached.
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.wallet_read_only_title)
                        .setMessage(R.string.wallet_read_only_text)
                        .setPositiveButton(
                            R.string.wallet_read_only_import,
                            WalletDialogButtonListener(
                                fragment,
                                0,
                            ),
                        ).setNegativeButton(
                            R.string.wallet_read_only_cancel,
                            DismissListener(0),
                        ).show()
                } else {
                    // ActionOnlyNavDirections carries only the action id, so the transfer screen
                    // receives no arguments.
                    fragment.navController.navigate(ActionOnlyNavDirections(R.id.action_walletFragment_to_transferFragment))
                }
                // Logged on both branches, whether or not the transfer screen opened.
                fragment.analytics.logEvent(null, "wallet_send_tap")
            }
        }
    }
}
