/*
 * One class serves three receive-screen callbacks, chosen by kind through the factories: 0 shows
 * the QR bitmap, 1 the address text, and 2 a toast that the address was copied. It is both a
 * LiveData Observer and a Kotlin function, so either form can be passed to callers.
 */
package app.receive

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.common.StreamUtils
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.receive.ReceiveFragment

class ReceiveObserver(
    val fragment: ReceiveFragment,
    val kind: Int,
) : Function1<Any?, Unit>, Observer<Any?> {
    companion object {
        fun qrCode(fragment: ReceiveFragment) = ReceiveObserver(fragment, 0)

        fun address(fragment: ReceiveFragment) = ReceiveObserver(fragment, 1)

        fun copied(fragment: ReceiveFragment) = ReceiveObserver(fragment, 2)
    }

    /**
     * Delegates to invoke, so both entry points behave the same.
     */
    override fun onChanged(value: Any?) = invoke(value)

    /**
     * value must suit kind: a Bitmap for 0, otherwise a String; any other type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        // Any kind other than 0 or 1 falls through to the toast branch.
        when (kind) {
            0 -> {
                // Throws if the fragment currently has no binding.
                val binding = fragment.binding!!
                (binding.qrCode as ImageView).setImageBitmap(value as Bitmap)
            }
            // Like kind 0, this throws if the fragment has no binding at that moment.
            1 -> (fragment.binding!!.currentWalletAddress as TextView).text = value as String
            else -> StreamUtils.showToast(fragment.requireActivity(), R.string.wallet_address_copied, value as String)
        }
    }
}
