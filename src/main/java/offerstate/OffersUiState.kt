package offerstate

import app.ui2.OfferHolder
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse

/**
 * What the offers list shows: my open bid, if any, and the offers.
 */
data class OffersUiState(val myBid: BidResponse?, val offers: List<OfferHolder>)
