/*
 * Maps a stored wallet to its private key as hex text.
 */
package crypto

import app.crypto.HexPadding
import app.database.wallet.Wallet
import derivation.KeyPathUtils

/**
 * The private key of [account] as 64 hex digits: the stored key of a private-key wallet, the key
 * derived at its index of a mnemonic wallet; an address wallet holds none and gives "".
 */
fun accountKey(account: Wallet): String = when (account.type) {
    1 -> account.secret
    // Padding to 64 digits keeps leading zeros, so a key whose top byte is zero still gives 64
    // characters.
    2 -> HexPadding.toPaddedHex(64, KeyPathUtils.deriveKeyPair(account.walletIndex, account.secret).privateKey)
    else -> ""
}
