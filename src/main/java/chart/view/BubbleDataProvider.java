/*
 * Chart viewport that also exposes its data as BubbleData.
 */
package chart.view;

import com.github.mikephil.charting.data.BubbleData;

public interface BubbleDataProvider extends ChartViewport {
    BubbleData getBubbleData();
}
