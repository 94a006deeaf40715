/*
 * Signs a message with a fixed key and splits the 65 returned bytes into web3j signature data. It
 * then recovers the signer's public key and checks that its address equals the key pair's own
 * address.
 */
package app.data

import app.keyderivation.KeyUtils
import encoding.AddressUtils
import org.bouncycastle.jcajce.provider.digest.Keccak
import org.junit.Assert.assertEquals
import org.junit.Test
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.math.BigInteger

class EthereumSignerTest {

    @Test
    fun signatureRecoversToTheSignersAddress() {
        val privateKey = "0x4646464646464646464646464646464646464646464646464646464646464646"
        val message = "0xab5801a7d398351b8be11c439e05c5b3259aec9b"
        val signature = Numeric.hexStringToByteArray(EthereumSigner().sign(message, privateKey))
        assertEquals(65, signature.size)
        // The layout taken here is r in bytes 0 to 31, s in 32 to 63 and v in byte 64.
        val data = Sign.SignatureData(signature[64], signature.copyOfRange(0, 32), signature.copyOfRange(32, 64))
        // The hash is Keccak-256 of the raw message bytes with no prefix, so recovery matches only
        // if sign hashes the same way.
        val signer = Sign.signedMessageHashToKey(Keccak.Digest256().digest(message.toByteArray()), data)
        val keyPair = KeyUtils.toKeyData(BigInteger(privateKey.substring(2), 16))
        assertEquals(AddressUtils.toAddress(keyPair), "0x" + Keys.getAddress(signer))
    }
}
