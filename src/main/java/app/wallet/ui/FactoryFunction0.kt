package app.wallet.ui

import androidx.lifecycle.MutableLiveData

class FactoryFunction0(
    val index: Int,
) : Function0<Any?> {
    /**
     * Indices not listed below return Unit.
     */
    override fun invoke(): Any? =
        when (index) {
            7 -> MutableLiveData(Pair(false, 0))
            // The secp256k1 curve parameters, created once by BouncyCastle's curve table.
            8 -> org.bouncycastle.crypto.ec.CustomNamedCurves.getByName("secp256k1")
            // Reads the property and discards it; the result is always Unit.
            1 -> {
                SharedComposables.contentTwo
                Unit
            }
            0 -> {
                WalletComposables.contentOne
                Unit
            }
            else -> Unit
        }
}
