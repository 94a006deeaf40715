/*
 * Bundles an EC key pair with a chain code, depth, parent fingerprint and sequence number. It
 * overrides equality and hashing so that the chain code byte array is compared by its contents.
 */
package app.crypto.keys

import java.util.Arrays

/**
 * Holds a key pair and the data used for deterministic key derivation
 */
data class ExtendedKey(
    val keyPair: ECKeyPair,
    val chainCode: ByteArray,
    val depth: Byte,
    val parentFingerprint: Int,
    val sequence: Int
) {
    /**
     * Data-class equality would compare chainCode by reference. Arrays.equals compares its bytes
     * instead, so two instances holding equal but separate arrays are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ExtendedKey
        if (keyPair != other.keyPair) return false
        if (!Arrays.equals(chainCode, other.chainCode)) return false
        if (depth != other.depth) return false
        if (parentFingerprint != other.parentFingerprint) return false
        return sequence == other.sequence
    }

    /**
     * Matches equals: Arrays.hashCode hashes chainCode by content, so equal instances hash alike.
     * The Byte depth widens to Int in the sum.
     */
    override fun hashCode(): Int {
        var result = keyPair.hashCode()
        result = 31 * result + Arrays.hashCode(chainCode)
        result = 31 * result + depth
        result = 31 * result + parentFingerprint
        result = 31 * result + sequence
        return result
    }
}
