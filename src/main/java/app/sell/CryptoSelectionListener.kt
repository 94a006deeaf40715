/*
 * Spinner listener that resends the order details to the sell view model whenever a crypto asset
 * is picked.
 */
package app.sell

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.ixnefen.sputnik.offers.sell.SellFragment

class CryptoSelectionListener(
    val fragment: SellFragment,
    val adapter: ArrayAdapter<*>,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Casts the picked adapter item to String, which throws ClassCastException otherwise. It
        // reads amount, price and pan from the current inputs, so the view model always receives
        // the whole form.
        fragment.viewModel.onOrderDetailsChange(
            adapter.getItem(position) as String,
            fragment.binding!!.amountInput.text.toString(),
            fragment.binding!!.priceInput.text.toString(),
            fragment.binding!!.panInput.text.toString()
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }
}
