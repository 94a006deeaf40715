/*
 * Signs through web3j using the app's own key pair type. signMessage converts the key pair, signs
 * a ready digest, and returns r, s and a recovery id of 0 or 1. signTransaction takes the
 * Keccak-256 digest of the unsigned encoding and places the resulting signature into the signed
 * encoding.
 */
package app.transfer

import app.crypto.keys.ECKeyPair
import app.crypto.keys.SignatureData
import app.keyderivation.KeyUtils.Companion.serialized
import codec.KeyDecoder
import java.math.BigInteger
import org.bouncycastle.jcajce.provider.digest.Keccak
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign

/** Key parsing and ECDSA signing on secp256k1. */
object RepositoryResult {

    /** The private key written as hex, with or without 0x. */
    @JvmStatic
    fun parsePrivateKey(privateKey: String): BigInteger = KeyDecoder.decode(privateKey)

    /** Signs the 32-byte [hash] with a canonical (low s) signature; recoveryId is 0 or 1. */
    @JvmStatic
    fun signMessage(keyPair: ECKeyPair, hash: ByteArray): SignedMessage {
        // false tells web3j not to hash again, so hash must already be the digest.
        val data = Sign.signMessage(hash, org.web3j.crypto.ECKeyPair(keyPair.privateKey, keyPair.publicKey), false)
        // BigInteger(1, ...) keeps r and s positive even when their top bit is set; web3j's v of
        // 27 or 28 becomes 0 or 1, so 28 gives 1.
        return SignedMessage(BigInteger(1, data.r), BigInteger(1, data.s), data.v[0] - 27)
    }

    /** [transaction] signed with [keyPair] (legacy, v 27 or 28), RLP-encoded as eth_sendRawTransaction takes it. */
    @JvmStatic
    fun signTransaction(transaction: RawTransaction, keyPair: ECKeyPair): ByteArray {
        val signed = signMessage(keyPair, Keccak.Digest256().digest(transaction.serialized(null)))
        val signature = SignatureData().apply {
            r = signed.signatureR
            s = signed.signatureS
            v = (signed.recoveryId + 27).toByte()
        }
        return transaction.serialized(signature)
    }

    class SignedMessage(val signatureR: BigInteger, val signatureS: BigInteger, val recoveryId: Int)
}
