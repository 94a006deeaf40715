package app.crypto.keys

import java.math.BigInteger

 /**
 * Elliptic Curve Key Pair. Stores an EC keys.
 *
 */
data class ECKeyPair(val privateKey: BigInteger, val publicKey: BigInteger) {

    /**
     * Data-class equality still compares both keys by value. Only the text form is customized: it
     * leaves the private key out.
     */
    override fun toString(): String =
        "ECKeyPair(privateKey=PrivateKey(key=hidden), publicKey=$publicKey)"
}
