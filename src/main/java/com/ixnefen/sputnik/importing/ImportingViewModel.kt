/*
 * Holds the import screen's state. checkValidity and save hand their work to action objects that
 * fill the mutable fields. The screen observes read-only views of those same objects.
 */
package com.ixnefen.sputnik.importing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AuthRepository
import app.data.WalletRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImportingViewModel(
        val walletRepository: WalletRepository,
        val authRepository: AuthRepository
) : ViewModel() {

        /** The address a mnemonic gives at the typed index. */
        val derivedPath = MutableLiveData<String>()

        /** The Credentials name of the input, or null when it is none of them. */
        val credentialsTypeName = MutableLiveData<String?>()

        val saveError = MutableLiveData<String>()

        /** (demo address, wallet type, wallet number) of a stored wallet. */
        val saveResult = MutableLiveData<Triple<Boolean, Int, Int>>()

        /**
         * Each view is the same object as its mutable field, typed as LiveData so observers cannot
         * post to it.
         */
        val inputState: LiveData<String> = derivedPath
        val validity: LiveData<String?> = credentialsTypeName
        val saveStatus: LiveData<String> = saveError
        val navigation: LiveData<Triple<Boolean, Int, Int>> = saveResult

        fun checkValidity(input: String, index: Int) {
                CheckValidityAction(input, index, this).execute()
        }

        /** Stores the wallet off the main thread; the outcome arrives in saveResult or saveError. */
        fun save(input: String, index: Int, context: Context) {
                // The IO dispatcher keeps storage work off the main thread, and the job is
                // cancelled when the view model is cleared.
                viewModelScope.launch(Dispatchers.IO) {
                        // Uses applicationContext so the running job holds no reference to the
                        // screen.
                        SaveAction(this@ImportingViewModel, input, index, context.applicationContext).execute()
                }
        }
}
