/*
 * Holds the wallet screen's state: the default wallet's asset items with formatted crypto and fiat
 * values, and a summary of name, type, total fiat balance and update time. updateAssets,
 * changeWallet and removeWallet run on viewModelScope, and each ends in updateAssetsInternal. That
 * method reads the default wallet, prices each asset through the ticker repository and publishes
 * the result. The summary goes out through walletState, exposed as eventFlow, and through
 * walletLiveData. Asset items go out through assetItems, exposed read-only as uiState.
 */
package com.ixnefen.sputnik.wallet

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnefen.cryptowallet.network.model.offers.common.Fiat
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.repositories.TickerRepositoryImpl
import app.wallet.ui.WalletScreenInfo
import app.wallet.ui.WalletEvents
import app.data.WalletRepository
import app.offers.WalletFormatter
import app.database.wallet.Wallet
import app.wallet.ui2.AssetItem
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class WalletViewModel(
    private val walletRepository: WalletRepository,
    private val tickerRepository: TickerRepositoryImpl
) : ViewModel(), WalletEvents {
    val assetItems = MutableStateFlow<Set<AssetItem>>(setOf())

    private val assetItemsState: StateFlow<Set<AssetItem>> = assetItems

    /**
     * Until the first refresh, the summary is a placeholder with empty strings and no address.
     */
    private val walletState: MutableStateFlow<WalletScreenInfo> = MutableStateFlow(
        WalletScreenInfo(
        "", false, "", "", ""
    )
    )

    private val walletStateFlow: Flow<WalletScreenInfo>  = walletState

    private var job: Job? = null

    val walletLiveData = MutableLiveData<WalletScreenInfo>()
    val mnemonicLiveData = MutableLiveData<String>()

    /**
     * The type label comes from indexing the wallet_types array with wallet.type, so wallet.type
     * must be a valid index into it. hasAddress is true only for type 0. postValue is used because
     * every caller reaches this from the IO dispatcher.
     */
    private fun updateWalletState(context: Context, wallet: Wallet, balance: Double, fiat: Fiat) {
        val name = walletName(context, wallet)
        val hasAddress = wallet.type == 0
        val type = context.resources.getStringArray(R.array.wallet_types)[wallet.type]
        val balanceState = WalletFormatter.formatFiatWithSymbol(balance, fiat)
        val date = context.getString(R.string.wallet_update_time, WalletFormatter.formatDate(Date()))

        walletState.value = WalletScreenInfo(name, hasAddress, type, balanceState, date)
        walletLiveData.postValue(walletState.value)
    }

    private suspend fun updateAssetsInternal(onlyActive: Boolean, context: Context) {
        // Without a default wallet, nothing is published and the previous state stays.
        val wallet = walletRepository.getDefaultWallet() ?: return
        val fiat = walletRepository.getFiatCurrency(context)
        // The wallet screen lists the assets chosen for the wallet; otherwise every known asset.
        val assets = if (onlyActive) wallet.assetIds.mapNotNull { walletRepository.getAssetById(it) } else walletRepository.getAssets()
        // A missing cached balance counts as zero and a missing price as 0.0. For example, 0.5 of
        // an asset priced 2000 plus 10 of an unpriced asset gives 1000 + 0 = 1000.
        var total = 0.0
        val items = assets.map { asset ->
            val balance = walletRepository.getCachedBalance(wallet.address, asset.address, asset.decimals) ?: BigDecimal.ZERO
            val fiatValue = balance.toDouble() * (tickerRepository.getFiatPrice(asset.address, asset.symbol, fiat.name) ?: 0.0)
            total += fiatValue
            AssetItem(asset.symbol, asset.name, WalletFormatter.formatCryptoValue(balance.toDouble(), asset),
                WalletFormatter.formatFiatWithSymbol(fiatValue, fiat), asset.id)
        }
        updateWalletState(context, wallet, total, fiat)
        assetItems.value = items.toSet()
    }

    private suspend fun changeWalletInternal(walletId: Long, context: Context) {
        // The default wallet's id is stored at once, on the main thread, so the wallet screen
        // rebuilt right after this call already reads the new wallet.
        walletRepository.sharedPreferences.edit().putLong("defaultWallet", walletId).apply()
        withContext(Dispatchers.IO) { updateAssetsInternal(true, context) }
    }

    private suspend fun removeWalletInternal(context: Context) {
        val wallet = walletRepository.getDefaultWallet() ?: return
        // The wallet is deleted before the next default is chosen, so getWallets cannot return it.
        // If no wallet is left, the stored default id is not changed.
        walletRepository.walletDao.delete(wallet)
        // The first wallet left becomes the default one.
        walletRepository.getWallets().firstOrNull()?.let {
            walletRepository.sharedPreferences.edit().putLong("defaultWallet", it.id).apply()
        }
        updateAssetsInternal(true, context)
    }

    fun requestForMnemonic() {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is posted when there is no default wallet.
            walletRepository.getDefaultWallet()?.let { mnemonicLiveData.postValue(it.mnemonic) }
        }
    }

    override fun uiState(): StateFlow<Set<AssetItem>> {
        return assetItemsState
    }

    override fun eventFlow(): Flow<WalletScreenInfo> {
        return walletStateFlow
    }

    fun updateAssets(context: Context, onlyActive: Boolean) {
        // Cancelling the running refresh keeps an older, slower one from overwriting the newer
        // result.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            updateAssetsInternal(onlyActive, context)
        }
    }

    fun changeWallet(context: Context, walletId: Long) {
        job?.cancel()
        // The list is cleared at once so the previous wallet's assets are not shown while the new
        // wallet loads.
        assetItems.value = setOf()
        viewModelScope.launch {
            changeWalletInternal(walletId, context)
        }
    }

    fun removeWallet(context: Context, onRemoved: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            removeWalletInternal(context)
            // The callback is switched to the main thread so it can navigate.
            withContext(Dispatchers.Main) { onRemoved() }
        }
    }

    companion object {
        /**
         * A wallet's name: an alias made only of digits is wrapped in the naming resource, so a bare
         * number is not shown as the name.
         */
        fun walletName(context: Context, wallet: Wallet): String = if (TextUtils.isDigitsOnly(wallet.alias)) {
            context.getString(R.string.wallet_naming_alias, wallet.alias)
        } else {
            wallet.alias
        }
    }
}
