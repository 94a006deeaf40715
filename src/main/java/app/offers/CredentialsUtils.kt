package app.offers

import com.google.crypto.tink.shaded.protobuf.h1_2
import com.ixnefen.sputnik.utils.Credentials
import crypto.SigningKeys
import encoding.HexCodec
import keys.KeyFormatter
import mnemonic.MnemonicValidator
import app.database.wallet.Wallet

object CredentialsUtils {

    val addressRegex = Regex("(0x)?[a-fA-F0-9]{40}")

    val privateKeyRegex = Regex("(0x)?[a-fA-F0-9]{64}")

    /**
     * Both regexes must match the whole text, with only a lowercase 0x prefix. Surrounding
     * whitespace makes both fail, and the text then falls through to the mnemonic check.
     */
    fun detectCredentials(text: String): Credentials? {
        val address = text.isAddress()
        if (address) return Credentials.Address
        val privateKey = privateKeyRegex.matches(text)
        if (privateKey) return Credentials.PrivateKey
        return try {
            // Any exception from validation means the text is not a mnemonic. The text is
            // lowercased before it is checked.
            MnemonicValidator.validate(text.lowercase())
            Credentials.Mnemonic
        } catch (e: Exception) {
            null
        }
    }

    // Chooses the text shown for a wallet by its stored type code.
    fun describeWallet(wallet: Wallet): String {
        // Type codes other than 0, 1 and 2 give an empty string.
        return when (wallet.type) {
            2 -> {
                val secret = wallet.secret
                KeyFormatter.format(wallet.address, 6, secret)
            }
            0 -> wallet.mnemonic
            1 -> h1_2.J(SigningKeys.fromPrivateKey(HexCodec.decode(wallet.secret)).publicKey).b
            else -> ""
        }
    }

    fun String.isAddress(): Boolean {
        return addressRegex.matches(this)
    }
}
