/*
 * Static Room converters that turn stored JSON text back into a list or maps, decoding through
 * HexUtils' shared Gson. A null or empty column becomes an empty collection without being parsed.
 */
package app.support

import androidx.room.TypeConverter
import app.util.HexUtils
import com.google.gson.reflect.TypeToken
import com.ixnefen.cryptowallet.network.model.cryptocompare.HistoricalDay
import java.math.BigDecimal

/**
 * Room converters for the JSON columns of Wallet and TickerV2 (written with HexUtils.toJson2).
 * kind is the selector its callers construct it with.
 */
class CompatHelper(val kind: Int) {
    companion object {
        @JvmStatic @TypeConverter
        fun parseLongList(json: String?): List<Long> =
            if (json.isNullOrEmpty()) emptyList()
            else HexUtils.gson.fromJson(json, object : TypeToken<List<Long>>() {}.type)

        // The 6 to 7 migration fills lastPreciseBalances of old rows with "[]": an empty map.
        @JvmStatic @TypeConverter
        fun parseDecimalMap(json: String?): Map<String, BigDecimal> =
            if (json.isNullOrEmpty() || json == "[]") emptyMap()
            else HexUtils.gson.fromJson(json, object : TypeToken<Map<String, BigDecimal>>() {}.type)

        /**
         * Gson turns the JSON object's string keys into Long keys; for example "86400" becomes
         * 86400.
         */
        @JvmStatic @TypeConverter
        fun parseHistoricalMap(json: String?): Map<Long, HistoricalDay> =
            if (json.isNullOrEmpty() || json == "[]") emptyMap()
            else HexUtils.gson.fromJson(json, object : TypeToken<Map<Long, HistoricalDay>>() {}.type)
    }
}
