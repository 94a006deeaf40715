/*
 * Narrows getData to bar, line, scatter, candle or bubble data and adds the visible x range.
 */
package chart.view;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

public interface ChartViewport extends ChartDataSource {
    BarLineScatterCandleBubbleData getData();

    float getHighestVisibleX();

    float getLowestVisibleX();
}
