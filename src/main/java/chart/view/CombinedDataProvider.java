/*
 * Joins the line, bar, bubble, candle and scatter providers and exposes the CombinedData.
 */
package chart.view;

import com.github.mikephil.charting.data.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider, CandleDataProvider, ScatterDataProvider {
    CombinedData getCombinedData();
}
