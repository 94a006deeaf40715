/*
 * PRIMARY and DEFAULT refer to the same instance as ETHEREUM, so all three compare identical by
 * reference. Its id is fixed at 1, not assigned by Room.
 */
package app.database.adapters

/** The chain's own coin, as the seed list in assets/assets.json holds it (id 1). */
object CoinConstants {
    @JvmField
    val ETHEREUM = Asset("0x0000000000000000000000000000000000000000", "ETH", "Ethereum", 18).apply { id = 1 }

    /** The asset a new or imported wallet shows first. */
    @JvmField
    val PRIMARY = ETHEREUM

    @JvmField
    val DEFAULT = ETHEREUM

    /** Fees are paid in the chain's own coin. */
    const val FEE_UNIT = "ETH"
}
