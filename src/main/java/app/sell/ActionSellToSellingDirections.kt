/*
 * Navigation directions from the sell screen to the selling screen, carrying five strings.
 * arguments packs them into a Bundle under keys equal to the property names, and actionId gives
 * the navigation action. Equality, hash and text all use the five fields.
 */
package app.sell

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixnefen.simplecryptowallet.R

class ActionSellToSellingDirections(
    val amount: String,
    val price: String,
    val symbol: String,
    val pan: String,
    val offerId: String,
) : NavDirections {
    /**
     * Builds a new Bundle on every read, so no two callers share one instance.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("amount", this.amount)
        result.putString("price", this.price)
        result.putString("symbol", this.symbol)
        result.putString("pan", this.pan)
        result.putString("offerId", this.offerId)
        return result
    }

    /**
     * A fixed action id from generated resources. The navigation graph decides where it leads.
     */
    override val actionId: Int get() {
        return R.id.action_sellFragment_to_sellingFragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSellToSellingDirections) return false
        if (other.amount != this.amount) return false
        if (other.price != this.price) return false
        if (other.symbol != this.symbol) return false
        if (other.pan != this.pan) return false
        if (other.offerId != this.offerId) return false
        return true
    }

    /**
     * Combines the fields in the same order equals checks them, using the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = this.amount.hashCode()
        result = 31 * result + this.price.hashCode()
        result = 31 * result + this.symbol.hashCode()
        result = 31 * result + this.pan.hashCode()
        result = 31 * result + this.offerId.hashCode()
        return result
    }

    /**
     * The text names the fragments rather than this class and includes every field, pan among
     * them.
     */
    override fun toString(): String {
        return "ActionSellFragmentToSellingFragment(amount=" + this.amount + ", price=" + this.price + ", symbol=" + this.symbol + ", pan=" + this.pan + ", offerId=" + this.offerId + ")"
    }
}
