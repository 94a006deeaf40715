/*
 * Describes the navigation from the wallet fragment to the creation fragment, carrying one
 * mnemonic string as its only argument.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixnefen.simplecryptowallet.R

class WalletToCreationDirections(
    val mnemonic: String,
) : NavDirections {
    /**
     * Builds a new Bundle on each read, with the mnemonic stored under the key "mnemonic", so
     * callers never share or alter one bundle.
     */
    override val arguments: Bundle
        get() =
            Bundle().apply {
                putString("mnemonic", mnemonic)
            }

    override val actionId: Int
        get() = R.id.action_walletFragment_to_creationFragment

    override fun toString() = "ActionWalletFragmentToCreationFragment(mnemonic=$mnemonic)"

    override fun hashCode() = mnemonic.hashCode()

    /**
     * Equality and the hash use only mnemonic, so two instances built with the same string compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletToCreationDirections) return false
        if (mnemonic != other.mnemonic) return false

        return true
    }
}
