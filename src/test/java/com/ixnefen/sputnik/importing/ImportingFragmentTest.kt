/*
 * Opens the import screen inside a small host activity that inflates the app's navigation graph
 * with the import destination as start. The test types invalid text and checks the error, the
 * disabled button and a failed save that stores nothing. It then types a mnemonic and an index and
 * checks that the error clears and the derived address appears.
 */
package com.ixnefen.sputnik.importing

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.data.WalletRepository
import app.di.ApplicationComponent
import com.google.android.material.textfield.TextInputLayout
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.WalletApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Hosts the app's navigation graph at the import screen, as the wallet screen's import action opens it. */
class ImportingHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, so the Material views inflate against it.
        setTheme(R.style.Theme_Wallet)
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController exists for the next line;
        // marking it primary lets the test find the fragment through primaryNavigationFragment.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Replacing the start destination makes the graph open directly at the import screen.
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.nav_graph)
            .apply { setStartDestination(R.id.importingFragment) }
    }
}

@RunWith(RobolectricTestRunner::class)
class ImportingFragmentTest {
    private val application = ApplicationProvider.getApplicationContext<WalletApplication>()
    private val walletRepository =
        (application.generatedComponent() as ApplicationComponent).walletRepositoryProvider.get() as WalletRepository

    @Test
    fun invalidInputShowsTheValidityErrorAndStoresNothing() {
        val activity = Robolectric.buildActivity(ImportingHostActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.credentialsInput)
        val inputLayout = activity.findViewById<TextInputLayout>(R.id.credentialsInputLayout)
        val importWallet = activity.findViewById<View>(R.id.importWallet)

        input.setText("not a key")
        // Idling runs the validation that the text change triggers.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.importing_invalid_credentials), inputLayout.error)
        assertFalse(importWallet.isEnabled)
        // performClick calls the click listener even on a disabled view, so the save path is still
        // exercised.
        importWallet.performClick()
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as ImportingFragment
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for the save to post its status.
        while (fragment.viewModel.saveStatus.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // An empty status marks the failed save.
        assertEquals("", fragment.viewModel.saveStatus.value)
        assertTrue(runBlocking(Dispatchers.IO) { walletRepository.getWallets() }.isEmpty())

        // a mnemonic clears the error and shows the address at the typed index
        input.setText("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about")
        activity.findViewById<EditText>(R.id.walletIndexInput).setText("1")
        // Idling lets the new input and index be validated and the address derived.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, inputLayout.error)
        assertTrue(importWallet.isEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.indexFrame).visibility)
        assertEquals("0x6fac4d18c912343bf86fa7049364dd4e424ab9c0", activity.findViewById<TextView>(R.id.walletAddress).text.toString())
    }
}
