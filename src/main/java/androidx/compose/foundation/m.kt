/*
 * Bundles sixteen single-argument bodies from Compose, lifecycle, navigation and Room behind one
 * Function1, chosen by the kind code in b. invoke casts the captures c, d and e and its argument
 * to each branch's types. Most branches only forward to a static function. Kind 14 builds
 * lazy-list rows from a ticker set, and kind 15 runs a TickerV2 lookup on the SQLiteConnection it
 * is given.
 */
package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixnefen.sputnik.database.converters.`StringMapConverter$stringToLongHistoricalMap$lambda$2$$inlined$fromJson$1`

import json.JsonMapper

import kotlin.jvm.internal.Ref

import app.wallet.ui.BidItemContent
import app.wallet.ui.IndexedListMapper
import app.wallet.ui.ListItemAccessor

import tickers.TickerDao
import tickers.TickerV2

import ub.q

import uc.y_2

/** Merged lambda: [b] selects which captured body [invoke] runs. */
class m : Function1<Any?, Any?> {

    @JvmField
    val b: Int

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // Kinds 0 to 14 read first, second and third back from c, d and e in that order, so each
        // caller must match its branch's cast order.
        b = kind
        c = first
        d = second
        e = third
    }

    /**
     * Any kind outside 0 to 14 runs the TickerV2 lookup in the else branch.
     */
    override fun invoke(arg: Any?): Any? = when (b) {
        // Kinds 0 to 13 only cast and forward, returning whatever their static function returns. A
        // capture of the wrong non-null type throws ClassCastException at this point.
        0 -> BasicTooltipKt.c(c as String?, d as y_2?, e as BasicTooltipState?, arg as SemanticsPropertyReceiver?)
        1 -> LazyStaggeredGridMeasureKt.c(c as List<*>?, d as LazyStaggeredGridMeasureContext?,
                e as LazyLayoutMeasureScope?, arg as Placeable.PlacementScope?)
        2 -> LazyStaggeredGridMeasureKt.a(c as LazyStaggeredGridMeasureContext?, d as ArrayList<*>?,
                e as LazyLayoutMeasureScope?, arg as Placeable.PlacementScope?)
        3 -> TextFieldSelectionState.k(c as Function0<*>?, d as TextFieldSelectionState?, e as Function0<*>?,
                arg as Offset?)
        4 -> TextFieldSelectionState.a(c as Ref.LongRef?, d as TextFieldSelectionState?, e as Ref.LongRef?,
                arg as Offset?)
        5 -> TextFieldSelectionState_androidKt.b(c as TextFieldSelectionState?, d as y_2?, e as Context?,
                arg as TextContextMenuBuilderScope?)
        6 -> LiveDataAdapterKt.a(c as LiveData<*>?, d as LifecycleOwner?, e as MutableState<*>?,
                arg as DisposableEffectScope?)
        // Kind 7 passes arg uncast as the last argument, so any value type gets past this line.
        7 -> Transformations.e(c as Function1<*, *>?, d as Ref.ObjectRef<*>?, e as MediatorLiveData<*>?, arg)
        8 -> LifecycleEffectKt.c(c as LifecycleOwner?, d as Lifecycle.Event?, e as State<*>?,
                arg as DisposableEffectScope?)
        9 -> LifecycleEffectKt.e(c as LifecycleOwner?, d as LifecycleStartStopEffectScope?, e as Function1<*, *>?,
                arg as DisposableEffectScope?)
        10 -> LifecycleEffectKt.s(c as LifecycleOwner?, d as LifecycleResumePauseEffectScope?, e as Function1<*, *>?,
                arg as DisposableEffectScope?)
        11 -> Navigator.b(c as Navigator<*>?, d as NavOptions?, e as Navigator.Extras?, arg as NavBackStackEntry?)
        12 -> FragmentNavigator.e(c as FragmentNavigator?, d as Fragment?, e as NavBackStackEntry?,
                arg as LifecycleOwner?)
        13 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(c as String?, d as String?,
                e as Array<Any?>?, arg as SupportSQLiteDatabase?)
        14 -> {
            // The set, header callback and item callback are nullable casts, but scope is cast as
            // non-nullable, so a null argument throws before any content is added.
            val tickers = c as Set<*>?
            val headerCallback = d as Function0<*>?
            val itemCallback = e as Function1<*, *>?
            val scope = arg as LazyListScope
            // headerCallback is wrapped in a composable lambda and handed to LazyListScope.n
            // before the items call below.
            LazyListScope.n(scope, null, null,
                    composableLambdaInstance(-926841928, true,
                    androidx.navigation.serialization.b_2(headerCallback, 2)), 3, null)
            val list = kotlin.collections.a.l1(tickers)
            val keyFactory = androidx.navigation.h(23)
            // Uses items(count, key, contentType, itemContent) to add list.size rows.
            // IndexedListMapper built from keyFactory fills the key slot, ListItemAccessor fills
            // the content-type slot, and BidItemContent gets itemCallback. All three share the
            // same list, so they see one order, and an empty set adds no rows.
            scope.items(list.size, IndexedListMapper(keyFactory, list, 0), ListItemAccessor(list, 0),
                    composableLambdaInstance(802480018, true, BidItemContent(list, itemCallback, 0)))
            q.a
        }
        else -> {
            // Loads the TickerV2 row for the captured symbol and currency, or null when there is none.
            val symbol = c as String?
            val currency = e as String?
            val connection = arg as SQLiteConnection
            // Placeholders are positional and 1-based: index 1 takes symbol and index 2 takes
            // currency.
            val statement = connection.prepare("SELECT * FROM TickerV2 WHERE symbol = ? AND currency = ?")
            try {
                // A null symbol or currency is bound as SQL NULL. Because a comparison with NULL
                // is never true in SQL, such a lookup matches no row and the branch returns null.
                if (symbol == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, symbol)
                }
                if (currency == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, currency)
                }
                // Columns are looked up by name before stepping, so a result missing any of these
                // six columns throws here. The finally block still closes the statement.
                val addressIndex = getColumnIndexOrThrow(statement, "address")
                val symbolIndex = getColumnIndexOrThrow(statement, "symbol")
                val lastPriceIndex = getColumnIndexOrThrow(statement, "lastPrice")
                val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                val currencyIndex = getColumnIndexOrThrow(statement, "currency")
                val historicalIndex = getColumnIndexOrThrow(statement, "historical")
                // Only the first matching row is read. When step returns false there is no match,
                // and the result is null.
                if (statement.step()) {
                    // Each text column is checked with isNull first so that SQL NULL becomes
                    // Kotlin null. lastPrice and timestamp are read directly as double and long.
                    val address = if (statement.isNull(addressIndex)) null else statement.getText(addressIndex)
                    val rowSymbol = if (statement.isNull(symbolIndex)) null else statement.getText(symbolIndex)
                    val lastPrice = statement.getDouble(lastPriceIndex)
                    val timestamp = statement.getLong(timestampIndex)
                    val rowCurrency = if (statement.isNull(currencyIndex)) null else statement.getText(currencyIndex)
                    val historicalJson =
                            if (statement.isNull(historicalIndex)) null else statement.getText(historicalIndex)
                    // Missing or unparsable history falls back to an empty map.
                    val historical = historicalJson?.let {
                        // Parses with the Type taken from the inlined fromJson helper and casts
                        // the result to a nullable Map, so a null parse result also reaches the
                        // fallback.
                        JsonMapper.instance().fromJson(it,
                                `StringMapConverter$stringToLongHistoricalMap$lambda$2$$inlined$fromJson$1`().type)
                                as Map<*, *>?
                    } ?: kotlin.collections.b_2.S()
                    // Values go to TickerV2 in the same order the columns were looked up: address,
                    // symbol, lastPrice, timestamp, currency, historical.
                    TickerV2(address, rowSymbol, lastPrice, timestamp, rowCurrency, historical)
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement on every path: a row, no row, or an
                // exception from binding, column lookup or parsing.
                statement.close()
            }
        }
    }

    constructor(dao: TickerDao?, symbol: String?, currency: String?) {
        // Kind 15 is reached through the else branch, which reads symbol from c and currency from
        // e.
        b = 15
        d = dao
        c = symbol
        e = currency
    }
}
