/*
 * Turns hex into a BigInteger. Passing signum 1 keeps a leading high bit from reading as negative.
 */
package codec

import app.keyderivation.KeyUtils.Companion.hexToBytes
import java.math.BigInteger

object KeyDecoder {
    /** A hex private key, with or without 0x, as an unsigned number. */
    @JvmStatic
    fun decode(hex: String): BigInteger = BigInteger(1, hex.hexToBytes())
}
