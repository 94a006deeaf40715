package app.creation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.AuthRepository
import app.data.WalletRepository
import app.wallet.ui.FactoryFunction0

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
}
