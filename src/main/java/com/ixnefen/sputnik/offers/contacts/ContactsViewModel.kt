/*
 * Holds the contact details entered before bidding. Name, email and phone start from values saved
 * in the app preferences, and the setters replace them. processInput checks all three and
 * publishes one flag that is true only when the email and phone match the Android patterns and the
 * name is not blank. The setters do not update that flag, so processInput must run after changes;
 * the bottom sheet does this by keying its effect on the three fields.
 */
package com.ixnefen.sputnik.offers.contacts

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts.ContactsContract
import app.data.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ContactsViewModel @Inject constructor(
    authRepository: AuthRepository
) : ViewModel(), ContactsContract {

    private val emailState = MutableStateFlow("")
    override val email: StateFlow<String> = emailState
    private val phoneState = MutableStateFlow("")
    override val phone: StateFlow<String> = phoneState
    private val nameState = MutableStateFlow("")
    override val name: StateFlow<String> = nameState
    private val canSubmitState = MutableStateFlow(false)
    override val canSubmit: StateFlow<Boolean> = canSubmitState

    /**
     * A field is copied only when its preference key is present, so a missing key keeps the empty
     * default.
     */
    init {
        authRepository.appPrefs.apply {
            val existingName = getString("userName", null)
            if (null != existingName) {
                nameState.value = existingName
            }
            val existingEmail = getString("userEmail", null)
            if (null != existingEmail) {
                emailState.value = existingEmail
            }
            val existingPhone = getString("userPhone", null)
            if (null != existingPhone) {
                phoneState.value = existingPhone
            }
        }
    }

    override fun processInput() {
        viewModelScope.launch {
            // addr is ok?
            val addr = Patterns.EMAIL_ADDRESS.matcher(emailState.value).matches()
            // phone is ok?
            val phone = Patterns.PHONE.matcher(phoneState.value).matches()
            // name is ok?
            val name = !nameState.value.isNullOrEmpty() && !nameState.value!!.isBlank()
            // check data and set the flag for ui!
            canSubmitState.value = addr && phone && name
        }
    }

    /**
     * Only stores the value; validation waits for processInput.
     */
    override fun setEmail(value: String) {
        viewModelScope.launch {
            emailState.value = value
        }
    }

    override fun setName(value: String) {
        viewModelScope.launch {
            nameState.value = value
        }
    }

    override fun setPhone(value: String) {
        viewModelScope.launch {
            phoneState.value = value
        }
    }
}
