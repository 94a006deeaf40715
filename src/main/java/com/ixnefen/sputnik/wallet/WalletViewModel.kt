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
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Date

class WalletViewModel(
    private val walletRepository: WalletRepository,
    private val tickerRepository: TickerRepositoryImpl
) : ViewModel(), WalletEvents {
    val selectedIds = MutableStateFlow<Set<Long>>(setOf())

    private val selectedIdsState: StateFlow<Set<Long>> = selectedIds

    /**
     * Placeholder state until the first update supplies real wallet data.
     */
    private val walletState: MutableStateFlow<WalletScreenInfo> = MutableStateFlow(
        WalletScreenInfo(
        "", false, "", "", ""
    )
    )

    private val walletStateFlow: Flow<WalletScreenInfo>  = walletState

    private var job: Job? = null

    val walletLiveData = MutableLiveData<WalletScreenInfo>()
    val messageLiveData = MutableLiveData<String>()

    private fun updateWalletState(context: Context, wallet: Wallet, balance: Double, fiat: Fiat) {
        // An alias made only of digits is wrapped in the naming resource, so a bare number is not
        // shown as the name.
        val name = if (TextUtils.isDigitsOnly(wallet.alias)) {
            context.getString(R.string.wallet_naming_alias, wallet.alias)
        } else {
            wallet.alias
        }
        // Only wallets of type 0 have an address.
        val hasAddress = wallet.type == 0
        // wallet.type is an index into wallet_types and must be within that array's bounds.
        val type = context.resources.getStringArray(R.array.wallet_types)[wallet.type]
        val balanceState = WalletFormatter.formatFiatWithSymbol(balance, fiat)
        // The time shown is when this state was built.
        val date = context.getString(R.string.wallet_update_time, WalletFormatter.formatDate(Date()))

        walletState.value = WalletScreenInfo(name, hasAddress, type, balanceState, date)
    }

    override fun uiState(): Flow<Set<Long>> {
        return selectedIdsState
    }

    override fun eventFlow(): Flow<WalletScreenInfo> {
        return walletStateFlow
    }

    fun updateAssets(context: Context, onlyActive: Boolean) {
        // Cancels the previous update so only the latest one writes the state.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            updateAssetsInternal(onlyActive, context)
        }
    }

    fun changeWallet(context: Context, walletId: Long) {
        // Stops a running asset update. The wallet change itself is not stored in job, so a later
        // updateAssets does not cancel it.
        job?.cancel()
        selectedIds.value = setOf()
        viewModelScope.launch {
            changeWalletInternal(walletId, context)
        }
    }

    fun removeWallet(context: Context) {
        // Not tracked in job, so updateAssets and changeWallet never cancel a removal.
        viewModelScope.launch(Dispatchers.IO) {
            removeWalletInternal(context)
        }
    }
}
