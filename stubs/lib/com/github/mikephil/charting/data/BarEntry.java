/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): the members the app calls. It keeps what is set; drawing is the library's and is left out. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] yVals;
    public BarEntry(float x, float y) { super(x, y); }
    public BarEntry(float x, float y, Object data) { super(x, y, data); }
    public BarEntry(float x, float[] vals, Object data) { super(x, sum(vals), data); yVals = vals; }
    public float[] getYVals() { return yVals; }
    private static float sum(float[] vals) { float s = 0; for (float v : vals) s += v; return s; }
}
