/*
 * Turns credentials and keys into stored string forms: normalize lowercases any input, and
 * toAddress puts 0x before web3j's hex address of the public key.
 */
package encoding

import app.crypto.keys.ECKeyPair
import org.web3j.crypto.Keys

object AddressUtils {

    /** A credential as it is stored: lowercase, the form it was validated in. */
    @JvmStatic
    fun normalize(input: String): String = input.lowercase()

    /** The Ethereum address of [keyPair]: 0x and the last 20 bytes of the Keccak-256 of the public key, lowercase. */
    @JvmStatic
    fun toAddress(keyPair: ECKeyPair): String = "0x" + Keys.getAddress(keyPair.publicKey)
}
