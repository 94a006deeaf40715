/*
 * Fills the large asset home-screen widget for each widget id it is asked to update. Each widget's
 * chosen asset id is read from the widget preferences under the key "id<widgetId>", and onDeleted
 * removes the same keys when widgets are removed. For each widget with a chosen asset, an IO
 * coroutine loads the asset, its fiat price, two daily history records and a month of prices. It
 * then switches to the main thread to set the trend icon, min, max, percent, chart bitmap, icon
 * and price on one RemoteViews object. Last, it pushes that object to AppWidgetManager.
 */
package com.ixnefen.sputnik.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.repositories.TickerRepositoryImpl
import dagger.hilt.android.AndroidEntryPoint
import app.data.WalletRepository
import app.offers.WalletFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dates.getLastMonthTime
import javax.inject.Inject
import javax.inject.Named

/**
 * Implementation of App Widget functionality.
 */
@AndroidEntryPoint
class AssetAppLargeWidgetProvider : Hilt_AssetAppLargeWidgetProvider() {

    /**
     * Maps the key "id" plus a widget id to a Long asset id; onUpdate reads a missing key as -1,
     * meaning no asset is chosen.
     */
    @Inject
    @Named("widget_preferences")
    lateinit var widgetSharedPreferences: SharedPreferences

    @Inject
    lateinit var tickerRepository: TickerRepositoryImpl

    @Inject
    lateinit var walletRepository: WalletRepository

