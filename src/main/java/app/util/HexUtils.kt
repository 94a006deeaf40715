/*
 * Shared Gson JSON encoding, plus helpers for hex prefixes and decimal scaling.
 */
package app.util

import com.google.gson.Gson
import java.math.BigDecimal
import java.math.BigInteger

object HexUtils {

    val gson: Gson by lazy { Gson() }

    fun BigDecimal.scaleToInteger(decimals: Int): BigInteger {
        // Digits beyond the scaled precision are dropped; for example, 1.2345 scaled by 2 gives
        // 123.
        return (this * BigDecimal.TEN.pow(decimals)).toBigInteger()
    }

    fun Any.toJson(): String = gson.toJson(this)

    @JvmStatic
    fun toJson2(value: Any): String = value.toJson()

    fun addHexPrefix(hex: String) = if (hex.startsWith("0x")) hex else "0x$hex"

    fun stripHexPrefix(hex: String) = hex.removePrefix("0x")
}
