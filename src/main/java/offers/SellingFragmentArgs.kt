/*
 * Holds the selling screen's five string arguments and rebuilds them from a navigation Bundle by
 * key name.
 */
package offers

import android.os.Bundle
import androidx.navigation.NavArgs

/** The selling screen's arguments, as ActionSellToSellingDirections puts them. */
class SellingFragmentArgs(
    @JvmField val amount: String,
    @JvmField val price: String,
    @JvmField val symbol: String,
    @JvmField val pan: String,
    @JvmField val offerId: String,
) : NavArgs {
    companion object {
        /**
         * Every key must be present with a non-null string; a missing key throws
         * NullPointerException at its !!.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SellingFragmentArgs(
            bundle.getString("amount")!!, bundle.getString("price")!!, bundle.getString("symbol")!!,
            bundle.getString("pan")!!, bundle.getString("offerId")!!
        )
    }
}
