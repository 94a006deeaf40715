/*
 * Bar-chart highlighter built on the chart library's ChartHighlighter, used with a
 * BarLineChartBase that also implements BarDataProvider. Candidates are ranked by horizontal
 * distance only, and the data searched is the provider's bar data.
 */
package app.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;

import chart.view.BarDataProvider;

public class BarChartHighlighter extends ChartHighlighter {
    public BarChartHighlighter(BarLineChartBase barLineChartBase) {
        super(barLineChartBase);
    }

    @Override
    public Highlight a(float x, float y) {
        Highlight highlight = super.a(x, y);
        // No highlight from the inherited lookup means nothing further is looked up; the chart
        // casts below run only on a hit.
        if (highlight == null) {
            return null;
        }
        YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
        BarLineChartBase barLineChartBase = (BarLineChartBase) a;
        barLineChartBase.n(axisDependency).n(x, y);
        ((BarDataProvider) barLineChartBase).getBarData().b(highlight.f).getClass();
        // the looked-up data set never has a usable type here, so this always fails
        throw new ClassCastException();
    }

    @Override
    public float d(float x1, float y1, float x2, float y2) {
        // Example: points at x 1 and x 4 are 3 apart whatever their y values.
        return Math.abs(x1 - x2);
    }

    @Override
    public final BarLineScatterCandleBubbleData c() {
        return ((BarDataProvider) a).getBarData();
    }
}
