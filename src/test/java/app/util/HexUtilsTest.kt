/*
 * Checks amount scaling to whole base units and adding or removing the hex prefix.
 */
package app.util

import app.util.HexUtils.scaleToInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal
import java.math.BigInteger

class HexUtilsTest {
    @Test
    fun amountScalesToBaseUnitsDroppingTheRest() {
        with(HexUtils) {
            // 1.23456 at 3 decimals is 1234.56, and the .56 is cut off rather than rounded.
            assertEquals(BigInteger("1234"), BigDecimal("1.23456").scaleToInteger(3))
            assertEquals(BigInteger.TEN.pow(18), BigDecimal.ONE.scaleToInteger(18))
            assertEquals("0xab", addHexPrefix("ab"))
            assertEquals("ab", stripHexPrefix("0xab"))
        }
    }
}
