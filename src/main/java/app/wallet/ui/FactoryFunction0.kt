package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import values.AssetListValue
import values.ImportValue
import values.ReceiveValue
import values.SettingsValue
import values.TransferValue

class FactoryFunction0(
    val index: Int,
) : Function0<Any?> {
    /**
     * Indices not listed below return Unit.
     */
    override fun invoke(): Any? =
        when (index) {
            7 -> MutableLiveData(Pair(false, 0))
            3 -> ReceiveValue
            5 -> TransferValue
            2 -> SettingsValue
            8 -> {
                // Lazily creates and caches the secp256k1 curve parameters in the registry holder
                val holder = oe.c.a_4[af.e_2.a("secp256k1")] as le.c?
                val params: le.b_2? =
                    if (holder == null) {
                        null
                    } else {
                        // Check and assignment share the holder's lock, so concurrent callers
                        // compute the value once and all see it.
                        synchronized(holder) {
                            if (holder.a_4 == null) {
                                holder.a_4 = holder.a()
                            }
                            holder.a_4
                        }
                    }
                // Throws NullPointerException when the registry has no entry for the key.
                params!!
            }
            6 -> ImportValue
            4 -> AssetListValue
            // Reads the property and discards it; the result is always Unit.
            1 -> {
                SharedComposables.contentOne
                Unit
            }
            0 -> {
                WalletComposables.content
                Unit
            }
            9 -> androidx.savedstate.compose.a()
            else -> Unit
        }
}
