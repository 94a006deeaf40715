package app.transfer

import app.crypto.keys.ECKeyPair
import codec.KeyDecoder
import java.math.BigInteger
import org.web3j.crypto.Sign

/** Key parsing and ECDSA signing on secp256k1. */
object RepositoryResult {

    /** The private key written as hex, with or without 0x. */
    @JvmStatic
    fun parsePrivateKey(privateKey: String): BigInteger = KeyDecoder.decode(privateKey)

    /** Signs the 32-byte [hash] with a canonical (low s) signature; recoveryId is 0 or 1. */
    @JvmStatic
    fun signMessage(keyPair: ECKeyPair, hash: ByteArray): SignedMessage {
        val data = Sign.signMessage(hash, org.web3j.crypto.ECKeyPair(keyPair.privateKey, keyPair.publicKey), false)
        return SignedMessage(BigInteger(1, data.r), BigInteger(1, data.s), data.v[0] - 27)
    }

    class SignedMessage(val signatureR: BigInteger, val signatureS: BigInteger, val recoveryId: Int)
}
