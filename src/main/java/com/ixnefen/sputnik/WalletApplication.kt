/*
 * Application class that Hilt injects; at startup it stores itself in AppContextHolder, requests
 * the Firebase messaging token, initializes the wallet SDK through ads and calls
 * logIdPreferenceCount on the auth repository.
 */
package com.ixnefen.sputnik

import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.HiltAndroidApp
import app.data.AuthRepository
import app.inject.AppContextHolder
import app.startup2.WalletSdkInitializer
import javax.inject.Inject

@HiltAndroidApp
class WalletApplication : Hilt_WalletApplication() {

    @Inject
    lateinit var ads: WalletSdkInitializer

    @Inject
    lateinit var commonRepository: AuthRepository

    override fun onCreate() {
        // Hilt injects ads and commonRepository during super.onCreate(), so this call has to come
        // before either field is used below.
        super.onCreate()
        AppContextHolder.appContext = this

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
        }

        ads.initialize(this)

        commonRepository.logIdPreferenceCount()

    }
}
