// Stand-in for MPAndroidChart's LineChart (the library is not served): a plain View that draws the lines of its
// LineData scaled to its bounds (colour, width, circles, values, icons, the selected point), selects the point
// nearest to a tap and tells its OnChartValueSelectedListener, and renders itself to a bitmap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private final ComponentBase xAxis = new ComponentBase();
    private final ComponentBase axisLeft = new ComponentBase();
    private final ComponentBase axisRight = new ComponentBase();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground;
    private LineData data;
    private Highlight highlighted;
    private OnChartValueSelectedListener listener;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each component getter returns a ComponentBase that onDraw never draws; MPAndroidChart
     * returns an XAxis, YAxis, Description or Legend that the chart renders.
     */
    public ComponentBase getXAxis() {
        return xAxis;
    }

    public ComponentBase getAxisLeft() {
        return axisLeft;
    }

    public ComponentBase getAxisRight() {
        return axisRight;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns one Highlight or null here; MPAndroidChart's getHighlighted returns an array of
     * Highlight.
     */
    public Highlight getHighlighted() {
        return highlighted;
    }

    /** Selects the entry of the data set at x (or clears the selection when there is none) and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        LineDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        Entry found = null;
        // Only an entry whose x equals the given x exactly is found, the last of equal ones.
        // MPAndroidChart picks the entry nearest to x instead, so a value between two entries
        // still selects one there.
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) found = set.getEntryForIndex(i);
        }
        highlighted = found == null ? null : new Highlight(found.getX(), found.getY(), dataSetIndex);
        invalidate();
        if (listener == null) return;
        if (found == null) listener.onNothingSelected();
        else listener.onValueSelected(found, highlighted);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LineDataSet set = data == null ? null : data.getDataSetByIndex(0);
        if (set == null || set.getEntryCount() == 0) return false;
        // Only ACTION_UP acts here, selecting the first data set's entry nearest on screen;
        // MPAndroidChart also drags and zooms on touch by default.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            computeBounds();
            Entry nearest = set.getEntryForIndex(0);
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Math.abs(screenX(e.getX()) - event.getX()) < Math.abs(screenX(nearest.getX()) - event.getX())) nearest = e;
            }
            highlightValue(nearest.getX(), 0);
        }
        return true;
    }

    /** The chart as drawn at its current size, on white where it has no background. */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getBackground() == null) canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(inset(), inset(), getWidth() - inset(), getHeight() - inset(), paint);
        }
        if (data == null || !computeBounds()) return;
        float density = getResources().getDisplayMetrics().density;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            LineDataSet set = data.getDataSets().get(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(screenX(e.getX()), screenY(e.getY()));
                else path.lineTo(screenX(e.getX()), screenY(e.getY()));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.lineWidth * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(9 * density);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = screenX(e.getX()), y = screenY(e.getY());
                if (set.drawCircles) {
                    paint.setColor(set.getColor());
                    canvas.drawCircle(x, y, 4 * density, paint);
                    if (set.drawCircleHole) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, 2 * density, paint);
                    }
                }
                if (set.drawValues) {
                    paint.setColor(set.getColor());
                    canvas.drawText(String.valueOf(e.getY()), x, y - 6 * density, paint);
                }
                Drawable icon = e.getIcon();
                if (set.drawIcons && icon != null) {
                    int half = (int) (8 * density);
                    icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
                    icon.draw(canvas);
                }
            }
            if (highlighted != null && highlighted.getDataSetIndex() == s) {
                paint.setColor(set.getColor());
                paint.setStrokeWidth(density);
                float x = screenX(highlighted.getX()), y = screenY(highlighted.getY());
                if (set.drawVerticalHighlight) canvas.drawLine(x, 0, x, getHeight(), paint);
                if (set.drawHorizontalHighlight) canvas.drawLine(0, y, getWidth(), y, paint);
            }
        }
    }

    /** The range of all entries; false when there is no entry. */
    private boolean computeBounds() {
        boolean any = false;
        for (LineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = any ? Math.min(minX, e.getX()) : e.getX();
                maxX = any ? Math.max(maxX, e.getX()) : e.getX();
                minY = any ? Math.min(minY, e.getY()) : e.getY();
                maxY = any ? Math.max(maxY, e.getY()) : e.getY();
                any = true;
            }
        }
        return any;
    }

    private float inset() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    private float screenX(float x) {
        float width = getWidth() - 2 * inset();
        return inset() + (maxX == minX ? width / 2 : (x - minX) / (maxX - minX) * width);
    }

    private float screenY(float y) {
        float height = getHeight() - 2 * inset();
        return getHeight() - inset() - (maxY == minY ? height / 2 : (y - minY) / (maxY - minY) * height);
    }
}
