/*
 * Creates a wallet end to end under Robolectric with the app's real dependency graph. It fixes the
 * device's ANDROID_ID, starts createWallet, and pumps the main looper until status reports success
 * or 20 seconds pass. It then reads the default wallet back, whose mnemonic must validate and must
 * derive the stored address along the standard Ethereum path.
 */
package app.creation

import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.data.AuthRepository
import app.data.WalletRepository
import app.di.ApplicationComponent
import com.ixnefen.sputnik.WalletApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mnemonic.MnemonicValidator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Bip32ECKeyPair.HARDENED_BIT
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils

/** Creates a wallet through the view model the create screen uses, with the app's own repositories. */
@RunWith(RobolectricTestRunner::class)
class CreationViewModelTest {
    private val application = ApplicationProvider.getApplicationContext<WalletApplication>()
    private val component = application.generatedComponent() as ApplicationComponent
    private val walletRepository = component.walletRepositoryProvider.get() as WalletRepository

    @Test
    fun createdWalletHoldsAValidMnemonicThatDerivesItsAddress() {
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val viewModel = CreationViewModel(component.authRepositoryProvider.get() as AuthRepository, walletRepository)
        viewModel.createWallet("", application)
        val end = System.currentTimeMillis() + 20_000
        // Idling runs the work posted to the main looper; the 10 ms sleep gives background threads
        // time between idles.
        while (viewModel.status.value?.first != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checked after the loop, so a timeout fails here and shows the last status.
        assertEquals(true to 1, viewModel.status.value)

        // Read on the IO dispatcher; !! fails the test if no default wallet was stored.
        val wallet = runBlocking(Dispatchers.IO) { walletRepository.getDefaultWallet()!! }
        assertEquals(2, wallet.type)
        // Throws, and so fails the test, on a bad word count, an unknown word or a wrong checksum.
        MnemonicValidator.validate(wallet.mnemonic)
        // BIP44 m/44'/60'/0'/0/0 as web3j derives it
        val master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(wallet.mnemonic, ""))
        // Hardened levels set HARDENED_BIT, so the account level 0' is HARDENED_BIT alone.
        val path = intArrayOf(44 or HARDENED_BIT, 60 or HARDENED_BIT, HARDENED_BIT, 0, 0)
        assertEquals("0x" + Keys.getAddress(Bip32ECKeyPair.deriveKeyPair(master, path)), wallet.address)
    }
}
