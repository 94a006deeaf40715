/*
 * Encodes one path step as a BIP32 child index.
 */
package derivation

/** One step of a derivation path; [index] is the BIP32 child number, with 0x80000000 set on a hardened step. */
class PathNode(number: Int, val hardened: Boolean) {
    /**
     * Example: hardened 44 is 44 or 0x80000000, which as an Int is -2147483604.
     */
    val index: Int = if (hardened) number or HARDENED_BIT else number

    companion object {
        const val HARDENED_BIT = 0x80000000.toInt()
    }
}
