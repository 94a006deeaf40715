package app.chart;

import chart.highlight.RadialHighlighter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Radial highlighter bound to a pie chart. The chart field must hold a PieChart, or the cast
 * fails.
 */
public final class PieChartHighlighter extends RadialHighlighter {
    public PieChartHighlighter(PieRadarChartBase pieRadarChartBase) {
        super(pieRadarChartBase);
    }

    @Override
    public final Highlight findHighlight() {
        ((PieChart) ((PieRadarChartBase) this.chart)).getData().getClass();
        // the chart data never has a usable type here, so this always fails
        throw new ClassCastException();
    }
}
