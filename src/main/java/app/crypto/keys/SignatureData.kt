package app.crypto.keys

import java.math.BigInteger

/**
 * Holds the r, s and v components of a signature.
 */
class SignatureData {
    var r: BigInteger? = null
    var s: BigInteger? = null
    var v: Byte = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignatureData) return false
        if (r != other.r) return false
        if (s != other.s) return false
        return v == other.v
    }

    override fun hashCode(): Int {
        // An unset r or s hashes as 0, as equals accepts nulls.
        var result = r?.hashCode() ?: 0
        result = 31 * result + (s?.hashCode() ?: 0)
        return 31 * result + v
    }

    override fun toString(): String = "SignatureData(r=$r, s=$s, v=$v)"
}
