/*
 * Chart viewport that also exposes its data as LineData.
 */
package chart.view;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends ChartViewport {
    LineData getLineData();
}
