/*
 * Runs imports through ImportingViewModel with the app's own repositories and waits on its
 * LiveData. The device id is set before each test. Each import clears saveResult first, so the
 * wait sees only the new result. It checks the stored wallets' types, addresses and default wallet
 * after three imports, and that invalid input stores nothing.
 */
package com.ixnefen.sputnik.importing

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.data.AuthRepository
import app.data.WalletRepository
import app.database.adapters.CoinConstants
import app.database.wallet.Wallet
import app.di.ApplicationComponent
import com.ixnefen.sputnik.WalletApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Imports through the view model the import screen uses, with the app's own repositories. */
@RunWith(RobolectricTestRunner::class)
class ImportingViewModelTest {
    private val application = ApplicationProvider.getApplicationContext<WalletApplication>()
    private val component = application.generatedComponent() as ApplicationComponent
    private val walletRepository = component.walletRepositoryProvider.get() as WalletRepository
    /**
     * Built directly rather than through a view-model provider, with the repositories from the DI
     * graph.
     */
    private val viewModel = ImportingViewModel(walletRepository, component.authRepositoryProvider.get() as AuthRepository)

    @Before
    fun device() {
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    private fun wallets(): List<Wallet> = runBlocking(Dispatchers.IO) { walletRepository.getWallets() }

    // Runs the main looper until the background work has posted a value.
    private fun <T> awaitValue(liveData: LiveData<T>): T? {
        val end = System.currentTimeMillis() + 20_000
        while (liveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return liveData.value
    }

    private fun import(input: String, index: Int): Triple<Boolean, Int, Int>? {
        // Clearing the previous result stops awaitValue from returning the last import's value.
        viewModel.saveResult.value = null
        viewModel.save(input, index, application)
        return awaitValue(viewModel.saveResult)
    }

    @Test
    fun addressPrivateKeyAndMnemonicEachStoreAWalletOfTheirType() {
        // The second element follows the stored wallet type (0, 1 and 2 below), and the third
        // rises by one with each import.
        assertEquals(Triple(true, 0, 1), import("0xab5801a7d398351b8be11c439e05c5b3259aec9b", 0))
        assertEquals(Triple(false, 1, 2), import("0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318", 0))
        val mnemonic = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        assertEquals(Triple(false, 2, 3), import(mnemonic, 1))

        assertEquals(
            listOf(
                0 to "0xab5801a7d398351b8be11c439e05c5b3259aec9b",
                1 to "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23",
                // m/44'/60'/0'/0/1
                2 to "0x6fac4d18c912343bf86fa7049364dd4e424ab9c0",
            ),
            wallets().map { it.type to it.address },
        )
        // After the three imports, the default wallet is the mnemonic one.
        val default = runBlocking(Dispatchers.IO) { walletRepository.getDefaultWallet()!! }
        assertEquals(mnemonic, default.mnemonic)
        // The imported wallet holds only the primary asset.
        assertEquals(listOf(CoinConstants.PRIMARY.id), default.assetIds)
    }

    @Test
    fun invalidInputIsReportedAndStoresNothing() {
        // With the type set to "Address", a two-word input leaves validity null.
        viewModel.credentialsTypeName.value = "Address"
        viewModel.checkValidity("abandon about", 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.validity.value)

        // Save is still called on the invalid input; it reports an empty status and stores no
        // wallet.
        viewModel.save("abandon about", 0, application)
        assertEquals("", awaitValue(viewModel.saveStatus))
        assertTrue(wallets().isEmpty())
    }
}
