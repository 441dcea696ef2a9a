// Stand-in for play-services-maps' Marker (see LatLng.java for why the artifact is replaced): a marker the stand-in
// GoogleMap keeps; its state is what the code set.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final Runnable onRemove;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float zIndex;
    private float alpha;
    private boolean visible;
    private boolean infoWindowShown;
    private Object tag;

    /** Made by the stand-in GoogleMap's addMarker; onRemove takes the marker off that map. */
    public Marker(String id, MarkerOptions options, Runnable onRemove) {
        this.id = id;
        this.onRemove = onRemove;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        zIndex = options.getZIndex();
        alpha = options.getAlpha();
        visible = options.isVisible();
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng latLng) { position = latLng; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void setAnchor(float u, float v) {}
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void showInfoWindow() { infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void remove() { onRemove.run(); }

    @Override public boolean equals(Object o) { return o instanceof Marker && id.equals(((Marker) o).id); }
    @Override public int hashCode() { return id.hashCode(); }
}
