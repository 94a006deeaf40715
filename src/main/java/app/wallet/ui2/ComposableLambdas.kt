package app.wallet.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.State
import com.ixnefen.simplecryptowallet.R
import dialogs.ReadOnlyDialog
import app.ui2.OfferHolder as OfferItem
import app.ui2.OfferCell
import app.ui2.OfferShimmerItem
import com.ixnefen.sputnik.offers.OffersHeader
import unnamed.BidScreen
import unnamed.PaymentSystemInfo
import java.math.BigInteger
import kotlin.coroutines.CoroutineContext

/**
 * Shared lambda bodies selected by [kind]: composable contents of screens and previews,
 * plus the coroutine context string join and plus folds.
 */
class ComposableLambdas(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Both arguments are untyped, so their meaning depends on kind. For kinds 0 to 19 they are the
     * Composer and the changed flags. For kind 20 they are the accumulated String and one context
     * element. For every other kind, negative ones included, they are the accumulated
     * CoroutineContext and one element. Passing the wrong types throws ClassCastException at the
     * casts below.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The casts run before any composer work, so a wrong argument fails before any
                // group or trace event is opened.
                val composer = o as Composer
                val changed = o1 as Int
                // When the low two bits of changed equal 2, the caller reports that nothing
                // relevant changed. The composer may then skip this body, but it can still force
                // it to run, for example while inserting new content.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The start and end trace calls are each guarded by isTraceInProgress. Keep
                    // both guards and keep them around the same calls, so every started event is
                    // ended.
                    if (isTraceInProgress()) {
                        traceEventStart(1094651912, changed, -1,
                                "com.ixnefen.sputnik.wallet.ui.ComposableSingletons\$AssetCellShimmerKt.lambda\$1094651912.<anonymous> (AssetCellShimmer.kt:99)")
                    }
                    val modifier = Modifier.fillMaxSize()
                    val vertical = Arrangement.spacedBy(4.dp)
                    // This lookup must run on every execution of the body. Composer slots are read
                    // in call order, so adding a remember before it, or making it conditional,
                    // would shift the slots behind it.
                    var content = composer.rememberedValue()
                    // Composer.Empty means nothing is stored yet, which happens on the first
                    // composition. The list content is created once and stored. Later recompositions get the
                    // same instance back, so LazyColumn does not see new content on each pass.
                    if (content === Composer.Empty) {
                        content = fun LazyListScope.() { items(10) { AssetCellShimmer() } }
                        composer.updateRememberedValue(content)
                    }
                    // The content comes out of the remembered slot untyped. The cast is unchecked,
                    // so a stored value of another type would only fail when LazyColumn invokes
                    // it.
                    val list: @Composable () -> Unit = { LazyColumn(modifier, verticalArrangement = vertical, content = content as LazyListScope.() -> Unit) }
                    (list as (Composer, Int) -> Any?)(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // skipToGroupEnd moves the composer past this group's stored slots so the
                    // composition stays aligned. Leaving it out of the else branch would
                    // desynchronise every group that follows.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 1 to 19 are composable bodies, called with the Composer and the changed flags.
            in 1..19 -> {
                val content: Any = when (kind) {
                    1 -> bidAmountIcon
                    2 -> bidBottomSheetPreview
                    3 -> offerShimmerItemPreview
                    4 -> offersTitle
                    5 -> offersTopBar
                    6 -> offersListPreview
                    7 -> offersListPreviewSurface
                    8 -> bidPreview
                    9 -> bidPreviewSurface
                    10 -> readOnlyTitle
                    11 -> readOnlyText
                    12 -> readOnlyDialogPreview
                    13 -> contactsNameHint
                    14 -> contactsNameIcon
                    15 -> contactsEmailHint
                    16 -> contactsEmailIcon
                    17 -> contactsPhoneHint
                    18 -> contactsPhoneIcon
                    else -> contactsBottomSheetPreview
                }
                (content as (Any?, Any?) -> Any?).invoke(o, o1)
            }
            20 -> {
                // Joins context elements into a comma-separated description
                val acc = o as String
                val element = o1 as CoroutineContext.Element
                // An empty accumulator means this is the first element. It is returned alone so
                // the result has no leading ", ". For elements A and B the folds give "A", then
                // "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            else -> {
                // Adds an element to a context, keeping the continuation interceptor at the end
                (o as CoroutineContext) + (o1 as CoroutineContext.Element)
            }
        }
    }

    companion object {
        private val bidAmountIcon: @Composable () -> Unit = {
            Icon(Icons.Default.ShoppingCart, "\u0421\u0443\u043c\u043c\u0430", tint = MaterialTheme.colorScheme.primary)
        }

        // The bid sheet needs a view model; without one the preview shows nothing.
        private val bidBottomSheetPreview: @Composable () -> Unit = {}

        private val offerShimmerItemPreview: @Composable () -> Unit = { OfferShimmerItem() }

        private val offersTitle: @Composable () -> Unit = {
            Text(stringResource(R.string.offers_title), color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineLarge)
        }

        private val offersTopBar: @Composable () -> Unit = { OffersHeader() }

        // Each preview offer gets its own map and its own BigInteger values. Changing
        // one item therefore never affects the other.
        private val offersListPreview: @Composable () -> Unit = {
            val paymentMethods = mapOf(Pair("TINKOFF",
                    "\u0414\u0430\u043d\u043d\u044b\u0435 \u043e\u0431 \u043e\u043f\u043b\u0430\u0442\u0435"),
                    Pair("SBERBANK", ""))
            val amount = 1000000L
            val list = listOf(
                OfferItem("1", "Tether", "ETH", "RUB", paymentMethods, "1000", "500000", "0.000001 ETH", "90,34\u0420",
                    BigInteger.valueOf(amount), BigInteger.valueOf(amount), BigInteger("100000"), BigInteger("50000000"), 6),
                OfferItem("2", "Tether", "USDT", "RUB", paymentMethods, "1000", "500000", "0.000001 ETH", "90,34\u0420",
                    BigInteger.valueOf(amount), BigInteger.valueOf(amount), BigInteger("100000"), BigInteger("50000000"), 6))
            Column { list.forEach { OfferCell(Modifier, it) {} } }
        }

        private val offersListPreviewSurface: @Composable () -> Unit = { Surface { offersListPreview() } }

        // The timestamp is read on each execution of the body.
        private val bidPreview: @Composable () -> Unit = {
            val response = BidResponse("id", "ETH", "RUB", 18, mapOf("TINKOFF" to "paymentInfo"),
                BigInteger.valueOf(1000000000000000000L), BigInteger.valueOf(45000000L), System.currentTimeMillis(), State.CONFIRMED)
            BidScreen(response.id, response.paymentInfo.map { PaymentSystemInfo(0, it.value, it.key) }, "${response.price} ${response.fiat}",
                "1 ${response.crypto}", response.timer, response.state == State.CONFIRMED, {}, {}, null)
        }

        private val bidPreviewSurface: @Composable () -> Unit = { Surface { bidPreview() } }

        private val readOnlyTitle: @Composable () -> Unit = {
            Text(stringResource(R.string.offer_booking_wallet_read_only_title), style = MaterialTheme.typography.headlineSmall)
        }

        private val readOnlyText: @Composable () -> Unit = {
            Text(stringResource(R.string.offer_booking_wallet_read_only_text), style = MaterialTheme.typography.bodyMedium)
        }

        private val readOnlyDialogPreview: @Composable () -> Unit = { ReadOnlyDialog() }

        private val contactsNameHint: @Composable () -> Unit = {
            Text(stringResource(R.string.contacts_name_hint), color = MaterialTheme.colorScheme.primary)
        }

        private val contactsNameIcon: @Composable () -> Unit = {
            Icon(Icons.Default.Person, "\u0418\u043c\u044f", tint = MaterialTheme.colorScheme.primary)
        }

        private val contactsEmailHint: @Composable () -> Unit = {
            Text(stringResource(R.string.contacts_email_hint), color = MaterialTheme.colorScheme.primary)
        }

        private val contactsEmailIcon: @Composable () -> Unit = {
            Icon(Icons.Default.Email, "Email", tint = MaterialTheme.colorScheme.primary)
        }

        private val contactsPhoneHint: @Composable () -> Unit = {
            Text(stringResource(R.string.contacts_phone_hint), color = MaterialTheme.colorScheme.primary)
        }

        private val contactsPhoneIcon: @Composable () -> Unit = {
            Icon(Icons.Default.Phone, "\u0422\u0435\u043b\u0435\u0444\u043e\u043d", tint = MaterialTheme.colorScheme.primary)
        }

        // The contacts sheet needs its view models; without them the preview shows nothing.
        private val contactsBottomSheetPreview: @Composable () -> Unit = {}
    }
}
