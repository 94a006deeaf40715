/*
 * Shows a registered sell order from its navigation arguments and lets the seller cancel it. The
 * cancel button's listener gets this fragment, and the view model's cancelLive result is turned
 * into a toast and, on success, a return to the previous screen.
 */
package com.ixnefen.sputnik.offers.selling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.sell.BaseSellFragment
import com.ixnefen.simplecryptowallet.R
import offers.SellingFragmentArgs

/** The seller's registered order, with its cancel button. */
class SellingFragment : BaseSellFragment() {

    /**
     * Public Lazy fields, resolved on the first read of value; CancelOfferClickListener is given
     * this fragment and can reach both.
     */
    @JvmField
    val viewModelLazy: Lazy<SellingViewModel> = viewModels()

    @JvmField
    val argsLazy: Lazy<SellingFragmentArgs> = navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_selling, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = argsLazy.value
        // Each line is a formatted string resource; the amount string receives the amount and then
        // the symbol, in that order.
        view.findViewById<TextView>(R.id.sellingAmount).text = getString(R.string.selling_amount, args.amount, args.symbol)
        view.findViewById<TextView>(R.id.sellingPrice).text = getString(R.string.selling_price, args.price)
        view.findViewById<TextView>(R.id.sellingPan).text = getString(R.string.selling_pan, args.pan)
        view.findViewById<TextView>(R.id.sellingOfferId).text = getString(R.string.selling_offer_id, args.offerId)
        view.findViewById<View>(R.id.cancelOffer).setOnClickListener(CancelOfferClickListener(this))
        // A cancelled order leaves the screen; a failed cancel keeps it.
        viewModelLazy.value.cancelLive.observe(viewLifecycleOwner) { cancelled ->
            if (cancelled == null) return@observe
            // Null means no result yet and is skipped above; only true and false reach this choice
            // of message.
            val text = if (cancelled) R.string.selling_cancelled else R.string.selling_cancel_failed
            Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
            // Observed with the view lifecycle owner, so a result posted after the view is
            // destroyed neither shows a toast nor navigates.
            if (cancelled) findNavController().popBackStack()
        }
    }
}
