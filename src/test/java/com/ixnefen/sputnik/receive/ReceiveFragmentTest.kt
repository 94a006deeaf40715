/*
 * Opens the receive screen from the wallet screen of HostActivity, with a watch-only wallet as the
 * default. It checks that the address text matches, and that ZXing decodes the shown QR bitmap to
 * that same address. Tapping the screen must put the address on the clipboard and show the copied
 * toast. waitFor pumps the main looper and sleeps, so that navigation and the binding can fill in.
 */
package com.ixnefen.sputnik.receive

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.data.WalletRepository
import app.database.wallet.Wallet
import app.di.ApplicationComponent
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.WalletApplication
import com.ixnefen.sputnik.host.HostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The receive screen opened from the wallet screen of a started app (under src/test/pending until WalletFragment compiles). */
@RunWith(RobolectricTestRunner::class)
class ReceiveFragmentTest {
    /**
     * The address is lowercase, and both the label and the QR content must equal it exactly.
     */
    private val address = "0x5aaeb6053f3e94c9b9a09f33669435e7ef1beaed"

    /**
     * waitFor does not fail on timeout; a condition that never holds shows up later as a failed
     * assertion or a null !!.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun showsTheAddressAndItsQrCodeAndATapCopiesIt() {
        val context = ApplicationProvider.getApplicationContext<WalletApplication>()
        val walletRepository = (context.generatedComponent() as ApplicationComponent).walletRepositoryProvider.get() as WalletRepository
        // The wallet holds the address in both the key and the address slot.
        runBlocking(Dispatchers.IO) { walletRepository.setDefaultWallet(Wallet("1", 0, address, address, 0)) }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The receive action starts from walletFragment, so navigation waits until the host has
        // reached it.
        waitFor { navHost.navController.currentDestination?.id == R.id.walletFragment }
        navHost.navController.navigate(R.id.action_walletFragment_to_receiveFragment)

        var fragment: ReceiveFragment? = null
        // The receive fragment is the nav host's primary navigation fragment, and the test waits
        // until its binding shows both the QR drawable and the address text.
        waitFor {
            fragment = navHost.childFragmentManager.primaryNavigationFragment as? ReceiveFragment
            fragment?.binding?.qrCode?.drawable != null && fragment?.binding?.currentWalletAddress?.text?.isNotEmpty() == true
        }
        val binding = fragment!!.binding!!
        assertEquals(address, binding.currentWalletAddress.text.toString())
        val bitmap: Bitmap = (binding.qrCode.drawable as BitmapDrawable).bitmap
        // getPixels fills the array with ARGB values row by row, with the stride set to the bitmap
        // width.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // The pixels are binarized and read as a QR code; QRCodeReader throws if no code is found.
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(address, decoded.text)

        // The tap goes to the binding's root view.
        binding.root.performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The toast appears after the copy, so its presence means the clipboard can be read.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The toast text is the wallet_address_copied string formatted with the address.
        assertEquals(context.getString(R.string.wallet_address_copied, address), ShadowToast.getTextOfLatestToast())
    }
}
