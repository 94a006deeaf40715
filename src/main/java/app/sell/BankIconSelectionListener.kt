/*
 * Spinner listener that shows the icon for the selected recipient type in the sell fragment's
 * bankIcon view.
 */
package app.sell

import android.view.View
import android.widget.AdapterView
import com.ixnefen.cryptowallet.network.model.offers.common.RecipientType
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.offers.sell.SellFragment

class BankIconSelectionListener(
    val fragment: SellFragment,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position maps to the enum by declaration order, so the spinner's items must list the
        // RecipientType values in that same order. A position past the last value throws
        // ArrayIndexOutOfBoundsException. The when has no else branch, so every enum constant
        // needs its own branch.
        val bankIcon = when (RecipientType.values()[position]) {
            RecipientType.SBERBANK -> R.drawable.ic_sberbank
            RecipientType.TINKOFF -> R.drawable.ic_bank_tbank
            RecipientType.ALPHA -> R.drawable.ic_bank_alfa
            RecipientType.VTB -> R.drawable.ic_vtb
            RecipientType.GAZPROMBANK -> R.drawable.ic_bank_gazprom
            RecipientType.RAIFFEISEN -> R.drawable.ic_raiffeisenbank
            RecipientType.OZON -> R.drawable.ic_bank_ozon
            RecipientType.PSB -> R.drawable.ic_bank_psb
            RecipientType.SOVCOMBANK -> R.drawable.ic_bank_sovkombank
        }

        // binding!! throws if the fragment's binding is null.
        fragment.binding!!.bankIcon
            .setImageDrawable(fragment.resources.getDrawable(bankIcon))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }
}
