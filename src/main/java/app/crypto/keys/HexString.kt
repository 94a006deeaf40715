/*
 * Wraps a hex string with one leading 0x removed. Equality and hashing compare the uppercased text
 * in Locale.ROOT.
 */
package app.crypto.keys

import java.util.Locale

/** A string kept without its `0x` prefix and compared case-insensitively. */
class HexString(hex: String) {

  /**
   * removePrefix is case-sensitive and strips only one lowercase 0x, so "0X1f" keeps its uppercase
   * X.
   */
  val unprefixed = hex.removePrefix(PREFIX)

  @Transient
  val prefixed = PREFIX + unprefixed

  override fun equals(other: Any?): Boolean {
    if (other is HexString) {
      return other.unprefixed.uppercase(Locale.ROOT) == unprefixed.uppercase(Locale.ROOT)
    }
    return false
  }

  /**
   * Hashes the same uppercased form that equals compares, so "0xab" and "AB" hash equal.
   */
  override fun hashCode(): Int {
    return unprefixed.uppercase(Locale.ROOT).hashCode()
  }

  override fun toString(): String {
    return prefixed
  }

  companion object {
    private const val PREFIX = "0x"
  }
}
