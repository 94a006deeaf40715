/*
 * Maps a fixed index to one value each time it is invoked, so one class can serve as several
 * zero-argument factories; the index is set at construction.
 */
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
    override fun invoke(): Any? =
        when (index) {
            7 -> MutableLiveData(Pair(false, 0))
            3 -> ReceiveValue
            5 -> TransferValue
            2 -> SettingsValue
            // The secp256k1 curve parameters, created once by BouncyCastle's curve table.
            8 -> org.bouncycastle.crypto.ec.CustomNamedCurves.getByName("secp256k1")
            6 -> ImportValue
            4 -> AssetListValue
            // Indices 1 and 0 read a composable property but return Unit instead of that property,
            // as does any index not listed.
            1 -> {
                SharedComposables.addAssetIcon
                Unit
            }
            0 -> {
                WalletComposables.sendIcon
                Unit
            }
            else -> Unit
        }
}
