/*
 * Navigation arguments carrying the id of the wallet whose transfers are shown.
 */
package wallet.transfers

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransfersFragmentArgs(val walletId: Long) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransfersFragmentArgs {
            bundle.setClassLoader(TransfersFragmentArgs::class.java.classLoader)
            // A bundle without walletId yields -1 rather than failing.
            return TransfersFragmentArgs(
                if (bundle.containsKey("walletId")) bundle.getLong("walletId")
                else -1L
            )
        }
    }
}
