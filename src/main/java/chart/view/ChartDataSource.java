/*
 * Read access to a chart's data, y bounds, highlight distance and visible-count limit.
 */
package chart.view;

import com.github.mikephil.charting.data.ChartData;

public interface ChartDataSource {
    ChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
