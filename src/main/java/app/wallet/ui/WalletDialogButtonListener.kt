package app.wallet.ui

import android.content.DialogInterface
import com.google.crypto.tink.shaded.protobuf.h1_2
import com.ixnefen.sputnik.wallet.WalletFragment
import host.ActivityHolder

class WalletDialogButtonListener(
    val owner: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        // Kind 0 needs a WalletFragment owner; other kinds need an ActivityHolder. Any other owner
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val fragment = owner as WalletFragment
                dialog.dismiss()
                fragment.navController.navigate(h1_2.a())
            }
            else -> (owner as ActivityHolder).activity.finish()
        }
    }
}
