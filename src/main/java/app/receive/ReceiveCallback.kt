package app.receive

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import app.util.StreamUtils
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.receive.ReceiveFragment

class ReceiveCallback(
    val fragment: ReceiveFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * value must suit kind: a Bitmap for 0, otherwise a String; any other type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Throws if the fragment currently has no binding.
                val binding = fragment.binding!!
                (binding.d as ImageView).setImageBitmap(value as Bitmap)
            }
            1 -> (fragment.binding!!.c_2 as TextView).text = value as String
            else -> StreamUtils.showToast(fragment.requireActivity(), R.string.wallet_address_copied, value as String)
        }
    }
}
