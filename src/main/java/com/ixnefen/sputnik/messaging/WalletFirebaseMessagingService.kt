/*
 * Receives new push tokens, saves each one to the app preferences and re-registers the device by
 * its ANDROID_ID.
 */
package com.ixnefen.sputnik.messaging

import android.provider.Settings
import androidx.core.content.edit
import app.data.AuthRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Keeps the backend's registration of this device on the current push token. */
@AndroidEntryPoint
class WalletFirebaseMessagingService : Hilt_WalletFirebaseMessagingService() {

    @Inject
    lateinit var authRepository: AuthRepository

    // Called off the main thread, so the backend is called in place.
    override fun onNewToken(token: String) {
        // The token is saved first, so a failing register still leaves the new token stored.
        authRepository.appPrefs.edit { putString("pushToken", token) }
        try {
            authRepository.register(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        } catch (e: Exception) {
            // A failed call is printed, not thrown, so the service keeps running.
            e.printStackTrace()
        }
    }
}
