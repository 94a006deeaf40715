package app.creation

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AuthRepository
import app.data.WalletRepository
import app.database.adapters.CoinConstants
import app.database.wallet.Wallet
import app.wallet.ui.FactoryFunction0
import com.ixnefen.sputnik.utils.Credentials
import common.WalletSync
import derivation.KeyPathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mnemonic.MnemonicGenerator

class CreationViewModel(
    private val commonRepository: AuthRepository,
    private val walletRepository: WalletRepository
) : ViewModel() {

    private val mutableState = MutableLiveData<Any?>()
    /**
     * state is the same mutable object as mutableState, so callers can post values to it.
     */
    val state: MutableLiveData<Any?> = mutableState

    /**
     * The lazy value is read right away at construction, so status is created with the view model
     * and never deferred.
     */
    private val statusLazy = lazy(FactoryFunction0(7))
    @Suppress("UNCHECKED_CAST")
    val status: MutableLiveData<CreateWalletStatus> = statusLazy.value as MutableLiveData<CreateWalletStatus>

    /**
     * Puts the words into state: those of [mnemonic], a stored wallet's, which are only shown; or
     * of a new mnemonic when it is empty, whose wallet (address 0) is stored, made the default and
     * registered with the backend; then posts (true, the number of wallets).
     */
    fun createWallet(mnemonic: String, context: Context) {
        // Once per view model: a view made again, as on a return from the back stack, adds none.
        if (state.value != null) return
        val phrase = mnemonic.ifEmpty { MnemonicGenerator.generate() }
        state.value = phrase
        if (mnemonic.isNotEmpty()) return
        val contentResolver = context.applicationContext.contentResolver
        viewModelScope.launch(Dispatchers.IO) {
            val number = walletRepository.getWallets().size + 1
            val wallet = Wallet(number.toString(), Credentials.Mnemonic.ordinal, phrase, KeyPathUtils.derivePath(0, 6, phrase), 0)
            val asset = walletRepository.getAssetBySymbol(CoinConstants.PRIMARY.symbol()) ?: CoinConstants.PRIMARY
            wallet.setAssetId(listOf(asset.id))
            walletRepository.setDefaultWallet(wallet)
            val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            WalletSync.updateWallets(commonRepository, deviceId, walletRepository.getWalletAddresses(), 6)
            status.postValue(Pair(true, number))
        }
    }
}
