/*
 * Holds the sell screen's views in one object so code can reach them by field; it meets
 * ViewBinding by returning rootLayout as the root.
 */
package databinding

import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixnefen.sputnik.widgets.CryptoWalletButtonPrimary

/**
 * The views of sell_fragment that the sell screen uses, built by SellFragment. The observers and
 * text watchers read some of them under a second name.
 */
class FragmentSellBinding(
    val rootLayout: ConstraintLayout,
    val amountInput: TextInputEditText,
    val amountInputLayout: TextInputLayout,
    val assetBalance: TextView,
    val assetIcon: ImageView,
    val assetsList: Spinner,
    val bankIcon: ImageView,
    val bankList: Spinner,
    val networkFee: TextView,
    val panInput: TextInputEditText,
    val panInputLayout: TextInputLayout,
    val priceInput: TextInputEditText,
    val registerOrder: CryptoWalletButtonPrimary,
    val transactionFee: TextView,
) : ViewBinding {
    /**
     * Every alias returns the same view object as its primary field, so both names act on one
     * view; for example, submitButton is registerOrder and cryptoSpinner is assetsList.
     */
    val amountLayout get() = amountInputLayout
    val panLayout get() = panInputLayout
    val tokenIcon get() = assetIcon
    val balanceText get() = assetBalance
    val networkFeeText get() = networkFee
    val feeText get() = transactionFee
    val submitButton get() = registerOrder
    val cryptoSpinner get() = assetsList

    override fun getRoot() = rootLayout
}
