/*
 * Text watcher for the sell form that pushes the whole form to the view model on every edit. Only
 * onTextChanged acts. Kind 1 first hides the fee text; every other kind just resends the form.
 */
package app.sell

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixnefen.sputnik.offers.sell.SellFragment

class SellFormTextWatcher(
    val fragment: SellFragment,
    val kind: Int,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Nothing to do for any kind.
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // Nothing to do for any kind.
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // All branches send identical details. They differ only in kind 1's extra step of hiding
        // the fee.
        when (kind) {
            0-> {
                // selectedItem is null when the spinner has no selection, and the update is then
                // skipped.
                val selectedCryptoAsset = fragment.binding!!.cryptoSpinner.selectedItem
                if (selectedCryptoAsset != null) {
                    // The cast to String assumes the spinner adapter holds strings, as
                    // CryptoSelectionListener also assumes.
                    fragment.viewModel.onOrderDetailsChange(
                        selectedCryptoAsset as String,
                        fragment.binding!!.amountInput.text.toString(),
                        fragment.binding!!.priceInput.text.toString(),
                        fragment.binding!!.panInput.text.toString()
                    )
                }
            }

            1-> {
                // Hides the fee that SellStateObserver kind 1 shows. That observer makes it
                // visible again when a new fee value arrives.
                fragment.binding!!.feeText.visibility = View.GONE

                val selectedCryptoAsset = fragment.binding!!.cryptoSpinner.selectedItem
                if (selectedCryptoAsset != null) {
                    fragment.viewModel.onOrderDetailsChange(
                        selectedCryptoAsset as String,
                        fragment.binding!!.amountInput.text.toString(),
                        fragment.binding!!.priceInput.text.toString(),
                        fragment.binding!!.panInput.text.toString()
                    )
                }
            }

            else-> {
                val selectedCryptoAsset = fragment.binding!!.cryptoSpinner.selectedItem
                if (selectedCryptoAsset != null) {
                    fragment.viewModel.onOrderDetailsChange(
                        selectedCryptoAsset as String,
                        fragment.binding!!.amountInput.text.toString(),
                        fragment.binding!!.priceInput.text.toString(),
                        fragment.binding!!.panInput.text.toString()
                    )
                }
            }
        }
    }
}
