/*
 * Signs a message for Ethereum and returns r, s and v as one 0x-prefixed hex string. It hashes the
 * message bytes with Keccak-256 and signs that digest with the parsed private key.
 */
package app.data

import app.crypto.HexPadding
import app.keyderivation.KeyUtils
import app.transfer.RepositoryResult
import app.util.HexUtils
import org.bouncycastle.jcajce.provider.digest.Keccak

class EthereumSigner : Signer {

    override fun sign(message: String, privateKey: String): String {
        val keyPair = KeyUtils.toKeyData(RepositoryResult.parsePrivateKey(privateKey))
        val sign = RepositoryResult.signMessage(
            keyPair,
            Keccak.Digest256().digest(message.toByteArray())
        )

        // r and s are each left-padded to 64 hex characters; v is 27 or 28, two hex characters.
        val r = HexPadding.toPaddedHex(64, sign.signatureR)
        val s = HexPadding.toPaddedHex(64, sign.signatureS)
        val v = sign.recoveryId + 27

        // For example, a recoveryId of 1 gives v = 28, written as "1c", so the result is 132
        // characters long.
        return HexUtils.addHexPrefix(r + s + v.toString(16))
    }
}
