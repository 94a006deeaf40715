/*
 * Classifies entered text as an address, a private key or a mnemonic, and turns a stored wallet
 * back into text by its type code. The checks run in that order and the first match wins. Both
 * regexes must match the whole string, with an optional 0x prefix, so 40 hex digits count as an
 * address and 64 as a private key.
 */
package app.offers

import codec.KeyDecoder
import com.ixnefen.sputnik.utils.Credentials
import derivation.KeyPathUtils
import encoding.AddressUtils
import keys.KeyPairFactory
import mnemonic.MnemonicValidator
import app.database.wallet.Wallet

object CredentialsUtils {

    val addressRegex = Regex("(0x)?[a-fA-F0-9]{40}")

    val privateKeyRegex = Regex("(0x)?[a-fA-F0-9]{64}")

    /**
     * Returns null when no check matches, including when the mnemonic validator throws any
     * exception; the text is lowercased before validation.
     */
    fun detectCredentials(text: String): Credentials? {
        val address = text.isAddress()
        if (address) return Credentials.Address
        val privateKey = privateKeyRegex.matches(text)
        if (privateKey) return Credentials.PrivateKey
        return try {
            MnemonicValidator.validate(text.lowercase())
            Credentials.Mnemonic
        } catch (e: Exception) {
            null
        }
    }

    // Chooses the text shown for a wallet by its stored type code.
    fun describeWallet(wallet: Wallet): String {
        return when (wallet.type) {
            // Type 2 derives a path from the wallet index, the number 6 and the stored secret.
            2 -> {
                val secret = wallet.secret
                KeyPathUtils.derivePath(wallet.walletIndex, 6, secret)
            }
            0 -> wallet.mnemonic
            // Type 1 decodes the stored secret into a key pair and shows the address built from
            // its key data; unknown type codes give an empty string.
            1 -> AddressUtils.toAddress(KeyPairFactory.create(KeyDecoder.decode(wallet.secret)).keyData)
            else -> ""
        }
    }

    fun String.isAddress(): Boolean {
        return addressRegex.matches(this)
    }
}

/** The address of [this] wallet, as [CredentialsUtils.describeWallet] gives it. */
fun Wallet.describeWallet() = CredentialsUtils.describeWallet(this)
