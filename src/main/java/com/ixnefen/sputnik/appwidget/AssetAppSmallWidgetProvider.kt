/*
 * Fills home-screen widgets that each show one wallet asset's price, trend icon, daily range and
 * percent change. For each widget id, onUpdate reads an asset id stored in the named widget
 * preferences under "id" plus the widget id. On the IO dispatcher it then loads the fiat currency
 * and asset from the wallet repository and prices from the ticker repository. It switches to the
 * main dispatcher to fill a RemoteViews and hands the result to the AppWidgetManager. onDeleted
 * removes the same preference keys, so a widget shows data only while its key holds an asset id.
 */
package com.ixnefen.sputnik.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.SharedPreferences
import android.widget.RemoteViews
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.repositories.TickerRepositoryImpl
import dagger.hilt.android.AndroidEntryPoint
import app.offers.WalletFormatter
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dates.getLastMonthTime
import app.data.WalletRepository
import kotlin.math.abs

/**
 * Implementation of App Widget functionality.
 */
@AndroidEntryPoint
class AssetAppSmallWidgetProvider : Hilt_AssetAppSmallWidgetProvider() {
    /**
     * Supplies the active fiat currency and looks up the asset by the stored id.
     */
    @Inject
    lateinit var walletRepository: WalletRepository

    /**
     * Supplies the current fiat price and the two historical day records used for the range and
     * the change.
     */
    @Inject
    lateinit var tickerRepository: TickerRepositoryImpl

    /**
     * Holds one asset id per widget, keyed "id" plus the widget id; onUpdate reads it and
     * onDeleted clears it.
     */
    @Inject
    @Named("widget_preferences")
    lateinit var widgetSharedPreferences: SharedPreferences

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            val className = appWidgetManager.getAppWidgetInfo(appWidgetId).provider.className
            // Drops the package part, e.g. "a.b.AssetAppSmallWidgetProvider" gives
            // "AssetAppSmallWidgetProvider"; with no dot, lastIndexOf returns -1, so the whole
            // name is kept.
            val simpleClassName = className.substring(className.lastIndexOf('.') + 1)

            // Only widgets whose provider's simple class name occurs in this provider's
            // canonical name are updated here; all other ids are skipped.
            if (AssetAppSmallWidgetProvider::class.java.canonicalName!!.contains(simpleClassName)) {
                // Construct the RemoteViews object
                val views = RemoteViews(context.packageName, R.layout.asset_app_widget)

                // Get the asset created with the wallet, and its associated data
                val assetId = widgetSharedPreferences.getLong("id$appWidgetId", -1)
                // The default of -1 means no asset was stored for this widget, so the widget is
                // left as it is.
                if (assetId > -1L) {
                    // A new scope is launched for each widget, and onUpdate returns before the
                    // loading finishes.
                    CoroutineScope(Dispatchers.IO).launch {
                        val activeFiatCurrency = walletRepository.getFiatCurrency(context)
                        val asset = walletRepository.getAssetById(assetId)
                        if (asset != null) {
                            val fiatCurrentPrice = tickerRepository.getFiatPrice(
                                asset.address,
                                asset.symbol,
                                activeFiatCurrency.name
                            )
                            // The day records passed 0 and 1 supply today's low/high and the
                            // previous close respectively.
                            val currentDayCoinInfo = tickerRepository.getHistoricalDay(
                                asset.symbol,
                                getLastMonthTime(0),
                                activeFiatCurrency.name
                            )
                            val yesterdayCoinInfo = tickerRepository.getHistoricalDay(
                                asset.symbol,
                                getLastMonthTime(1),
                                activeFiatCurrency.name
                            )
                            val changedIconId = WalletFormatter.getAssetIconRes(context, asset)
                            // The trend, range and percent are set only when all three lookups
                            // succeed; otherwise those views keep what the layout gives them.
                            if (currentDayCoinInfo != null && yesterdayCoinInfo != null && fiatCurrentPrice != null) {
                                // Example: a price of 110 against a previous close of 100 gives
                                // 10, so the up icon and "10%" are shown; at 90 the result is -10,
                                // giving the down icon and again 10% because of abs. A difference
                                // of exactly 0 takes the down branch.
                                val fiatPriceDiff = fiatCurrentPrice - yesterdayCoinInfo.close

                                withContext(Dispatchers.Main) {
                                    // Set price trending up or down icon based on difference
                                    if (fiatPriceDiff > 0) {
                                        views.setImageViewResource(
                                            R.id.trendIcon,
                                            R.drawable.ic_trending_up_24px
                                        )
                                    } else {
                                        views.setImageViewResource(
                                            R.id.trendIcon,
                                            R.drawable.ic_trending_down_24px
                                        )
                                    }

                                    // Set current day min/max string
                                    views.setTextViewText(
                                        R.id.min,
                                        WalletFormatter.formatFiatWithSymbol(currentDayCoinInfo.low, activeFiatCurrency)
                                    )
                                    views.setTextViewText(
                                        R.id.max,
                                        WalletFormatter.formatFiatWithSymbol(currentDayCoinInfo.high, activeFiatCurrency)
                                    )

                                    // Set percent of movement based on previous day
                                    val percent = abs((fiatPriceDiff / yesterdayCoinInfo.close) * 100)
                                    views.setTextViewText(
                                        R.id.percent, WalletFormatter.formatPlainFiat(percent) + "%"
                                    )
                                }
                            }

                            // The icon and price are set even when the historical data is missing.
                            withContext(Dispatchers.Main) {
                                // Set the asset icon
                                if (changedIconId != 0) {
                                    // A resource id of 0 means no icon was found, so the layout's
                                    // icon is kept.
                                    views.setImageViewResource(R.id.icon, changedIconId)
                                }

                                // Set the fiat (usd,cad,etc) price
                                if (fiatCurrentPrice != null) {
                                    views.setTextViewText(
                                        R.id.price, WalletFormatter.formatFiatWithSymbol(
                                            fiatCurrentPrice, activeFiatCurrency
                                        )
                                    )
                                }
                            }

                            // Instruct the widget manager to update the widget
                            appWidgetManager.updateAppWidget(appWidgetId, views)
                        }
                    }
                }
            }
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // The superclass call runs first, then the stored asset ids of the removed widgets are
        // dropped.
        super.onDeleted(context, appWidgetIds)

        val ids = widgetSharedPreferences.edit()
        // A null id array removes nothing, but the empty edit is still applied.
        appWidgetIds?.forEach {
            ids.remove("id$it")
        }
        ids.apply()
    }
}
