package com.ixnefen.sputnik.offers.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AuthRepository
import contract.ContactsContract
import coroutines.CoroutineDispatchers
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
    private val email: StateFlow<String> = emailState

    private val phoneState = MutableStateFlow("")
    private val phone: StateFlow<String> = phoneState

    private val nameState = MutableStateFlow("")
    private val name: StateFlow<String> = nameState

    private val canSubmitState = MutableStateFlow(false)
    private val canSubmit: StateFlow<Boolean> = canSubmitState

    /**
     * Prefills the form from appPrefs keys "userName", "userEmail" and "userPhone"; an absent key
     * leaves that field as the empty string.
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

    override fun getEmail(): StateFlow<String> = email

    override fun getPhone(): StateFlow<String> = phone

    override fun getName(): StateFlow<String> = name

    override fun getCanSubmit(): StateFlow<Boolean> = canSubmit

    /**
     * The write runs in viewModelScope, so a call made after the ViewModel is cleared never
     * updates the state.
     */
    override fun setEmail(email: String) {
        viewModelScope.launch {
            emailState.value = email
        }
    }

    override fun setPhone(phone: String) {
        viewModelScope.launch {
            phoneState.value = phone
        }
    }

    override fun setName(name: String) {
        viewModelScope.launch {
            nameState.value = name
        }
    }

    /**
     * Sets canSubmit to true from the background dispatcher without reading the entered fields.
     */
    override fun processInput() {
        viewModelScope.launch(CoroutineDispatchers.background) {
            canSubmitState.value = true
        }
    }
}
