/*
 * Runs when the seller accepts the sell consent dialog. It reads the form from the fragment's
 * views and starts order registration on the view model in a background coroutine.
 */
package com.ixnefen.sputnik.offers.sell

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.ixnefen.cryptowallet.network.model.offers.common.RecipientType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConsentApprovedListener(val fragment: SellFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(fragment) {
            binding!!.registerOrder.isEnabled = false
            eventTracker().track(null, "sell_consent_approved")
            val viewModel = viewModel
            val pan = binding!!.panInput.text.toString()
            // The spinner position indexes RecipientType by ordinal, so bank_values must list the
            // banks in the enum's order.
            val recipientType = RecipientType.values()[binding!!.bankList.selectedItemPosition]
            val amount = binding!!.amountInput.text.toString().toDouble()
            val price = binding!!.priceInput.text.toString().toDouble()
            // Form values are read before launch, so the IO coroutine never touches views.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.registerOrderWork(
                    pan,
                    "RUB",
                    recipientType,
                    amount,
                    price
                )
            }
        }
    }
}
