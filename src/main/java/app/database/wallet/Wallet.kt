/*
 * ColumnInfo names the columns for the renamed properties, and WalletDaoQuery.readWallet reads
 * those column names back, so a rename must change both. type and mnemonic are aliases of
 * credentialType and secret. id sits outside the constructor, so equals and copy ignore it.
 */
package app.database.wallet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * A wallet row of the Wallet table (schema v9). type is the Credentials ordinal (0 address,
 * 1 private key, 2 mnemonic) and input the credentials as entered. The getters keep the short JVM
 * names that the insert/update adapters call.
 */
@Entity
data class Wallet(
    @get:JvmName("c") val alias: String,
    @ColumnInfo(name = "type") @get:JvmName("i") val credentialType: Int,
    @ColumnInfo(name = "input") @get:JvmName("e") val secret: String,
    @get:JvmName("b") val address: String,
    @get:JvmName("k") val walletIndex: Int,
    @ColumnInfo(name = "foundAssets") @get:JvmName("d") var assetIds: List<Long> = listOf(),
    @get:JvmName("g") val lastBalances: Map<String, Double> = mapOf(),
    @ColumnInfo(name = "lastPreciseBalances") @get:JvmName("h") val balances: Map<String, BigDecimal> = mapOf(),
    @ColumnInfo(name = "updateTimestamp") @get:JvmName("j") val balanceTimestamps: Map<String, Long> = mapOf()
) {
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id: Long = 0

    val type: Int get() = credentialType

    val mnemonic: String get() = secret

    /**
     * assetIds is the only mutable column. Setting it changes only this object; WalletDao.update
     * must then be called to write the change.
     */
    fun setAssetId(ids: List<Long>) {
        assetIds = ids
    }
}