    /**
     * All removals are batched into one editor and applied once. A null id array removes nothing,
     * but the empty edit is still applied.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        val editor = widgetSharedPreferences.edit()
        appWidgetIds?.indices?.forEach {
            val id = "id${appWidgetIds[it]}"
            editor.remove(id)
        }
        editor.apply()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {

            // Keeps the simple class name after the last dot, so com.a.AssetAppLargeWidgetProvider
            // becomes AssetAppLargeWidgetProvider. A name with no dot gives lastIndexOf -1, and
            // adding 1 then keeps the whole string.
            val info = appWidgetManager.getAppWidgetInfo(appWidgetId)
            val fullClassName = info.provider.className
            val lastIndex = fullClassName.lastIndexOf('.') + 1
            val className = fullClassName.substring(lastIndex)
            // A named top-level class has a non-null canonical name, so the !! holds here.
            val providerName = AssetAppLargeWidgetProvider::class.java.canonicalName!!

            // Only widgets whose provider's simple name appears in this provider's canonical
            // name are drawn; other ids are skipped.
            if (providerName.contains(className)) {

                // Construct the RemoteViews object
                val views = RemoteViews(context.packageName, R.layout.asset_app_large_widget)

                // This is the same key format that onDeleted removes.
                val selectedAssetId = "id${appWidgetId}"

                val assetId = widgetSharedPreferences.getLong(selectedAssetId, -1)

                // A widget with no chosen asset (-1) gets no update from this call and keeps its
                // current content.
                if (assetId > -1) {

                    // A fresh scope is created for each widget and nothing shown cancels it.
                    // Several widgets therefore load at the same time on IO threads.
                    CoroutineScope(Dispatchers.IO).launch {

                        val fiatAsset = walletRepository.getFiatCurrency(context)

                        // If the asset is missing, the coroutine returns before updateAppWidget,
                        // so the widget is left unchanged.
                        val asset = walletRepository.getAssetById(assetId) ?: return@launch

                        val coinCode = asset.coinCode

                        val symbol = asset.symbol

                        val fiatPrice = tickerRepository.getFiatPrice(
                            coinCode,
                            symbol,
                            fiatAsset.name
                        )

                        // The record for getLastMonthTime(0) supplies the low and high shown as
                        // min and max. The close of the getLastMonthTime(1) record is the baseline
                        // for the change.
                        val historicalDayData = tickerRepository.getHistoricalDay(
                            symbol,
                            getLastMonthTime(0),
                            fiatAsset.name
                        )

                        val historicalYesterdayData =
                            tickerRepository.getHistoricalDay(symbol, getLastMonthTime(1), fiatAsset.name)

                        val assetIcon = WalletFormatter.getAssetIconRes(context, asset)

                        // The trend icon, name, min, max and percent are set only if all three
                        // lookups returned values. Otherwise those views keep the layout defaults,
                        // while the chart and price below are still set.
                        if (historicalDayData != null && historicalYesterdayData != null && fiatPrice != null) {
                            // Example: a price of 105 against a close of 100 gives a diff of 5.
                            // That shows the up icon and a percent of |5 / 100 * 100| = 5, shown
                            // as "5%" after formatting. A diff of exactly 0 shows the down icon.
                            val diff = fiatPrice - historicalYesterdayData.close

                            // withContext suspends until this block finishes, so every view change
                            // is made before the later updateAppWidget call.
                            withContext(Dispatchers.Main) {

                                if (diff > 0) {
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

                                views.setTextViewText(R.id.assetName, asset.name)

                                views.setTextViewText(
                                    R.id.min,
                                    WalletFormatter.formatFiatWithSymbol(
                                        historicalDayData.low,
                                        fiatAsset
                                    )
                                )

                                views.setTextViewText(
                                    R.id.max,
                                    WalletFormatter.formatFiatWithSymbol(
                                        historicalDayData.high,
                                        fiatAsset
                                    )
                                )

                                // Math.abs drops the sign, so only the trend icon shows the
                                // direction. A close of 0 would make the division give Infinity or
                                // NaN before formatting.
                                views.setTextViewText(
                                    R.id.percent, WalletFormatter
                                        .formatPlainFiat(Math.abs((diff / historicalYesterdayData.close * 100)))
                                        .plus("%")
                                )

                            }

                        }

                        // This lookup runs whether or not the earlier lookups succeeded, so the
                        // chart is drawn even when the min, max and percent views were skipped.
                        val historicalChartData = tickerRepository.getHistoricalAssetPriceForLastMonth(
                            coinCode,
                            symbol,
                            fiatAsset.name
                        )

                        withContext(Dispatchers.Main) {

                            // The chart is never attached to a window. Axes, grid background,
                            // description and legend are turned off so the bitmap shows only the
                            // price line.
                            val chart = LineChart(context)
                            chart.xAxis.isEnabled = false
                            chart.axisLeft.isEnabled = false
                            chart.axisRight.isEnabled = false
                            chart.setBackgroundColor(
                                chart.resources.getColor(
                                    R.color.widgetColor,
                                    context.theme
                                )
                            )
                            chart.setDrawGridBackground(false)

                            chart.description.isEnabled = false

                            chart.legend.isEnabled = false

                            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_flashlight)

                            val entries: MutableList<Entry> = ArrayList()
                            // Each price becomes one point at x = its index. For example, [10.0,
                            // 12.5] gives (0, 10) and (1, 12.5). The attached drawable is hidden
                            // later by setDrawIcons(false).
                            for ((index, value) in historicalChartData.withIndex()) {

                                entries.add(Entry(index.toFloat(), value.toFloat(), drawable))
                            }

                            val lineDataSet = LineDataSet(entries, null)
                            lineDataSet.setDrawValues(false)

                            // The line colour compares the last price with the first. For example,
                            // 10 then 8 gives -2 and decreaseColor. An empty list gives 0 - 0 = 0,
                            // which counts as increasing.
                            val diff = (historicalChartData.lastOrNull() ?: 0.0) - (historicalChartData.firstOrNull() ?: 0.0)
                            val isIncreasing = diff >= 0

                            val drawableColor = if (isIncreasing) {
                                R.color.increaseColor
                            } else {
                                R.color.decreaseColor
                            }

                            val lineColor = chart.resources.getColor(drawableColor, context.theme)

                            lineDataSet.color = lineColor

                            lineDataSet.setDrawCircles(false)
                            lineDataSet.setDrawCircleHole(false)
                            lineDataSet.setDrawHorizontalHighlightIndicator(false)
                            lineDataSet.setDrawVerticalHighlightIndicator(false)

                            lineDataSet.setLineWidth(3f)

                            val dataSets = mutableListOf(
                                lineDataSet
                            )
                            val lineData = LineData(dataSets)
                            lineDataSet.setDrawIcons(false)

                            chart.data = lineData

                            // Without a window, the chart only gets a size from this explicit 650
                            // by 250 pixel measure and layout. The chart bitmap is then drawn at
                            // that size.
                            chart.measure(
                                View.MeasureSpec.makeMeasureSpec(650, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY)
                            )
                            chart.layout(0, 0, chart.measuredWidth, chart.measuredHeight)
                            val chartBitmap = chart.chartBitmap

                            views.setImageViewBitmap(R.id.chart, chartBitmap)

                            // 0 means no icon resource was found, so the layout's default icon
                            // stays.
                            if (assetIcon != 0) {
                                views.setImageViewResource(
                                    R.id.icon,
                                    assetIcon
                                )
                            }

                            // The price is set whenever it is known, even if the history lookups
                            // returned null.
                            if (fiatPrice != null) {
                                views.setTextViewText(
                                    R.id.price,
                                    WalletFormatter.formatFiatWithSymbol(fiatPrice, fiatAsset)
                                )
                            }
                        }

                        // Runs on the IO thread after both main-thread blocks have finished. It
                        // sends the whole views object, replacing the widget's displayed content.
                        appWidgetManager.updateAppWidget(appWidgetId, views)
                    }
                }
            }

        }
    }

}
