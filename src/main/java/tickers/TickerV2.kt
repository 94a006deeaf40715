/*
 * Defines the Room entity for cached prices, keyed by address, symbol and currency together, so
 * one symbol can hold a row for each address and currency. price and time are var; the other
 * properties are val.
 */
package tickers

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.ixnefen.cryptowallet.network.model.cryptocompare.HistoricalDay

/**
 * A cached price of one asset (symbol, priced from) in one fiat currency (priced to), with the
 * daily history fetched for it keyed by day timestamp. The getters keep the short JVM names that
 * the insert/update adapters call.
 */
@Entity(primaryKeys = ["address", "symbol", "currency"])
data class TickerV2(
    @get:JvmName("b") val address: String,
    @ColumnInfo(name = "symbol") @get:JvmName("f") val from: String,
    @ColumnInfo(name = "lastPrice") @get:JvmName("e") var price: Double,
    @ColumnInfo(name = "timestamp") @get:JvmName("g") var time: Long,
    @ColumnInfo(name = "currency") @get:JvmName("c") val to: String,
    @ColumnInfo(name = "historical") @get:JvmName("d") val days: Map<Long, HistoricalDay>
) {
    companion object {
        /**
         * Returns a new ticker with only days replaced, through data-class copy; the ticker passed
         * in is not changed.
         */
        @JvmStatic
        fun copyWith(ticker: TickerV2, days: Map<Long, HistoricalDay>): TickerV2 = ticker.copy(days = days)
    }
}
