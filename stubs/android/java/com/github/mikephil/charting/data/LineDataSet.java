// Stand-in for MPAndroidChart's LineDataSet (the library is not served): the entries of one line and how LineChart draws them.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

/** The flags are read by LineChart; the setters set them. */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    /**
     * Blue by default here; MPAndroidChart's data sets start with a light blue.
     */
    private int color = Color.BLUE;
    public float lineWidth = 1f;
    public boolean drawValues = true;
    public boolean drawIcons = true;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public boolean drawHorizontalHighlight = true;
    public boolean drawVerticalHighlight = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<Entry> getValues() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The width in dp. */
    public void setLineWidth(float width) {
        // Kept as given here; MPAndroidChart caps the width at 10 dp and stores it in pixels.
        lineWidth = width;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlight = enabled;
    }
}
