package app.wallet.ui

import android.content.DialogInterface
import com.ixnefen.sputnik.wallet.WalletFragment
import android.app.Activity

class WalletDialogButtonListener(
    val owner: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        // Kind 0 needs a WalletFragment owner; other kinds need an Activity. Any other owner
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val fragment = owner as WalletFragment
                dialog.dismiss()
                fragment.navController.navigate(WalletToImportingDirections(""))
            }
            else -> (owner as Activity).finish()
        }
    }
}
