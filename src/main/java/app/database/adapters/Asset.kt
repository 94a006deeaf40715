/*
 * Defines the Room entity for one asset and the isToken test that TransferRepository uses. The
 * unique index allows only one row per address and symbol pair. The stored, lookupKey, coinCode,
 * contractAddress and symbol() members are further views of existing fields. isToken compares by
 * address with CoinConstants.ETHEREUM, so every other address counts as a token.
 */
package app.database.adapters

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A coin or token row of the Asset table (schema v9). The getters keep the short JVM names that
 * the insert/update adapters and the query bodies call.
 */
@Entity(indices = [Index(value = ["address", "symbol"], unique = true)])
data class Asset(
    @get:JvmName("b") val address: String,
    @get:JvmName("l") val symbol: String,
    @get:JvmName("j") val name: String,
    @get:JvmName("e") val decimals: Int,
    @get:JvmName("p") val type: String? = null,
    @get:JvmName("k") val staticGasAmount: BigInteger? = null,
    @get:JvmName("f") val deploymentBlockNumber: BigInteger? = null,
    @get:JvmName("o") val transfersStartedTimestamp: Long? = null,
    @get:JvmName("n") val transfersFinishedTimestamp: Long? = null,
    @get:JvmName("h") val digitalAssetsListPriority: BigInteger? = null,
    @get:JvmName("g") val description: String? = null,
    @get:JvmName("d") val coinMarketCapId: Int? = null,
    @get:JvmName("r") val urls: String? = null,
    @get:JvmName("q") val urlTypes: String? = null,
    @get:JvmName("c") val circulatingSupply: BigDecimal? = null,
    @get:JvmName("m") val totalSupply: BigDecimal? = null,
    @get:JvmName("i") val maxSupply: BigDecimal? = null
) {
    /**
     * Zero means not yet inserted, and autoGenerate lets Room assign the row id. Because id is
     * declared outside the constructor, the data-class equals, hashCode and copy ignore it: two
     * rows that differ only in id compare equal, and copy() resets id to 0.
     */
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id: Long = 0

    /** The row id as held in the database; the seed list carries it, so a merge keeps it. */
    var stored: Long
        get() = id
        set(value) {
            id = value
        }

    /** Prices and tickers are keyed by the asset's address. */
    val coinCode: String get() = address

    val contractAddress: String get() = address

    fun lookupKey(): Long = id

    fun symbol(): String = symbol
}

/** Every asset but the chain's own coin is a token with a contract address. */
fun isToken(asset: Asset): Boolean = asset.address != CoinConstants.ETHEREUM.address
