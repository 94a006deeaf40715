/*
 * Checks login outcomes against the running stub servers. The cases are a device not yet
 * registered, the same device after it registers, a second device, a stored user id the backend
 * does not know, and a backend made to go down for two seconds.
 */
package app.data

import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.WalletApplication
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Needs the servers of stubs/start-servers.sh.
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private val context: WalletApplication = ApplicationProvider.getApplicationContext()
    private val repository = context.commonRepository
    private val userPrefs = repository.widgetPrefs

    @Test
    fun registeredDeviceLogsInAndAnUnknownUserIsRegisteredAgain() {
        // Expects device-1 to be unregistered, so this result depends on the stub servers' state
        // when the test starts.
        assertEquals(NotRegistered, repository.login("device-1", null, null, null))

        assertEquals(true, repository.register("device-1"))
        assertEquals(LoginSuccess, repository.login("device-1", "Ann", "ann@example.org, +10000000000", null))
        assertEquals(LoginRejected, repository.login("device-2", null, null, null))

        // Writes an unknown userId into the prefs the repository exposes, then expects login for
        // device-1 to succeed anyway.
        userPrefs.edit { putString("userId", "forgotten-by-the-backend") }
        assertEquals(LoginSuccess, repository.login("device-1", null, null, null))
    }

    @Test
    fun backendThatIsDownGivesLoginFailed() {
        userPrefs.edit { putString("userId", "someone") }
        val backend = context.getString(R.string.backend_url)
        val client = OkHttpClient()
        // The admin call asks the backend to stay down for two seconds; the 500 ms sleep gives
        // that time to take effect.
        client.newCall(Request.Builder().url(backend + "admin/down?seconds=2").post("".toRequestBody()).build()).execute().close()
        Thread.sleep(500)

        assertEquals(LoginFailed, repository.login("device-1", null, null, null))

        // wait for the backend to come back for the other tests
        repeat(50) {
            try {
                client.newCall(Request.Builder().url(backend + "login").post("{}".toRequestBody()).build()).execute().close()
                return
            } catch (e: IOException) {
                Thread.sleep(200)
            }
        }
    }
}
