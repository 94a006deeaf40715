/*
 * Dialog button listener for the sell screen. The value of kind picks what a click does.
 */
package app.sell

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.offers.sell.SellFragment

class SellDialogClickListener(
    val fragment: SellFragment,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
       // Kind 0 logs a declined-consent event and only dismisses. Kind 1 dismisses, then opens the
       // importing screen. Any other value dismisses, then opens the wallet screen.
       // SellStateObserver passes 1 and 2 for its read-only dialog.
       when (kind) {
           0 -> {
               fragment.analytics.logEvent(
                   null, "sell_consent_declined"
               )
               // dialog!! throws if the dialog reference is null.
               dialog!!.dismiss()
           }

           1 -> {
               dialog!!.dismiss()
               fragment.navController.navigate(ActionOnlyNavDirections(R.id.action_sellFragment_to_importingFragment))
           }

           else -> {
               dialog!!.dismiss()
               val navigationTarget =
                   ActionOnlyNavDirections(
                       R.id.action_sellFragment_to_walletFragment
                   )
               fragment.navController.navigate(navigationTarget)
           }
       }
    }
}
