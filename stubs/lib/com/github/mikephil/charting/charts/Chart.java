/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): the members the app calls. It keeps what is set; drawing is the library's and is left out. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    private T data;
    private Highlight[] highlighted;

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public T getData() { return data; }
    /** Keeps the data and redraws. */
    public void setData(T data) { this.data = data; invalidate(); }
    public void highlightValues(Highlight[] highs) { highlighted = highs; invalidate(); }
    public Highlight[] getHighlighted() { return highlighted; }
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {}
}
