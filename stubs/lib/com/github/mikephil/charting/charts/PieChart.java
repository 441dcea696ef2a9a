/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): the members the app calls. It keeps what is set; drawing is the library's and is left out. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private CharSequence centerText;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterText(CharSequence text) { centerText = text; invalidate(); }
}
