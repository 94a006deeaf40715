/*
 * Acts as a one-argument function whose behaviour is fixed by the integer kind given at
 * construction, while first and second carry the objects that branch needs. Each call casts first,
 * second and the argument p1 back to the types its branch expects. A kind paired with the wrong
 * objects therefore fails with ClassCastException only when invoked. Branches copy text to the
 * clipboard, launch a request, navigate after wallet creation or import, fill lazy lists of assets
 * or bids, and search or switch crypto on the offers view model. Most branches return Unit; kind
 * 22 returns whatever search returns.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.ixnefen.cryptowallet.network.model.offers.common.Crypto
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.creation.CreationFragment
import com.ixnefen.sputnik.importing.ImportingFragment
import com.ixnefen.sputnik.transfer.launchRequest
import com.ixnefen.sputnik.wallet.assets.AssetViewModel
import app.wallet.ui.BidItemContent
import app.wallet.ui.IndexedListMapper
import app.wallet.ui.ListItemAccessor
import app.assets.AssetItemRowLambda
import com.ixnefen.cryptowallet.network.model.offers.response.offer_v2.BidResponse
import app.assets.AssetItem
import app.ui2.OffersViewModel
import kotlin.Pair
import kotlin.Triple

// Runs one of several callback bodies, selected by kind.
class CallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Stores the launcher as first and the context as second, the order kind 16 casts them back
     * in, though the parameters arrive the other way round.
     */
    constructor(context: Context, launcher: ManagedActivityResultLauncher<*, *>) : this(16, launcher, context)

    override fun invoke(p1: Any?): Any? = when (kind) {
        // p1 must be a String; it goes onto the clipboard held in first, then a short toast built
        // with second as the Context confirms the copy.
        0 -> {
            (first as ClipboardManager).setText(AnnotatedString(text = p1 as String))
            Toast
                .makeText(
                    second as Context,
                    (second as Context).getString(R.string.offer_booking_apply_account_copied),
                    Toast.LENGTH_SHORT,
                ).show()
        }
        16 -> {
            // Only true launches the request; false does nothing and the branch still returns
            // Unit.
            if (p1 as Boolean) {
                launchRequest(
                    second as Context,
                    first as ManagedActivityResultLauncher<*, *>,
                )
            }
            Unit
        }
        18 -> {
            // p1 must be a Pair of a changed flag and a count; when the flag is false nothing is
            // tracked or navigated.
            val (changed, count) = p1 as Pair<Boolean, Number>
            val fragment = first as CreationFragment
            val navController = second as NavController
            if (changed) {
                fragment.analytics.track(analyticsExtras = null, eventName = "wallet_created")
                // Above 1 the creation screen stays on the back stack; at 1 or less it is popped
                // inclusively on the way to the wallet, so Back skips it. For example, count 2
                // keeps it and count 1 removes it.
                if (count.toInt() > 1) {
                    navController.navigate(ActionOnlyNavDirections(R.id.action_creationFragment_to_walletFragment))
                } else {
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(
                            destinationId = R.id.creationFragment,
                            inclusive = true,
                        )
                        .build()
                    navController.navigate(
                        ActionOnlyNavDirections(R.id.action_creationFragment_to_walletFragment),
                        navOptions,
                    )
                }
            }
            Unit
        }
        // The current list value sets the item count, and the same State is also handed to the row
        // content together with the view model from second.
        19 -> (first as State<List<*>>).value
            .let { assets ->
                val scope = p1 as LazyListScope
                val viewModel = second as AssetViewModel
                val state = first as State<List<*>>
                val keySelector = androidx.compose.ui.text.f(26)
                scope.items(
                    count = assets.size,
                    key = IndexedListMapper(keySelector, assets, 1) as (Int) -> Any,
                    contentType = ListItemAccessor(assets, 1) as (Int) -> Any?,
                    itemContent = AssetItemRowLambda(
                        assets as List<AssetItem>, viewModel, state as State<List<AssetItem>>,
                    ),
                )
            }

        21 -> {
            // Unlike kind 18, the import event is tracked whatever the flag is; the flag and the
            // second number are put into the event's extras.
            val (changed, analyticType, count) = p1 as Triple<Boolean, Number, Number>
            val fragment = first as ImportingFragment
            val navController = second as NavController
            val analyticsExtras = Bundle().apply {
                putBoolean("isButerin", changed)
                putInt("walletType", analyticType.toInt())
            }
            fragment.analytics.track(
                analyticsExtras = analyticsExtras,
                eventName = "wallet_imported",
            )
            // Uses the same back-stack rule as kind 18, so a count of 1 or less pops the importing
            // screen inclusively.
            if (count.toInt() > 1) {
                navController.navigate(ActionOnlyNavDirections(R.id.action_importingFragment_to_walletFragment))
            } else {
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(
                        destinationId = R.id.importingFragment,
                        inclusive = true,
                    )
                    .build()
                navController.navigate(
                    ActionOnlyNavDirections(R.id.action_importingFragment_to_walletFragment),
                    navOptions,
                )
            }
        }
        // The new field value is written into the MutableState from second before searching with
        // its text, so the field and the query match.
        22 -> (first as OffersViewModel).search(
            (second as MutableState<TextFieldValue>).apply {
                value = p1 as TextFieldValue
            }.value.text,
        )
        23 -> {
            val viewModel = first as OffersViewModel
            val context = second as Context
            // p1 must be a Crypto; it is set on the view model before refresh runs with the
            // Context from second.
            viewModel.setCrypto(p1 as Crypto)
            viewModel.refresh(context)
            Unit
        }
        else -> (first as State<List<*>>).value
            .let { bids ->
                val scope = p1 as LazyListScope
                // Any kind not matched above, including unknown values, lands here, with first
                // holding a State of bids and p1 a LazyListScope.
                val viewModel = second as OffersViewModel
                // Lazy list keys must be unique, so two bids with the same id in one list would
                // break the list.
                val keySelector = { bid: BidResponse -> bid.id }
                scope.items(
                    count = bids.size,
                    key = IndexedListMapper(keySelector, bids, 2) as (Int) -> Any,
                    contentType = ListItemAccessor(bids, 2) as (Int) -> Any?,
                    itemContent = BidItemContent(bids, viewModel, 1),
                )
            }
    }
}
