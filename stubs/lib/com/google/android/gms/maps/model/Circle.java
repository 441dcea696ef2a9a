// Stand-in for play-services-maps' Circle (see LatLng.java for why the artifact is replaced): a circle the stand-in
// GoogleMap keeps; its state is what the code set.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final String id;
    private final Runnable onRemove;
    private LatLng center;
    private double radius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float zIndex;
    private boolean visible;
    private boolean clickable;
    private List<PatternItem> strokePattern;
    private Object tag;

    /** Made by the stand-in GoogleMap's addCircle; onRemove takes the circle off that map. */
    public Circle(String id, CircleOptions options, Runnable onRemove) {
        this.id = id;
        this.onRemove = onRemove;
        center = options.getCenter();
        radius = options.getRadius();
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        clickable = options.isClickable();
        strokePattern = options.getStrokePattern();
    }

    public String getId() { return id; }
    public LatLng getCenter() { return center; }
    public void setCenter(LatLng center) { this.center = center; }
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; }
    public float getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(float width) { strokeWidth = width; }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int color) { strokeColor = color; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public List<PatternItem> getStrokePattern() { return strokePattern; }
    public void setStrokePattern(List<PatternItem> pattern) { strokePattern = pattern; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void remove() { onRemove.run(); }

    @Override public boolean equals(Object o) { return o instanceof Circle && id.equals(((Circle) o).id); }
    @Override public int hashCode() { return id.hashCode(); }
}
