/*
 * Collects highlights for a combined chart by walking every data object in the combined data. Bar
 * data goes to a separate BarChartHighlighter when one exists, and every other data object is
 * searched set by set at the given x value through the inherited b. Each result is stamped with
 * the index of its data object and appended to the inherited list b, which is cleared and returned
 * on every call.
 */
package app.chart;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;

import chart.datasets.BaseChartDataSet;
import chart.sets.ChartDataSet;
import chart.view.CombinedDataProvider;

import java.util.ArrayList;
import java.util.List;

public final class CombinedChartHighlighter extends ChartHighlighter {
    public final BarChartHighlighter barHighlighter;


    /**
     * The bar delegate is built only if the second chart already has bar data at construction;
     * with none, bar data later goes through the generic per-set path too.
     */
    public CombinedChartHighlighter(CombinedChart combinedChart, CombinedChart combinedChart2) {
        super(combinedChart);

        this.barHighlighter = combinedChart2.getBarData() == null ? null : new BarChartHighlighter(combinedChart2);
    }

    @Override
    public final ArrayList f(float xValue, float x, float y) {
        // The same list object is reused on each call, so a caller that keeps results must copy
        // them before the next call.
        ArrayList arrayList = this.b;
        arrayList.clear();
        List arrayList2 = ((CombinedDataProvider) this.a).getCombinedData().getAllData();
        int size = arrayList2.size();
        for (int i = 0; i < size; i++) {
            ChartData chartData = (ChartData) arrayList2.get(i);
            BarChartHighlighter barChartHighlighter = this.barHighlighter;
            // Example: with data list [line, bar] and a bar delegate, the line data (i=0) is
            // searched set by set at xValue, while the bar data (i=1) goes to barHighlighter.a
            // with the raw touch x and y.
            if (barChartHighlighter == null || !(chartData instanceof BarData)) {
                int count = chartData.c();
                for (int j = 0; j < count; j++) {
                    ChartDataSet dataSet = ((BarLineScatterCandleBubbleData) arrayList2.get(i)).b(j);
                    // Each set must be a BaseChartDataSet; sets with highlighting turned off add
                    // nothing.
                    if (((BaseChartDataSet) dataSet).highlightEnabled) {
                        ArrayList built = b(dataSet, j, xValue);
                        int size2 = built.size();
                        for (int k = 0; k < size2; k++) {
                            Highlight highlight = (Highlight) built.get(k);
                            // e records the position i in getAllData, so each highlight can be
                            // traced back to its data object.
                            highlight.e = i;
                            arrayList.add(highlight);
                        }
                    }
                }
            } else {
                Highlight highlight = barChartHighlighter.a(x, y);
                if (highlight != null) {
                    highlight.e = i;
                    arrayList.add(highlight);
                }
            }
        }
        return arrayList;
    }
}
