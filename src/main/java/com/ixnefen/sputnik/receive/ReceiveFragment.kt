/*
 * Shows the wallet's receiving address and its QR code. onCreateView inflates the layout and
 * builds the binding by hand, throwing if a required child view is missing. onViewCreated observes
 * the view model's address, bitmap and copied state through ReceiveObserver, then attaches the
 * pre-draw and click listeners. Those listeners reach back into this fragment's viewModel, and the
 * pre-draw listener also reaches into its binding.
 */
package com.ixnefen.sputnik.receive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.receive.ReceiveObserver
import app.receive.ReceiveViewModel
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.simplecryptowallet.databinding.FragmentReceiveBinding
import com.ixnefen.sputnik.widgets.CryptoWalletTextTitle

class ReceiveFragment : BaseFragment() {

    var binding: FragmentReceiveBinding? = null

    val viewModel: ReceiveViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_receive, container, false)
        // Binds the required child views; the id of the first missing one is reported.
        var id = R.id.currentWalletAddress
        val currentWalletAddress = ViewBindings.findChildViewById<TextView>(view, id)
        if (currentWalletAddress != null) {
            id = R.id.qrCode
            val qrCode = ViewBindings.findChildViewById<ImageView>(view, id)
            if (qrCode != null) {
                id = R.id.receiveTitle
                // The title is only checked for presence; it is not stored in the binding.
                if (ViewBindings.findChildViewById<CryptoWalletTextTitle>(view, id) != null) {
                    val layout = view as ConstraintLayout
                    // The same ConstraintLayout fills both layout arguments of the binding.
                    binding = FragmentReceiveBinding(layout, currentWalletAddress, qrCode, layout)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // This is reached only after a lookup returned null, and the message carries that id's
        // resource name.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is set to null so it stops holding the destroyed view hierarchy; binding!!
        // anywhere after this would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics.logEvent(null, "transfer_enter")

        viewModel.address.observe(viewLifecycleOwner, ReceiveObserver.address(this))

        viewModel.qrBitmap.observe(viewLifecycleOwner, ReceiveObserver.qrCode(this))

        viewModel.copiedAddress.observe(viewLifecycleOwner, ReceiveObserver.copied(this))

        // The QR code is requested at the first pre-draw, when the image view already has its
        // measured width.
        binding!!.qrCode.viewTreeObserver.addOnPreDrawListener(QrCodePreDrawListener(this))

        // The whole root view is the tap target for copying the address.
        binding!!.root.setOnClickListener(CopyAddressClickListener(this))
    }
}
