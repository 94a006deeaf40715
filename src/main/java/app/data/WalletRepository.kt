/*
 * Reads and writes wallets and assets in the local database and keeps a cache of each wallet's
 * asset balances. Every database access goes through performBlocking with a query object, so each
 * call blocks its caller, even inside suspend functions. Balances come from fetchBalance, which
 * asks the explorer API first and then the node API. Whichever parser yields a value hands it to
 * updateBalance, which stores the balance and a timestamp in the wallet's maps, keyed by asset
 * address. getCachedBalance serves from those maps while an entry is at most a minute old and
 * fetches otherwise.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.room.util.performBlocking
import app.database.adapters.Asset
import app.database.adapters.AssetDaoQuery
import app.database.adapters.CoinConstants
import app.database.adapters.WalletDatabaseAdapters
import app.database.wallet.Wallet
import app.database.wallet.WalletDao
import app.database.wallet.WalletDaoQuery
import app.network.ApiClient
import app.util.HexUtils
import com.ixnefen.cryptowallet.network.model.node.BaseResponse
import com.ixnefen.cryptowallet.network.model.node.EthereumBalanceRequest
import com.ixnefen.cryptowallet.network.model.node.TokenBalanceRequest
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.simplecryptowallet.R
import java.io.IOException
import java.math.BigDecimal
import retrofit2.Response

class WalletRepository(
    val walletDao: WalletDao,
    val assetDao: WalletDatabaseAdapters,
    val sharedPreferences: SharedPreferences
) {

    fun getDefaultWallet(): Wallet? {
        // -1 is passed to the query when no default has been saved.
        val defaultWalletId = sharedPreferences.getLong("defaultWallet", -1)
        return performBlocking(
            walletDao.database,
            true,
            false,
            WalletDaoQuery(walletDao, defaultWalletId, 3)
        ) as Wallet?
    }

    suspend fun setDefaultWallet(wallet: Wallet) {
        // The id returned by this query, not wallet.id, is what gets saved as the default.
        val id = performBlocking(
            walletDao.database,
            false,
            true,
            WalletDaoQuery(walletDao, wallet, 2)
        ) as Long
        sharedPreferences.edit { putLong("defaultWallet", id) }
    }

    fun getWallets(): List<Wallet> =
        performBlocking(
            walletDao.database,
            true,
            false,
            WalletDaoQuery(walletDao, null, 5)
        ) as List<Wallet>

    /**
     * Saves the wallet's choice of assets.
     */
    fun updateWalletAssets(wallet: Wallet) {
        performBlocking(walletDao.database, false, true, WalletDaoQuery(walletDao, wallet, 0))
    }

    /**
     * Fetches the balance of each asset the wallet at the address shows, which also refreshes the cache.
     */
    fun updateAssetBalances(context: Context, address: String) {
        // Returns without fetching anything when no wallet matches the address.
        val wallet = performBlocking(
            walletDao.database,
            true,
            false,
            WalletDaoQuery(walletDao, address, 4)
        ) as Wallet? ?: return
        // Asset ids with no stored asset are skipped. Each fetchBalance call reloads the wallet,
        // so balances saved for earlier assets are still present in the copy the next update
        // writes.
        wallet.assetIds.mapNotNull { getAssetById(it) }.forEach {
            fetchBalance(it.decimals, address, it.address)
        }
    }

    fun getWalletAddresses(): ArrayList<String> {
        // Keeps only wallets whose credentialType is 1 or 2.
        return getWallets()
            .filter { it.credentialType == 2 || it.credentialType == 1 }
            .map { it.address }
            .toCollection(ArrayList())
    }

    fun getAssets(): List<Asset> =
        performBlocking(
            assetDao.database,
            true,
            false,
            AssetDaoQuery(assetDao, null, 3)
        ) as List<Asset>

    fun getAssetBySymbol(symbol: String): Asset? =
        performBlocking(assetDao.database, true, false, AssetDaoQuery(assetDao, symbol, 0)) as Asset?

    fun getAssetByAddress(address: String): Asset? =
        performBlocking(assetDao.database, true, false, AssetDaoQuery(assetDao, address, 1)) as Asset?

    fun getAssetById(id: Long): Asset? =
        performBlocking(
            assetDao.database,
            true,
            false,
            AssetDaoQuery(assetDao, id, 2)
        ) as Asset?

    fun getFiatCurrency(context: Context): Fiat =
        try {
            // A missing setting falls back to the USD name. A stored name that is not a Fiat
            // constant makes valueOf throw, and the catch also returns USD.
            Fiat.valueOf(
                PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .getString(
                        context.getString(R.string.settings_key_currency),
                        Fiat.USD.name
                    ) ?: Fiat.USD.name
            )
        } catch (e: IllegalArgumentException) {
            Fiat.USD
        }

    // asks the explorer API first and falls back to the node API
    fun fetchBalance(
        decimals: Int,
        walletAddress: String,
        assetAddress: String
    ): BigDecimal? {
        // If no wallet matches walletAddress, null is returned before any network call. Only
        // IOException is caught here, and it becomes null.
        return try {
            (performBlocking(
                walletDao.database,
                true,
                false,
                WalletDaoQuery(walletDao, walletAddress, 4)
            ) as Wallet?)?.let { wallet ->
                if (assetAddress == CoinConstants.ETHEREUM.address) {
                    // parseBalanceResponse returns null on an HTTP error or when the message is
                    // not "OK". Only in that case is the node API asked.
                    parseBalanceResponse(
                        ApiClient.etherscanApi.getBalance(
                            "1",
                            "account",
                            "balance",
                            walletAddress,
                            "latest",
                            ApiClient.etherscanApiKey
                        ).execute(),
                        decimals,
                        wallet,
                        assetAddress
                    ) ?: parseHexBalanceResponse(
                        ApiClient.ethereumApi.getBalance(
                            EthereumBalanceRequest(walletAddress)
                        ).execute(),
                        decimals,
                        wallet,
                        assetAddress
                    )

                } else {
                    parseBalanceResponse(
                        ApiClient.etherscanApi.getTokenBalance(
                            "1",
                            "account",
                            "tokenbalance",
                            assetAddress,
                            walletAddress,
                            "latest",
                            ApiClient.etherscanApiKey
                        ).execute(),
                        decimals,
                        wallet,
                        assetAddress

                    ) ?: parseHexBalanceResponse(
                        ApiClient.ethereumApi.getTokenBalance(
                            TokenBalanceRequest(walletAddress, assetAddress)
                        ).execute(),
                        decimals,
                        wallet,
                        assetAddress
                    )
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The lookup by assetAddress yields the stored asset. Its address is the key into balances and
     * balanceTimestamps, the same key updateBalance writes.
     */
    suspend fun getCachedBalance(
        walletAddress: String,
        assetAddress: String,
        decimals: Int
    ): BigDecimal? {
        (performBlocking(
            walletDao.database,
            true,
            false,
            WalletDaoQuery(walletDao, walletAddress, 4)
        ) as Wallet?)?.let { wallet ->
            (performBlocking(
                assetDao.database,
                true,
                false,
                AssetDaoQuery(assetDao, assetAddress, 1)
            ) as Asset?)?.let { asset ->
                wallet.balances[asset.address]?.let { balance ->
                    wallet.balanceTimestamps[asset.address]?.let { timestamp ->
                        // a cached balance is used while it is at most a minute old
                        if (System.currentTimeMillis() - timestamp
                            <= DateUtils.MINUTE_IN_MILLIS
                        ) {
                            balance.toString()
                            return balance
                        }
                    }
                }
                // Reached when no balance or timestamp is stored for the asset, or when the entry
                // is too old. For example, an entry saved at 10,000 ms and read at 70,001 ms is
                // 60,001 ms old, so it is fetched again.
                return fetchBalance(
                    decimals = decimals,
                    walletAddress = walletAddress,
                    assetAddress = assetAddress
                )
            }
        }
        // Reached only when the wallet or the asset is not found.
        return null
    }

    fun parseHexBalanceResponse(
        response: Response<BaseResponse>,
        decimals: Int,
        wallet: Wallet,
        address: String
    ): BigDecimal? {
        // An HTTP error or a missing body gives null, and an empty result after removing 0x gives
        // zero. Otherwise the hex digits are read in base 16 and divided by 10^decimals; for
        // example, 0x3e8 with decimals 3 is 1000 / 1000 = 1. Dividing by a power of ten always
        // terminates, so divide needs no rounding mode.
        return response.takeIf { it.isSuccessful }
            ?.body()
            ?.let {
                HexUtils.stripHexPrefix(it.result)
                    .takeIf { it.isNotEmpty() }
                    ?.let { result ->
                        result.toBigInteger(16)
                            .toBigDecimal().divide(
                                BigDecimal.TEN.pow(decimals)
                            )
                    } ?: BigDecimal.ZERO
            }?.apply {
                // Both parsers write through updateBalance, so a fetched value is cached even when
                // the caller ignores the returned balance.
                updateBalance(
                    wallet = wallet,
                    address = address,
                    balance = this@apply
                )
            }
    }

    fun parseBalanceResponse(
        response: Response<BaseResponse>,
        decimals: Int,
        wallet: Wallet,
        address: String
    ): BigDecimal? {
        // Here result is a decimal string. For example, "1500000" with decimals 6 gives 1.5, which
        // is cached before it is returned.
        return response.takeIf {
            it.isSuccessful
        }?.body()?.takeIf { body ->
            body.message == "OK"
        }?.let { body ->
            body.result.toBigInteger().toBigDecimal().divide(
                BigDecimal.TEN.pow(decimals)
            )
        }?.apply {
            updateBalance(
                wallet = wallet,
                address = address,
                balance = this@apply
            )
        }
    }

    fun updateBalance(
        wallet: Wallet,
        address: String,
        balance: BigDecimal
    ) {
        // If no asset has this address, nothing is stored.
        val asset = performBlocking(
            assetDao.database,
            true,
            false,
            AssetDaoQuery(assetDao, address, 1)
        ) as Asset? ?: return
        balance.toString()
        // Both maps are rebuilt from copies, so the wallet passed in keeps its old values. The
        // balance and its timestamp go under the same asset key.
        val updated = wallet.copy(
            balances = wallet.balances
                .toMutableMap()
                .apply {
                    put(asset.address, balance)
                },
            balanceTimestamps = wallet.balanceTimestamps
                .toMutableMap()
                .apply {
                    put(asset.address, System.currentTimeMillis())
                }
        ).apply {
            // Carries the original wallet's id over to the copy before the copy is written.
            id = wallet.id
        }
        performBlocking(walletDao.database, false, true, WalletDaoQuery(walletDao, updated, 0))
        performBlocking(
            walletDao.database,
            true,
            false,
            WalletDaoQuery(walletDao, updated.id, 3)
        ) as Wallet?
    }
}
