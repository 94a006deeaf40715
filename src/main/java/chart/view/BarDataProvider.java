/*
 * Chart viewport that also exposes its data as BarData.
 */
package chart.view;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends ChartViewport {
    BarData getBarData();
}
