/*
 * Starts HostActivity through the real DI graph and records each navigation destination until the
 * expected one appears. With no stored wallet, the app has to reach the creation screen and
 * register the device once its started push-token service has run. With a default wallet stored
 * beforehand, it has to reach the wallet screen and seed the ETH and USDT assets. Each wait polls
 * for up to 10 s while running main-looper work.
 */
package com.ixnefen.sputnik.host

import android.app.Service
import android.os.Looper
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.data.AuthRepository
import app.data.LoginSuccess
import app.data.WalletRepository
import app.database.wallet.Wallet
import app.di.ApplicationComponent
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.WalletApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app started as its launcher starts it: WalletApplication, then HostActivity through the DI graph. */
@RunWith(RobolectricTestRunner::class)
class HostActivityTest {
    /**
     * A getter, so the component is fetched from the application at each use.
     */
    private val component
        get() = ApplicationProvider.getApplicationContext<WalletApplication>().generatedComponent() as ApplicationComponent

    /** The destinations shown, in order, until [destination] shows. */
    private fun startAndWaitFor(destination: Int): List<Int> {
        // The host has no device id of its own; a device always has one.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<WalletApplication>().contentResolver, Settings.Secure.ANDROID_ID, "device-host")
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navController =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val shown = mutableListOf<Int>()
        // NavController reports the current destination to a newly added listener right away, so
        // the start destination is recorded too.
        navController.addOnDestinationChangedListener { _, shownDestination, _ -> shown += shownDestination.id }
        val end = System.currentTimeMillis() + 10_000
        // If the destination never shows within 10 s, the list is returned as it is and the
        // caller's assertion fails.
        while (destination !in shown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return shown
    }

    @Test
    fun withoutWalletGoesToCreationAndRegistersThisDevice() {
        assertTrue(R.id.creationFragment in startAndWaitFor(R.id.creationFragment))
        // Android's part: the service that the app started (the push token's) runs.
        generateSequence { shadowOf(ApplicationProvider.getApplicationContext<WalletApplication>()).nextStartedService }.forEach {
            // Runs each service the app started until none is left; the first test asserts on a
            // user id that is only checked after these services have run.
            Robolectric.buildService(Class.forName(it.component!!.className).asSubclass(Service::class.java), it).create().startCommand(0, 1)
        }
        val authRepository = component.authRepositoryProvider.get() as AuthRepository
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until a user id has been stored.
        while (authRepository.getUserId() == null && System.currentTimeMillis() < end) Thread.sleep(20)
        // Logging in with the same device id must now succeed.
        assertEquals(LoginSuccess, authRepository.login("device-host", null, null, null))
    }

    @Test
    fun withWalletGoesToWalletAndSeedsAssets() {
        val walletRepository = component.walletRepositoryProvider.get() as WalletRepository
        runBlocking(Dispatchers.IO) {
            // Stored before the activity starts, so the host finds a wallet when it chooses its
            // first screen.
            walletRepository.setDefaultWallet(Wallet("1", 0, "0x5aaeb6053f3e94c9b9a09f33669435e7ef1beaed", "0x5aaeb6053f3e94c9b9a09f33669435e7ef1beaed", 0))
        }
        // The last destination is checked, so screens shown earlier on the way do not matter.
        assertEquals(R.id.walletFragment, startAndWaitFor(R.id.walletFragment).last())
        val symbols = runBlocking(Dispatchers.IO) {
            val end = System.currentTimeMillis() + 10_000
            // Seeding happens in the background after start, so this polls for up to 10 s until
            // assets appear.
            while (walletRepository.getAssets().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
            walletRepository.getAssets().map { it.symbol() }
        }
        assertTrue(symbols.containsAll(listOf("ETH", "USDT")))
    }
}
