/*
 * Builds the QR code once the image view has a laid-out width. That width is passed to the view
 * model's generateQRCode on an IO coroutine.
 */
package com.ixnefen.sputnik.receive

import android.view.ViewTreeObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QrCodePreDrawListener(
    private val fragment: ReceiveFragment,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // The listener removes itself first, so later draws do not generate the code again.
        fragment.binding!!.qrCode.viewTreeObserver.removeOnPreDrawListener(this)
        val viewModel = fragment.viewModel
        val width = fragment.binding!!.qrCode.width
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.generateQRCode(width)
        }
        // Returning true lets this draw go ahead.
        return true
    }
}
