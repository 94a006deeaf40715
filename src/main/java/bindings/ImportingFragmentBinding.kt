/*
 * Holds the import screen's views as typed fields: the credentials field and its layout, both
 * import buttons, the index row and its field, and the derived address label.
 */
package bindings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixnefen.sputnik.widgets.CryptoWalletButtonPrimary
import com.ixnefen.sputnik.widgets.CryptoWalletButtonSecondary

/** The views of importing_fragment that the import screen uses. */
class ImportingFragmentBinding(
    private val rootView: ConstraintLayout,
    val credentialsInput: TextInputEditText,
    val credentialsInputLayout: TextInputLayout,
    val importButerin: CryptoWalletButtonSecondary,
    val importWallet: CryptoWalletButtonPrimary,
    val indexFrame: LinearLayout,
    val walletAddress: TextView,
    val walletIndexInput: TextInputEditText,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type, which narrows ViewBinding's View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
