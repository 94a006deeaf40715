// Stand-in for MPAndroidChart's LineData (the library is not served): the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(List<? extends LineDataSet> dataSets) {
        // Copies the given list here; MPAndroidChart's LineData keeps and uses the caller's list
        // itself.
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }
}
