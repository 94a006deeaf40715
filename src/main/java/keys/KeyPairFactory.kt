/*
 * Wraps a derived ECKeyPair; the constructor is private, so create, which derives the pair through
 * KeyUtils.toKeyData, is the only way to build one.
 */
package keys

import app.crypto.keys.ECKeyPair
import app.keyderivation.KeyUtils
import java.math.BigInteger

/** Holds the key pair built from a private key. */
class KeyPairFactory private constructor(val keyData: ECKeyPair) {

    companion object {
        @JvmStatic
        fun create(privateKey: BigInteger) = KeyPairFactory(KeyUtils.toKeyData(privateKey))
    }
}
