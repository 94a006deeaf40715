/*
 * Runs one of many small bodies from a single two-argument function class, picking the body by the
 * integer kind fixed at construction, so one class serves many separate lambdas. Most kinds read
 * the arguments as a Composer and a changed-flags Int. They ask shouldExecute whether to run, then
 * emit one piece of UI through the private content helper, such as a title, hint text, tinted
 * icon, preview screen or shimmer cell, wrapped in optional trace events. Kind 6 saves a
 * TextFieldValue through its public Saver inside a SaverScope, and kind 26 maps an index and an
 * AssetItem to that item's assetId. Callers must pair each kind with arguments of the matching
 * types, and remembered state lives only in the Composer passed in.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package androidx.compose.ui.text

import app.database.adapters.Asset
import app.database.adapters.CoinConstants
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import app.assets.AssetItem
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.startup.StartupScreen
import com.ixnefen.sputnik.transfer.TransferScreen
import app.core.MultiHolder
import app.inject.AppContextHolder
import java.math.BigDecimal
import app.transfer.TransferViewModelStub
import app.ui.OffersDestination
import app.ui.ResultListener
import app.wallet.ui.FactoryFunction0
import app.wallet.ui.WalletScreen
import app.wallet.ui.WalletInfoCard
import app.wallet.ui2.AssetCellShimmer

/** Runs a composable body in the composer handed to a lowered composable lambda. */
@Suppress("UNCHECKED_CAST")
private fun Composer.content(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(this, 0)

/**
 * Two-argument lambdas merged into one class; [kind] selects which one runs.
 */
class f(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The casts in each branch throw ClassCastException when the argument types do not match the
     * branch chosen by kind. The composable branches always return Unit, while the saver, lookup and
     * key branches return their computed value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // kind is a val read on every call, so a given instance runs the same branch for its whole
        // life; to change behaviour a caller must construct a new f with another kind.
        return when (kind) {
            // Cases 0 to 5 were the library's internal text Savers, which no public API reaches
            // and no job runs; case 6 is TextFieldValue's saver, public as TextFieldValue.Saver.
            6 -> {
                // These statements only check types and bind smart casts; if p1 is not the
                // SaverScope or p2 not a TextFieldValue, the call throws before any saving starts.
                p1 as SaverScope; p2 as TextFieldValue
                // with makes TextFieldValue.Saver the receiver so its save member, declared as an
                // extension on SaverScope, can be called on p1; whatever the Saver produces for p2
                // becomes the return value of invoke.
                with(TextFieldValue.Saver) { p1.save(p2) }
            }
            7 -> {
                // changed carries the caller's flags for this body; only its two lowest bits are
                // read below.
                val composer = p1 as Composer; val changed = p2 as Int
                // shouldExecute gets whether the low two bits differ from 2, plus the lowest bit
                // alone. With changed = 2, 2 and 3 is 2, so the first is false, and 2 and 1 is 0,
                // so the composer may skip. With changed = 0 or 3 the first is true and the body
                // runs. Every composable case below uses this same test.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The integer key and label string only name this body in trace output. The
                    // matching end call below closes the event, so both calls must stay around the
                    // whole content call.
                    if (isTraceInProgress()) traceEventStart(1941279315, changed, -1, "com.ixnefen.sputnik.startup.ComposableSingletons\$StartupFragmentKt.lambda\$1941279315.<anonymous> (StartupFragment.kt:186)")
                    // The callbacks keep StartupScreen's defaults.
                    composer.content { StartupScreen(MultiHolder(8)) }
                    // Closes the trace event only after content has emitted its nodes, so the
                    // traced span covers the whole body.
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    // Skipping leaves this group's previously emitted nodes and remembered values
                    // in place instead of calling StartupScreen again.
                    composer.skipToGroupEnd()
                }
                // Yields Unit so this branch returns the same value as every other composable
                // case.
                Unit
            }
            8 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(359092140, changed, -1, "com.ixnefen.sputnik.transfer.ComposableSingletons\$TransferScreenKt.lambda\$359092140.<anonymous> (TransferScreen.kt:178)")
                    // The colour and typography come from the MaterialTheme in effect where this
                    // lambda is composed, so the title follows whichever theme wraps it.
                    composer.content {
                        Text(stringResource(R.string.transfer_sending_funds_title), color = androidx.compose.material3.MaterialTheme.colorScheme.primary, style = androidx.compose.material3.MaterialTheme.typography.headlineLarge)
                    }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(266083659, changed, -1, "com.ixnefen.sputnik.transfer.ComposableSingletons\$TransferScreenKt.lambda\$266083659.<anonymous> (TransferScreen.kt:186)")
                    // The second argument is the content description read by accessibility
                    // services; the icon cases below that pass null mark their icons as
                    // decorative.
                    composer.content { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = androidx.compose.material3.MaterialTheme.colorScheme.primary) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(-1504949491, changed, -1, "com.ixnefen.sputnik.transfer.ComposableSingletons\$TransferScreenKt.lambda\$-1504949491.<anonymous> (TransferScreen.kt:217)")
                    // The hint text is looked up by resource id on each executed pass, so it
                    // follows the current locale's strings.
                    composer.content { Text(stringResource(R.string.transfer_recipient_address_hint), color = androidx.compose.material3.MaterialTheme.colorScheme.primary) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(-1308567474, changed, -1, "com.ixnefen.sputnik.transfer.ComposableSingletons\$TransferScreenKt.lambda\$-1308567474.<anonymous> (TransferScreen.kt:237)")
                    // painterResource loads the drawable by resource id during composition, so the
                    // R.drawable.ic_address_scanner entry must exist in the app's resources.
                    composer.content { Icon(painterResource(R.drawable.ic_address_scanner), null, tint = androidx.compose.material3.MaterialTheme.colorScheme.primary) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(-1525256718, changed, -1, "com.ixnefen.sputnik.transfer.ComposableSingletons\$TransferScreenKt.lambda\$-1525256718.<anonymous> (TransferScreen.kt:250)")
                    // Icons.Default refers to the same set as Icons.Filled, so this draws the
                    // filled clear icon with the primary tint.
                    composer.content { Icon(Icons.Default.Clear, null, tint = androidx.compose.material3.MaterialTheme.colorScheme.primary) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(1890065393, changed, -1, "com.ixnefen.sputnik.transfer.ComposableSingletons\$TransferScreenKt.lambda\$1890065393.<anonymous> (TransferScreen.kt:301)")
                    // Amount hint styled like the recipient hint in kind 10: primary colour and
                    // default text style.
                    composer.content { Text(stringResource(R.string.transfer_amount_hint), color = androidx.compose.material3.MaterialTheme.colorScheme.primary) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(1793837779, changed, -1, "com.ixnefen.sputnik.transfer.ComposableSingletons\$TransferScreenKt.lambda\$1793837779.<anonymous> (TransferScreen.kt:424)")
                    // The listener is built inside the executing branch, so a skipped pass creates
                    // none, and the lambda handed to content captures it.
                    val listener = ResultListener()
                    composer.content {
                        // LocalContext.current is read inside content, so the NavController is
                        // built from the context provided at this point in the tree; a new
                        // TransferViewModelStub and NavController are created each time this body
                        // runs.
                        TransferScreen(listener, TransferViewModelStub(), NavController(LocalContext.current))
                    }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Cases 15 and 16 were kotlinx.serialization's internal serializer lookups, used only by
            // the library copies; no job runs them.
            17 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(-1271901390, changed, -1, "com.ixnefen.sputnik.wallet.ComposableSingletons\$WalletInfoCardKt.lambda\$-1271901390.<anonymous> (WalletInfoCard.kt:100)")
                    // Uses the same primary tint as the other icons here; kind 19 is the same call
                    // with the down arrow.
                    composer.content { Icon(Icons.Default.KeyboardArrowUp, null, tint = androidx.compose.material3.MaterialTheme.colorScheme.primary) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(-1234694103, changed, -1, "com.ixnefen.sputnik.wallet.ComposableSingletons\$WalletInfoCardKt.lambda\$-1234694103.<anonymous> (WalletInfoCard.kt:114)")
                    // The painter is loaded first and then passed to Icon in the same composable
                    // scope, so switching the drawable only changes the resource id.
                    composer.content { val it = painterResource(R.drawable.ic_manage_wallets)
                    Icon(it, null, tint = androidx.compose.material3.MaterialTheme.colorScheme.primary) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(925862442, changed, -1, "com.ixnefen.sputnik.wallet.ComposableSingletons\$WalletInfoCardKt.lambda\$925862442.<anonymous> (WalletInfoCard.kt:129)")
                    composer.content { Icon(Icons.Default.KeyboardArrowDown, null, tint = androidx.compose.material3.MaterialTheme.colorScheme.primary) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(-1469452233, changed, -1, "com.ixnefen.sputnik.wallet.ComposableSingletons\$WalletInfoCardKt.lambda\$-1469452233.<anonymous> (WalletInfoCard.kt:155)")
                    // The label is a literal rather than a string resource, so it is shown as is
                    // in every locale.
                    composer.content { Text("Wallet Name") }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(143710330, changed, -1, "com.ixnefen.sputnik.wallet.ComposableSingletons\$WalletInfoCardKt.lambda\$143710330.<anonymous> (WalletInfoCard.kt:157)")
                    // Unlike most icons in this class, no tint is passed, so Icon uses its default
                    // tint taken from the surrounding content colour; the description is the
                    // literal Edit.
                    composer.content { val it = painterResource(R.drawable.ic_edit_alias)
                    Icon(it, "Edit") }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(864214917, changed, -1, "com.ixnefen.sputnik.wallet.ComposableSingletons\$WalletInfoCardKt.lambda\$864214917.<anonymous> (WalletInfoCard.kt:169)")
                    // Each of the three callback arguments reads the next remembered slot. On
                    // first composition the slot holds Composer.Empty, so a new
                    // FactoryFunction0(0) is stored and used. Later compositions get the same
                    // instance back, so WalletInfoCard receives stable callbacks. The cast to ()
                    // -> Unit relies on this slot order staying fixed.
                    composer.content { WalletInfoCard("My Main Wallet", "Mnemonic (full ownership)", "\$1,234.56", "Just now",
                        composer.rememberedValue().let { if (it == Composer.Empty) FactoryFunction0(0).also { value -> composer.updateRememberedValue(value) } else it } as () -> Unit,
                        composer.rememberedValue().let { if (it == Composer.Empty) FactoryFunction0(0).also { value -> composer.updateRememberedValue(value) } else it } as () -> Unit,
                        composer.rememberedValue().let { if (it == Composer.Empty) FactoryFunction0(0).also { value -> composer.updateRememberedValue(value) } else it } as () -> Unit) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(739500512, changed, -1, "com.ixnefen.sputnik.wallet.ComposableSingletons\$WalletScreenKt.lambda\$739500512.<anonymous> (WalletScreen.kt:137)")
                    // Icons.Filled.Add drawn with the primary tint and no content description, so
                    // it is treated as decorative.
                    composer.content { Icon(Icons.Filled.Add, null, tint = androidx.compose.material3.MaterialTheme.colorScheme.primary) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(-1438930775, changed, -1, "com.ixnefen.sputnik.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-1438930775.<anonymous> (WalletScreen.kt:206)")
                    // Five remembered slots are consumed left to right, alternating no-op lambdas and
                    // FactoryFunction0 instances. The cast on each one assumes the slot was filled
                    // by this same call on first composition, so the argument order must not
                    // change between compositions.
                    composer.content { WalletScreen.render(WalletScreen.LOADED_PREVIEW,
                        remember { { _: Any? -> } },
                        composer.rememberedValue().let { if (it == Composer.Empty) FactoryFunction0(1).also { value -> composer.updateRememberedValue(value) } else it } as () -> Unit,
                        remember { { _: Any? -> } },
                        composer.rememberedValue().let { if (it == Composer.Empty) FactoryFunction0(1).also { value -> composer.updateRememberedValue(value) } else it } as () -> Unit,
                        remember { { _: Any? -> } }) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    // On a skip, the five remembered callbacks stay in their slots, so the next
                    // executed pass reads them back in the same order.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(-1966591461, changed, -1, "com.ixnefen.sputnik.wallet.ComposableSingletons\$WalletScreenKt.lambda\$-1966591461.<anonymous> (WalletScreen.kt:221)")
                    // This is the same five-slot pattern as case 24, only with
                    // WalletScreen.LOADING_PREVIEW. Its slots belong to this lambda's own group, so the
                    // two cases never share cached callbacks.
                    composer.content { WalletScreen.render(WalletScreen.LOADING_PREVIEW,
                        remember { { _: Any? -> } },
                        composer.rememberedValue().let { if (it == Composer.Empty) FactoryFunction0(1).also { value -> composer.updateRememberedValue(value) } else it } as () -> Unit,
                        remember { { _: Any? -> } },
                        composer.rememberedValue().let { if (it == Composer.Empty) FactoryFunction0(1).also { value -> composer.updateRememberedValue(value) } else it } as () -> Unit,
                        remember { { _: Any? -> } }) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                // Only the types are checked. The index p1 must be an Int even though its value is
                // never used, and p2 must be an AssetItem, or the call throws ClassCastException.
                p1 as Int; p2 as AssetItem
                // For example, invoking with (4, item) returns item.assetId whatever the index is,
                // so two positions holding items with equal assetId yield equal results. This
                // value, not Unit, is what invoke returns.
                p2.assetId
            }
            27 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(1936277168, changed, -1, "com.ixnefen.sputnik.wallet.assets.ComposableSingletons\$AssetListScreenKt.lambda\$1936277168.<anonymous> (AssetListScreen.kt:48)")
                    // The title string is resolved once per executed pass and styled like the
                    // transfer title in kind 8, using the primary colour and headlineLarge.
                    composer.content { val it = stringResource(R.string.assets_title)
                    Text(it, color = androidx.compose.material3.MaterialTheme.colorScheme.primary, style = androidx.compose.material3.MaterialTheme.typography.headlineLarge) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                val composer = p1 as Composer; val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(-495685745, changed, -1, "com.ixnefen.sputnik.wallet.assets.ComposableSingletons\$AssetListScreenKt.lambda\$-495685745.<anonymous> (AssetListScreen.kt:56)")
                    // Same back arrow and Back description as kind 9, but with its own trace key
                    // and composition group.
                    composer.content { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = androidx.compose.material3.MaterialTheme.colorScheme.primary) }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 28, negative values included, falls through to here and
                // renders AssetCellShimmer.
                val composer = p1 as Composer; val changed = p2 as Int
                // For example, kind 29 called with changed = 2 gets false and 0 here, so the
                // composer may skip and the shimmer from the earlier pass stays as it was.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(-645662134, changed, -1, "com.ixnefen.sputnik.wallet.ui.ComposableSingletons\$AssetCellShimmerKt.lambda\$-645662134.<anonymous> (AssetCellShimmer.kt:91)")
                    // AssetCellShimmer is called with no arguments, so every executed pass draws
                    // the same placeholder cell.
                    composer.content { AssetCellShimmer() }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                // Returned so the default branch also yields Unit, matching the other composable
                // kinds.
                Unit
            }
        }
    }
}
