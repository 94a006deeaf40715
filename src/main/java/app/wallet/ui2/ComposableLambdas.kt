/*
 * Selects one of many small bodies through a two-argument function object, keyed by an integer
 * kind fixed at construction. Most kinds render a piece of Compose UI, and the last two combine
 * coroutine context elements. Every UI kind follows the same order: test the changed mask, open a
 * trace section if tracing is on, emit content through the Composer.content helper, then close the
 * trace, or else skip to the end of the group. The helper calls an ordinary composable lambda with
 * the given composer and a changed value of 0, so nested content always runs its own body. Two
 * private preview composables build fixed sample offers and a sample bid, and a cached
 * LazyListScope block supplies the loading rows for kind 0.
 */
package app.wallet.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.items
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
@OptIn(InternalComposeApi::class)
class ComposableLambdas(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Picks the branch by kind. Kinds 0 through 19 cast o to Composer and o1 to Int and return
     * Unit. Kind 20 casts to String and Element and returns a String. Every other kind, negatives
     * included, casts to CoroutineContext and Element and returns the combined context. Arguments
     * of another type make the casts throw ClassCastException, so each caller must pair a kind
     * with its matching argument shape.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = o as Composer
                val changed = o1 as Int
                // The low two bits of changed decide whether the body must run. Any value except 2
                // passes true, and shouldExecute then runs the body; 2 lets the composer skip when
                // it can. For example, Composer.content passes 0, and 0 and 3 is 0, which is not
                // 2, so the body runs. The same test guards kinds 1 to 19.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        // Opens a trace section only while a trace is being recorded, keyed by a
                        // fixed integer and labeled by the string. Each branch uses a different
                        // key, so their sections can be told apart. The section is closed by the
                        // traceEventEnd after the content.
                        traceEventStart(1094651912, changed, -1,
                                "com.ixnefen.sputnik.wallet.ui.ComposableSingletons\$AssetCellShimmerKt.lambda\$1094651912.<anonymous> (AssetCellShimmer.kt:99)")
                    }
                    // fillMaxSize lets the list take all the space its parent allows.
                    val modifier = Modifier.fillMaxSize()
                    // spacedBy puts four dp between each pair of adjacent rows, and adds none
                    // before the first row or after the last.
                    val vertical = Arrangement.spacedBy(4.dp)
                    // The slot table keeps the rows block across recompositions. The first
                    // composition finds Composer.Empty and stores shimmerRows, and later ones read
                    // the same instance back, so LazyColumn receives an identical content
                    // reference each time.
                    var content = composer.rememberedValue()
                    if (content === Composer.Empty) {
                        content = shimmerRows
                        // Writing the value back is what lets the next composition find it instead
                        // of Composer.Empty.
                        composer.updateRememberedValue(content)
                    }
                    composer.content {
                        // The cast restores the list-scope type that the untyped remembered slot
                        // loses. It holds because this branch stores nothing but shimmerRows in
                        // that slot.
                        LazyColumn(modifier, verticalArrangement = vertical, content = content as LazyListScope.() -> Unit)
                    }
                    // Closes the section opened above. It runs after the content, so the section
                    // spans the whole emitted body.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the body is not run, skipToGroupEnd moves the composer past the group's
                    // stored contents. The earlier output stays in place, and the slot table stays
                    // aligned for the groups that follow.
                    composer.skipToGroupEnd()
                }
                // UI kinds yield Unit because invoke must still return a value of type Any?.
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
                    // Emits an icon tinted with the theme's primary color. The second argument is
                    // the accessibility description, given as an escaped literal.
                    composer.content { Icon(Icons.Default.ShoppingCart, "\u0421\u0443\u043c\u043c\u0430", tint = MaterialTheme.colorScheme.primary) }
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
                    // The sheet needs its view models; without them the preview shows nothing.
                    if (isTraceInProgress()) {
                        // No content lies between the two trace calls, so running this kind only
                        // records an empty section when tracing is on.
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
                    // Renders the placeholder offer cell alone, without the list and spacing that
                    // kind 0 gives the asset rows.
                    composer.content { OfferShimmerItem() }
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
                    // stringResource looks the title up in the current configuration's resources,
                    // so the text follows the device locale. The color and the headlineLarge style
                    // come from the active MaterialTheme.
                    composer.content { Text(stringResource(R.string.offers_title), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineLarge) }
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
                    // The title bar is the offers screen's own header.
                    composer.content { OffersHeader() }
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
                    // The same amount feeds the first two BigInteger fields of both items. Editing
                    // amount changes all four values at once.
                    // This preview has offers but no bid, which is the opposite of kind 8.
                    composer.content { OffersListPreview() }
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
                // Surface puts a theme background and content color behind the same offers preview
                // that kind 6 renders without one.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(274198367, changed, -1,
                                "com.ixnefen.sputnik.offers.ComposableSingletons\$OffersListScreenKt.lambda\$274198367.<anonymous> (OffersListScreen.kt:292)")
                    }
                    // The Surface wraps the same body as the offers list preview above.
                    composer.content { Surface { OffersListPreview() } }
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
                    // The timestamp is read on each execution of the body, so the preview can show
                    // a different time after every recomposition.
                    composer.content { BidPreview() }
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
                    // preview.
                    composer.content { Surface { BidPreview() } }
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
                    // The dialog title is set in headlineSmall with the theme's default text
                    // color. The hint texts of kinds 13, 15 and 17 set the primary color instead.
                    composer.content { Text(stringResource(R.string.offer_booking_wallet_read_only_title), style = MaterialTheme.typography.headlineSmall) }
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
                    // Pairs with kind 10: the text resource that sits beside its title resource,
                    // set in bodyMedium.
                    composer.content { Text(stringResource(R.string.offer_booking_wallet_read_only_text), style = MaterialTheme.typography.bodyMedium) }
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
                    // Calls ReadOnlyDialog with no arguments, so this kind shows the whole dialog,
                    // not just one of its slots.
                    composer.content { ReadOnlyDialog() }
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
                    // Kinds 13 to 18 come in pairs of a hint text and an icon for one contact
                    // field each: 13 and 14 for the name, 15 and 16 for email, 17 and 18 for
                    // phone. All six use the primary color.
                    composer.content { Text(stringResource(R.string.contacts_name_hint), color = MaterialTheme.colorScheme.primary) }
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
                    composer.content { Icon(Icons.Default.Person, "\u0418\u043c\u044f", tint = MaterialTheme.colorScheme.primary) }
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
                    composer.content { Text(stringResource(R.string.contacts_email_hint), color = MaterialTheme.colorScheme.primary) }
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
                    // As with kinds 1, 14 and 18, the description is a literal, not a string
                    // resource, so it stays the same in every locale.
                    composer.content { Icon(Icons.Default.Email, "Email", tint = MaterialTheme.colorScheme.primary) }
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
                    composer.content { Text(stringResource(R.string.contacts_phone_hint), color = MaterialTheme.colorScheme.primary) }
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
                    composer.content { Icon(Icons.Default.Phone, "\u0422\u0435\u043b\u0435\u0444\u043e\u043d", tint = MaterialTheme.colorScheme.primary) }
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
                    // The sheet needs its view models; without them the preview shows nothing.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // The arguments of kind 20 match the operation of CoroutineContext.fold with a String
            // accumulator: o is the text so far and o1 is the next element.
            20 -> {
                // Joins context elements into a comma-separated description
                val acc = o as String
                val element = o1 as CoroutineContext.Element
                // For a fold over elements A then B that starts from an empty string, the first
                // step returns A's toString alone and the second returns "A, B". Each later
                // element is appended after another comma and a space.
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            else -> {
                // Adds an element to a context, keeping the continuation interceptor at the end
                (o as CoroutineContext) + (o1 as CoroutineContext.Element)
            }
        }
    }
}

