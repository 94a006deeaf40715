/*
 * Copies the wallet address when the view is tapped. It logs the copy event, gets the clipboard
 * service on the calling thread, and hands it to the view model's copyWalletAddress on an IO
 * coroutine in the view model's scope.
 */
package com.ixnefen.sputnik.receive

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CopyAddressClickListener(
    private val fragment: ReceiveFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.analytics.logEvent(null, "wallet_address_copy")
        val viewModel = fragment.viewModel
        val cm =
            fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.copyWalletAddress(cm)
        }
    }
}
