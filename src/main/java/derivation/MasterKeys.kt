/*
 * Keeps the fixed key used to hash a seed into the BIP32 master node.
 */
package derivation

object MasterKeys {
    /** BIP32's HMAC-SHA512 key for the master node. */
    @JvmField
    val HMAC_KEY = "Bitcoin seed".toByteArray()
}
