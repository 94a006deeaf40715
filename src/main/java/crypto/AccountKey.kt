package crypto

import app.database.wallet.Wallet
import derivation.KeyPathUtils

/**
 * The private key (hex) of a wallet that holds one: a private-key wallet's own input, a mnemonic wallet's key at its
 * index. An address-only wallet has none.
 */
fun accountKey(account: Wallet): String = when (account.type) {
    2 -> KeyPathUtils.deriveKeyPair(account.walletIndex, account.secret).privateKey.toString(16)
    1 -> account.secret
    else -> throw IllegalStateException("A read-only wallet has no key")
}
