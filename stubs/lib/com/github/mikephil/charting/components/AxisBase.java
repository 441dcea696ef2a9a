/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): the members the app calls. It keeps what is set; drawing is the library's and is left out. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    private float textSize = 10f, granularity = 1f, axisMinimum = 0f;
    private boolean enabled = true, drawGridLines = true, drawAxisLine = true, forceLabels;
    private int gridColor, labelCount = 6;
    private ValueFormatter valueFormatter = new ValueFormatter();

    public float getTextSize() { return textSize; }
    public void setTextSize(float size) { textSize = size; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public float getGranularity() { return granularity; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }
    public int getLabelCount() { return labelCount; }
}
