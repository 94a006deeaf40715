/*
 * Chart viewport that also exposes its data as ScatterData.
 */
package chart.view;

import com.github.mikephil.charting.data.ScatterData;

public interface ScatterDataProvider extends ChartViewport {
    ScatterData getScatterData();
}
