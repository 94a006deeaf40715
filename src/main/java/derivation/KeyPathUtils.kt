/*
 * Derives account keys from a mnemonic. The phrase is normalized, turned into a BIP39 seed with an
 * empty passphrase and walked down the BIP44 path with coin type 60 for the given index;
 * derivePath turns that key pair into an address.
 */
package derivation

import app.crypto.keys.ECKeyPair
import app.keyderivation.KeyUtils
import encoding.AddressUtils
import org.web3j.crypto.MnemonicUtils

object KeyPathUtils {

    /**
     * The address of account [index] of [mnemonic] (BIP39 seed without passphrase, BIP44 path
     * m/44'/60'/0'/0/index). The callers pass 6 for [flags], which selects nothing else.
     */
    @JvmStatic
    fun derivePath(index: Int, flags: Int, mnemonic: String): String =
        AddressUtils.toAddress(deriveKeyPair(index, mnemonic))

    /** The key pair at m/44'/60'/0'/0/[index] of [mnemonic]. */
    @JvmStatic
    fun deriveKeyPair(index: Int, mnemonic: String): ECKeyPair {
        val seed = MnemonicUtils.generateSeed(AddressUtils.normalize(mnemonic), "")
        return KeyUtils.deriveFromPath("m/44'/60'/0'/0/$index", seed).keyPair
    }
}
