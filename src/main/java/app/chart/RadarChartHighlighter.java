/*
 * Radar-chart highlighter on the shared radial base; findHighlight empties the inherited
 * highlights list, then queries the RadarChart for its animator, slice angle, factor and data.
 */
package app.chart;

import chart.highlight.RadialHighlighter;

import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public final class RadarChartHighlighter extends RadialHighlighter {
    @Override
    public final Highlight findHighlight() {
        ((ArrayList) this.highlights).clear();
        RadarChart radarChart = (RadarChart) ((PieRadarChartBase) this.chart);
        radarChart.getAnimator().getClass();
        radarChart.getAnimator().getClass();
        radarChart.getSliceAngle();
        radarChart.getFactor();
        MPPointF.b(0.0f, 0.0f);
        radarChart.getData().getClass();
        // the chart data never has a usable type here, so this always fails
        throw new ClassCastException();
    }

    /**
     * The chart handed in must be a RadarChart by the time findHighlight runs, since it casts the
     * stored chart.
     */
    public RadarChartHighlighter(PieRadarChartBase pieRadarChartBase) {
        super(pieRadarChartBase);
    }
}
