/*
 * Wraps one asset id in a one-element list.
 */
package lists

object AssetIds {
    /** The asset ids a wallet shows, as Wallet.foundAssets stores them. */
    @JvmStatic
    fun of(id: Long): List<Long> = listOf(id)
}
