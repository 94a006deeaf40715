/*
 * Declares the offers screen's state as read-only StateFlows that composables collect, plus the
 * actions they call to change that state. The UI therefore depends only on this interface and not
 * on an implementation.
 */
package offersui

import android.content.Context
import app.ui2.OfferHolder
import com.ixnefen.cryptowallet.network.model.offers.common.Crypto
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse
import kotlinx.coroutines.flow.StateFlow

/**
 * The offers screen's state and actions as the composables see them.
 */
interface OffersContract {
    val offers: StateFlow<List<OfferHolder>>
    val details: StateFlow<Boolean>
    val filters: StateFlow<Boolean>
    /**
     * Nullable: when there is no open bid, the value is null rather than an empty object.
     */
    val myBid: StateFlow<BidResponse?>
    val errors: StateFlow<Boolean>
    val cryptoAmount: StateFlow<String>
    val fiatValue: StateFlow<String>
    val balance: StateFlow<Boolean>
    val history: StateFlow<Boolean>
    val selectedOffer: StateFlow<OfferHolder?>
    val isLoading: StateFlow<Boolean>
    val isContacts: StateFlow<Boolean>
    val crypto: StateFlow<Crypto>

    fun setCrypto(crypto: Crypto)

    /**
     * Takes the fiat amount as the raw entered text, not as a parsed number.
     */
    fun recalculateCrypto(fiatAmount: String)

    /**
     * Together with refresh and checkUser, this is one of the only actions that need a Context.
     */
    fun requestOffers(context: Context)

    fun refresh(context: Context)

    fun search(query: String)

    fun handleOffer(offer: OfferHolder)

    /**
     * The price is untyped and nullable, so callers can pass null or any type.
     */
    fun processOffer(price: Any?)

    fun confirmBid()

    fun cancelBid()

    fun showContactsBottomSheet(offer: OfferHolder)

    fun hideContacts()

    fun checkUser(context: Context, email: String, phone: String, name: String)

    fun registerBid(price: String)

    fun hideBidOfferBottomSheet()

    fun hideContactsBottomSheet()

    fun hideReadOnlyDialog()
}