// The asset list's loading rows: a few shimmering cells.
private val shimmerRows: LazyListScope.() -> Unit = { items(3) { AssetCellShimmer() } }

/** Runs a composable body in the composer handed to a lowered composable lambda. */
@Suppress("UNCHECKED_CAST")
private fun Composer.content(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(this, 0)

/** Two preview offers, as cells. Each has its own map and its own BigInteger values. */
@Composable
private fun OffersListPreview() {
    // The two offers get payment maps with equal contents of two entries each. The first offer
    // shares this val, and the second builds an equal map literal inline.
    val paymentMethods = mapOf(Pair("TINKOFF",
            "\u0414\u0430\u043d\u043d\u044b\u0435 \u043e\u0431 \u043e\u043f\u043b\u0430\u0442\u0435"),
            Pair("SBERBANK", ""))
    // One amount, 1000000, is converted with BigInteger.valueOf at each use, so the two items
    // carry equal BigInteger objects and not one shared instance.
    val amount = 1000000L
    // The two offers differ only in their first argument, "1" versus "2", and their third, "ETH"
    // versus "USDT". Every other argument is equal, including the final 6.
    val list = listOf(
        OfferItem("1", "Tether", "ETH", "RUB", paymentMethods, "1000", "500000", "0.000001 ETH", "90,34\u0420",
            BigInteger.valueOf(amount), BigInteger.valueOf(amount), BigInteger("100000"), BigInteger("50000000"), 6),
        OfferItem("2", "Tether", "USDT", "RUB", mapOf(Pair("TINKOFF",
                "\u0414\u0430\u043d\u043d\u044b\u0435 \u043e\u0431 \u043e\u043f\u043b\u0430\u0442\u0435"),
                Pair("SBERBANK", "")), "1000", "500000", "0.000001 ETH", "90,34\u0420",
            BigInteger.valueOf(amount), BigInteger.valueOf(amount), BigInteger("100000"), BigInteger("50000000"), 6))
    // A plain Column composes both cells at once, with no scrolling or lazy recycling. The
    // trailing empty lambda gives each cell a callback that does nothing, and Modifier passes no
    // extra layout.
    Column { list.forEach { OfferCell(Modifier, it) {} } }
}

/** A confirmed preview bid on the bid screen. The timestamp is read on each execution of the body. */
@Composable
private fun BidPreview() {
    // The response is rebuilt each time the body runs. The positional arguments fill BidResponse
    // in its declaration order, and the code below reads id, paymentInfo, price, fiat, crypto,
    // timer and state from it.
    val response = BidResponse("id", "ETH", "RUB", 18, mapOf("TINKOFF" to "paymentInfo"),
        BigInteger.valueOf(1000000000000000000L), BigInteger.valueOf(45000000L), System.currentTimeMillis(), State.CONFIRMED)
    // Each payment map entry becomes PaymentSystemInfo(0, value, key), so the single entry here
    // yields a one-element list with the value placed before the key. The amount string joins
    // price and fiat with a space, and the next string is 1 followed by the crypto code. The
    // Boolean is true exactly when state equals State.CONFIRMED. Both callbacks are empty, and the
    // last argument is null.
    BidScreen(response.id, response.paymentInfo.map { PaymentSystemInfo(0, it.value, it.key) }, "${response.price} ${response.fiat}",
        "1 ${response.crypto}", response.timer, response.state == State.CONFIRMED, {}, {}, null)
}
