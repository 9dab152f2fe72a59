package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's BarChart (the library is served from JitPack only, so it is not
 * in this build). A plain view that draws its data: one filled rectangle per entry, placed by the
 * entry's x and as tall as its y, measured from the left axis minimum (a tenth of the value range
 * below the smallest value when none is set) up to the largest value. Enabled axes are drawn as
 * lines, an enabled legend as the data set labels under the bars. It takes no touch gestures (no
 * dragging or zooming), so the touch and scale flags are only kept.
 */
public class BarChart extends View {

    /** One colour per data set, in turn. */
    private static final int[] SET_COLORS = {
            Color.rgb(47, 111, 214), Color.rgb(0, 163, 196), Color.rgb(46, 158, 91)};

    /** Share of the space per x step that a bar fills. */
    private static final float BAR_WIDTH = 0.8f;

    private Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private BarData data;
    private boolean touchEnabled = true;
    private boolean scaleYEnabled = true;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
        setUpPaints();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpPaints();
    }

    private void setUpPaints() {
        barPaint.setStyle(Paint.Style.FILL);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(dp(1));
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }

        float bottomValue;
        if (!Float.isNaN(axisLeft.getAxisMinimum())) {
            bottomValue = axisLeft.getAxisMinimum();
        } else if (yMax > yMin) {
            bottomValue = yMin - (yMax - yMin) / 10f;
        } else {
            // All bars alike: measured from zero
            bottomValue = Math.min(0f, yMin);
        }
        float topValue = yMax > bottomValue ? yMax : bottomValue + 1f;

        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        if (legend.isEnabled()) {
            bottom -= labelPaint.getFontSpacing() + dp(4);
        }
        if (right <= left || bottom <= top) {
            return;
        }

        // Each x step gets the same width; the first and last bar keep half a step to the edge
        float step = (right - left) / (xMax - xMin + 1f);
        float valueHeight = (bottom - top) / (topValue - bottomValue);
        int setIndex = 0;
        for (BarDataSet set : data.getDataSets()) {
            barPaint.setColor(SET_COLORS[setIndex++ % SET_COLORS.length]);
            for (BarEntry entry : set.getEntries()) {
                float centre = left + (entry.getX() - xMin + 0.5f) * step;
                float height = (Math.max(entry.getY(), bottomValue) - bottomValue) * valueHeight;
                canvas.drawRect(centre - step * BAR_WIDTH / 2f, bottom - height,
                        centre + step * BAR_WIDTH / 2f, bottom, barPaint);
            }
        }

        if (xAxis.isEnabled()) {
            canvas.drawLine(left, bottom, right, bottom, axisPaint);
        }
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, axisPaint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(right, top, right, bottom, axisPaint);
        }
        if (legend.isEnabled()) {
            float x = left;
            float y = getHeight() - getPaddingBottom() - labelPaint.descent();
            for (BarDataSet set : data.getDataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    canvas.drawText(set.getLabel(), x, y, labelPaint);
                    x += labelPaint.measureText(set.getLabel()) + dp(8);
                }
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
