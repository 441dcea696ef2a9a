/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry): the members the app calls. It keeps what is set; drawing is the library's and is left out. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }
    private XAxisPosition position = XAxisPosition.TOP;
    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition pos) { position = pos; }
}
