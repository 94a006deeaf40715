/*
 * Renders a bid through BidScreen. BidItemContent returns a lazy-list item lambda that casts the
 * entry at the given index, and BidView turns amounts and payment data into display strings and
 * wires confirm and cancel to the view model. Without an OffersViewModel, the buttons do nothing.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import app.offers.WalletFormatter
import app.ui2.OffersViewModel
import com.ixnefen.cryptowallet.network.model.offers.common.RecipientType
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.State
import com.ixnefen.simplecryptowallet.R
import java.math.BigDecimal
import unnamed.BidScreen
import unnamed.PaymentSystemInfo

/** A row of the bids list: the bid at the index shown as the bid screen, its buttons on the offers view model. */
fun BidItemContent(
    items: List<*>,
    viewModel: Any?,
    kind: Int,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Box(Modifier.fillParentMaxSize()) { BidView(items[index] as BidResponse, viewModel as? OffersViewModel) }
}

/** [bid] as the bid screen: where to pay, the booking timer, and its buttons on [viewModel]. */
@Composable
fun BidView(bid: BidResponse, viewModel: OffersViewModel?) {
    // banks is indexed by the RecipientType ordinal of each payment type; valueOf throws for a
    // type name the enum lacks.
    val banks = stringArrayResource(R.array.bank_values)
    // value is scaled down by decimals: 2500000 at 6 gives 2.500000. Times price 100 that is
    // 250.000000, which stripTrailingZeros turns into 2.5E+2 and toPlainString shows as 250.
    val amount = BigDecimal(bid.value, bid.decimals)
    BidScreen(
        bid.id,
        bid.paymentInfo.map { (type, account) ->
            PaymentSystemInfo(WalletFormatter.getBankIconRes(type), account, banks[RecipientType.valueOf(type).ordinal])
        },
        "${amount.multiply(BigDecimal(bid.price)).stripTrailingZeros().toPlainString()} ${bid.fiat}",
        "${amount.stripTrailingZeros().toPlainString()} ${bid.crypto}",
        bid.timer,
        bid.state == State.CONFIRMED,
        { viewModel?.confirmBid() },
        { viewModel?.cancelBid() },
        null,
    )
}
