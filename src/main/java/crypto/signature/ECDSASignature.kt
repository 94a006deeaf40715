/*
 * Holds an ECDSA signature's r and s values as a value object. Equality and hashing depend on both
 * numbers, so signatures with the same pair match in sets and maps.
 */
package crypto.signature

import java.math.BigInteger

class ECDSASignature(val rValue: BigInteger, val sValue: BigInteger) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ECDSASignature) return false

        if (rValue != other.rValue) return false
        if (sValue != other.sValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rValue.hashCode()
        result = 31 * result + sValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "ECDSASignature(r=$rValue, s=$sValue)"
    }
}
