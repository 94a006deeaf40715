/*
 * Checks what happens when a new push token arrives: the test starts the messaging service under
 * Robolectric, gives the device a fixed ANDROID_ID, and delivers the token from a background
 * thread. It then expects the token under pushToken in the auth repository's preferences, and a
 * successful login for that device id at the running backend.
 */
package com.ixnefen.sputnik.messaging

import android.provider.Settings
import app.data.LoginSuccess
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

// Needs the servers of stubs/start-servers.sh.
@RunWith(RobolectricTestRunner::class)
class WalletFirebaseMessagingServiceTest {
    @Test
    fun newTokenIsStoredAndRegistersThisDevice() {
        val service = Robolectric.setupService(WalletFirebaseMessagingService::class.java)
        Settings.Secure.putString(service.contentResolver, Settings.Secure.ANDROID_ID, "device-push")
        val repository = service.authRepository

        // Firebase calls onNewToken off the main thread.
        thread { service.onNewToken("token-1") }.join()

        assertEquals("token-1", repository.appPrefs.getString("pushToken", null))
        // Login succeeds only if delivering the token also registered the device under the
        // ANDROID_ID set above.
        assertEquals(LoginSuccess, repository.login("device-push", null, null, null))
    }
}
