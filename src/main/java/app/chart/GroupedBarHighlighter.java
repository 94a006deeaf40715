/*
 * Highlighter for grouped bars, extending BarChartHighlighter. b gathers one Highlight for every
 * entry of a LineData2 set at an x value, with pixel positions taken from that set's own axis.
 * Distance is measured along y only, and a passes the touch coordinates to the axis and to e in
 * swapped order.
 */
package app.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import chart.datasets.LineData2;
import chart.sets.ChartDataSet;
import chart.utils.PixelPoint;
import chart.view.BarDataProvider;

import java.util.ArrayList;
import java.util.Iterator;

public final class GroupedBarHighlighter extends BarChartHighlighter {
    @Override
    public final ArrayList b(ChartDataSet dataSet, int i, float xValue) {
        ArrayList arrayList = new ArrayList();
        LineData2 lineData2 = (LineData2) dataSet;
        ArrayList entries = lineData2.entriesAt(xValue);
        // If no entry sits exactly at xValue, the closest entry is found and every entry sharing
        // its e is taken instead; when there is no closest entry either, the list stays empty and
        // so does the result.
        if (entries.size() == 0) {
            Entry closest = lineData2.entryNear(xValue, Float.NaN, DataSet.Rounding.CLOSEST);
            if (closest != null) {
                entries = lineData2.entriesAt(closest.e);
            }
        }
        if (entries.size() != 0) {
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                Entry entry = (Entry) it.next();
                BarDataProvider barDataProvider = (BarDataProvider) this.a;
                YAxis.AxisDependency axisDependency = lineData2.axisDependency;
                // The pixel point comes from the data set's own axis, with entry.b passed before
                // entry.e; the Highlight then gets e, b, those pixels, the data-set index i and
                // the axis.
                PixelPoint point = ((BarLineChartBase) barDataProvider).n(axisDependency).m(entry.b, entry.e);
                arrayList.add(new Highlight(entry.e, entry.b, (float) point.x, (float) point.y, i, lineData2.axisDependency));
            }
        }
        return arrayList;
    }

    @Override
    public final float d(float x1, float y1, float x2, float y2) {
        // Example: points at y 2 and y 7 are 5 apart whatever their x values.
        return Math.abs(y1 - y2);
    }

    public GroupedBarHighlighter(BarLineChartBase barLineChartBase) {
        super(barLineChartBase);
    }

    @Override
    public final Highlight a(float x, float y) {
        BarLineChartBase base = (BarLineChartBase) this.a;
        ChartData barData = ((BarDataProvider) base).getBarData();
        // Touch coordinates go in swapped order, y before x, both to the left axis's n and to e,
        // and the y field of the resulting point is e's first argument.
        Highlight highlight = e((float) base.n(YAxis.AxisDependency.LEFT).n(y, x).y, y, x);
        if (highlight == null) {
            return null;
        }
        barData.b(highlight.f).getClass();
        // the looked-up data set never has a usable type here, so this always fails
        throw new ClassCastException();
    }
}
