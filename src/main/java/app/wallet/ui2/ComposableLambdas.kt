package app.wallet.ui2

import actions.ActionLambdas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.h
import com.google.android.gms.internal.measurement.y4_2
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.State
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.offers.BidBottomSheet
import com.ixnefen.sputnik.offers.OffersList
import com.ixnefen.sputnik.offers.contacts.ContactsBottomSheet
import dialogs.ReadOnlyDialog
import offerstate.OffersUiState
import offerui.OfferItem
import app.ui2.OfferShimmerItem
import offerui.OffersScreenSingletons
import java.math.BigInteger
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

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
                    // composition. h(27) is created once and stored. Later recompositions get the
                    // same instance back, so LazyColumn does not see new content on each pass.
                    if (content === Composer.Empty) {
                        content = h(27)
                        composer.updateRememberedValue(content)
                    }
                    // The content comes out of the remembered slot untyped. The cast is unchecked,
                    // so a stored value of another type would only fail when LazyColumn invokes
                    // it.
                    LazyColumn(modifier, null, null, false, vertical, null, null, false, null,
                            content as LazyListScope.() -> Unit, composer, 817913862, 366)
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
            1 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1932136013, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$BidBottomSheetKt.lambda\$1932136013.<anonymous> (BidBottomSheet.kt:99)")
                    }
                    Icon(Icons.Default.ShoppingCart, "\u0421\u0443\u043c\u043c\u0430", null,
                            MaterialTheme.colorScheme.primary, composer, 48, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1691355481, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$BidBottomSheetKt.lambda\$-1691355481.<anonymous> (BidBottomSheet.kt:215)")
                    }
                    // This preview uses an empty state with no bid and no offers, so it shows the
                    // sheet without data.
                    BidBottomSheet(null, OffersUiState(null, emptyList()), composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1187567461, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$OfferShimmerItemKt.lambda\$1187567461.<anonymous> (OfferShimmerItem.kt:128)")
                    }
                    OfferShimmerItem(null, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1550571623, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$OffersListScreenKt.lambda\$1550571623.<anonymous> (OffersListScreen.kt:99)")
                    }
                    val title = stringResource(R.string.offers_title)
                    val headlineLarge = MaterialTheme.typography.headlineLarge
                    Text(title, null, MaterialTheme.colorScheme.primary, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineLarge, composer, 0, 0,
                            65530)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(973494435, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$OffersListScreenKt.lambda\$973494435.<anonymous> (OffersListScreen.kt:98)")
                    }
                    // The title content is a shared singleton rather than a fresh lambda, so the
                    // same instance is passed on every recomposition.
                    TopAppBar(OffersScreenSingletons.topBarTitle, null, null, null, 0.0f, null, null, null,
                            composer, 6, 254)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1058488698, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$OffersListScreenKt.lambda\$1058488698.<anonymous> (OffersListScreen.kt:293)")
                    }
                    // Each preview offer gets its own map and its own BigInteger values. Changing
                    // one item therefore never affects the other.
                    val paymentMethods = mapOf(Pair("TINKOFF",
                            "\u0414\u0430\u043d\u043d\u044b\u0435 \u043e\u0431 \u043e\u043f\u043b\u0430\u0442\u0435"),
                            Pair("SBERBANK", ""))
                    // The same amount feeds the first two BigInteger fields of both items. Editing
                    // amount changes all four values at once.
                    val amount = 1000000L
                    val integer = BigInteger.valueOf(amount)
                    val integer1 = BigInteger.valueOf(amount)
                    val integer2 = BigInteger("100000")
                    val integer3 = BigInteger("50000000")
                    val firstOffer = OfferItem("1", "Tether", "ETH", "RUB", paymentMethods, "1000", "500000",
                            "0.000001 ETH", "90,34\u0420", integer, integer1, integer2, integer3, 6)
                    val paymentMethods1 = mapOf(Pair("TINKOFF",
                            "\u0414\u0430\u043d\u043d\u044b\u0435 \u043e\u0431 \u043e\u043f\u043b\u0430\u0442\u0435"),
                            Pair("SBERBANK", ""))
                    val integer4 = BigInteger.valueOf(amount)
                    val integer5 = BigInteger.valueOf(amount)
                    val integer6 = BigInteger("100000")
                    val integer7 = BigInteger("50000000")
                    val list = listOf(firstOffer,
                            OfferItem("2", "Tether", "USDT", "RUB", paymentMethods1, "1000", "500000", "0.000001 ETH",
                                    "90,34\u0420", integer4, integer5, integer6, integer7, 6))
                    // This preview has offers but no bid, which is the opposite of kind 8.
                    OffersList(null, null, OffersUiState(null, list), ActionLambdas(29), composer, 0, 3)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(274198367, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$OffersListScreenKt.lambda\$274198367.<anonymous> (OffersListScreen.kt:292)")
                    }
                    // The preview content is a shared singleton, so the Surface wraps the same
                    // lambda as the offers list preview above.
                    Surface(null, null, 0L, 0L, 0.0f, 0.0f, null, OffersScreenSingletons.offersListPreview, composer,
                            12582912, 127)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-32283161, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$OffersListScreenKt.lambda\$-32283161.<anonymous> (OffersListScreen.kt:348)")
                    }
                    // This preview has a bid but an empty offers list, which is the opposite of
                    // kind 6.
                    val paymentInfo = y4_2.m("TINKOFF", "paymentInfo")
                    val integer = BigInteger.valueOf(1000000000000000000L)
                    val integer1 = BigInteger.valueOf(45000000L)
                    // The timestamp is read on each execution of the body, so the preview can show
                    // a different time after every recomposition.
                    val currentTimeMillis = System.currentTimeMillis()
                    val state = State.CONFIRMED
                    val response = BidResponse("id", "ETH", "RUB", 18, paymentInfo, integer, integer1,
                            currentTimeMillis, state)
                    OffersList(null, null, OffersUiState(response, emptyList()), ActionLambdas(29), composer, 0, 3)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1141405278, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$OffersListScreenKt.lambda\$-1141405278.<anonymous> (OffersListScreen.kt:347)")
                    }
                    // This has the same Surface wrapping as kind 7, but the content is the bid
                    // preview singleton.
                    Surface(null, null, 0L, 0L, 0.0f, 0.0f, null, OffersScreenSingletons.bidPreview, composer,
                            12582912, 127)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(100406786, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$ReadOnlyDialogKt.lambda\$100406786.<anonymous> (ReadOnlyDialog.kt:21)")
                    }
                    Text(stringResource(R.string.offer_booking_wallet_read_only_title), null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            MaterialTheme.typography.headlineSmall, composer, 0, 0, 65534)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1701572833, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$ReadOnlyDialogKt.lambda\$1701572833.<anonymous> (ReadOnlyDialog.kt:27)")
                    }
                    Text(stringResource(R.string.offer_booking_wallet_read_only_text), null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            MaterialTheme.typography.bodyMedium, composer, 0, 0, 65534)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1968046529, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$ReadOnlyDialogKt.lambda\$1968046529.<anonymous> (ReadOnlyDialog.kt:51)")
                    }
                    ReadOnlyDialog(null, null, composer, 0, 3)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(143010068, changed, -1,
                                "com.ixnefen.sputnik.offers.contacts.ComposableSingletons\$ContactsBottomSheetKt.lambda\$143010068.<anonymous> (ContactsBottomSheet.kt:90)")
                    }
                    Text(stringResource(R.string.contacts_name_hint), null, MaterialTheme.colorScheme.primary, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131066)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1006780182, changed, -1,
                                "com.ixnefen.sputnik.offers.contacts.ComposableSingletons\$ContactsBottomSheetKt.lambda\$1006780182.<anonymous> (ContactsBottomSheet.kt:96)")
                    }
                    Icon(Icons.Default.Person, "\u0418\u043c\u044f", null,
                            MaterialTheme.colorScheme.primary, composer, 48, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1634487043, changed, -1,
                                "com.ixnefen.sputnik.offers.contacts.ComposableSingletons\$ContactsBottomSheetKt.lambda\$-1634487043.<anonymous> (ContactsBottomSheet.kt:120)")
                    }
                    Text(stringResource(R.string.contacts_email_hint), null, MaterialTheme.colorScheme.primary, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131066)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-480095617, changed, -1,
                                "com.ixnefen.sputnik.offers.contacts.ComposableSingletons\$ContactsBottomSheetKt.lambda\$-480095617.<anonymous> (ContactsBottomSheet.kt:123)")
                    }
                    Icon(Icons.Default.Email, "Email", null,
                            MaterialTheme.colorScheme.primary, composer, 48, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1977370852, changed, -1,
                                "com.ixnefen.sputnik.offers.contacts.ComposableSingletons\$ContactsBottomSheetKt.lambda\$-1977370852.<anonymous> (ContactsBottomSheet.kt:146)")
                    }
                    Text(stringResource(R.string.contacts_phone_hint), null, MaterialTheme.colorScheme.primary, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131066)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-822979426, changed, -1,
                                "com.ixnefen.sputnik.offers.contacts.ComposableSingletons\$ContactsBottomSheetKt.lambda\$-822979426.<anonymous> (ContactsBottomSheet.kt:148)")
                    }
                    Icon(Icons.Default.Phone, "\u0422\u0435\u043b\u0435\u0444\u043e\u043d", null,
                            MaterialTheme.colorScheme.primary, composer, 48, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-358958956, changed, -1,
                                "com.ixnefen.sputnik.offers.contacts.ComposableSingletons\$ContactsBottomSheetKt.lambda\$-358958956.<anonymous> (ContactsBottomSheet.kt:191)")
                    }
                    // A new callback object is created on each execution of this body and is not
                    // remembered.
                    val callback = ActionLambdas(29)
                    ContactsBottomSheet(null, callback, OffersUiState(null, emptyList()), composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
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
                val acc = o as CoroutineContext
                val element = o1 as CoroutineContext.Element
                // If acc holds nothing but an element with the same key, the result is the new
                // element alone.
                var result: CoroutineContext = element
                // Removing the element's key first means an element with the same key is replaced
                // rather than stored twice. The new element always ends up in the result.
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    // The interceptor is looked up in what remains after removal. If the new
                    // element is itself an interceptor, it was already removed here, and the
                    // branch below simply appends it last.
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        // With no interceptor left, the new element is appended on the right.
                        // Example: acc [A], element B gives [A, B].
                        result = CombinedContext(removed, element)
                    } else {
                        // The interceptor is taken out so it can be placed outermost.
                        // CombinedContext checks its right element first, so an interceptor placed
                        // last is found on the first step.
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            // Only the interceptor remained, so the result is element then
                            // interceptor. Example: acc [I], element B gives [B, I].
                            result = CombinedContext(result, interceptor)
                        } else {
                            // Other elements remain besides the interceptor. Example: acc [A, I],
                            // element B gives left [A], then [A, B], then [[A, B], I].
                            val combined = CombinedContext(left, element)
                            result = CombinedContext(combined, interceptor)
                        }
                    }
                }
                result
            }
        }
    }
}
