// Stand-in for play-services-maps' PolylineOptions (see LatLng.java for why the artifact is replaced).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xff000000;
    private float zIndex;
    private boolean visible = true;
    private boolean clickable;
    private int jointType;
    private List<PatternItem> pattern;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public PolylineOptions add(LatLng... points) { Collections.addAll(this.points, points); return this; }
    public PolylineOptions addAll(Iterable<LatLng> points) { for (LatLng p : points) this.points.add(p); return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolylineOptions clickable(boolean clickable) { this.clickable = clickable; return this; }
    public PolylineOptions jointType(int type) { jointType = type; return this; }
    public PolylineOptions pattern(List<PatternItem> pattern) { this.pattern = pattern; return this; }

    public List<LatLng> getPoints() { return points; }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isClickable() { return clickable; }
    public int getJointType() { return jointType; }
    public List<PatternItem> getPattern() { return pattern; }
}
