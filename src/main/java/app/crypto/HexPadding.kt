/*
 * Value 255 at length 4 gives "00ff"; a longer hex string is never truncated.
 */
package app.crypto

import java.math.BigInteger

object HexPadding {
    /** [value] as lowercase hex, left-padded with zeros to [length] characters. */
    @JvmStatic
    fun toPaddedHex(length: Int, value: BigInteger): String = value.toString(16).padStart(length, '0')
}
