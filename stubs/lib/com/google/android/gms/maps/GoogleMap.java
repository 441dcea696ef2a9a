// Stand-in for play-services-maps' GoogleMap (see OnMapReadyCallback.java for why the artifact is replaced). It keeps
// the markers, circles and lines the code adds and the camera it moves (fitted to the map view's size), and calls the
// code's listeners as the real map does after a camera move: move-started at once, camera-idle on the next loop turn.
// Nothing is drawn.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnCircleClickListener { void onCircleClick(Circle circle); }
    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }
    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private int nextId;
    private int mapType;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private CameraPosition camera;
    private float maxZoom = 21f;
    private OnCameraIdleListener onCameraIdle;
    private OnCameraMoveStartedListener onCameraMoveStarted;
    private OnMarkerClickListener onMarkerClick;
    private OnCircleClickListener onCircleClick;
    private OnPolylineClickListener onPolylineClick;
    private InfoWindowAdapter infoWindowAdapter;

    /** Made by the stand-in SupportMapFragment for its view. */
    public GoogleMap(GoogleMapOptions options, View view) {
        this.view = view;
        mapType = options.mapType;
        uiSettings = options.uiSettings;
        camera = options.camera != null ? options.camera : new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    }

    private int width() { return Math.max(0, view.getWidth() - paddingLeft - paddingRight); }

    private int height() { return Math.max(0, view.getHeight() - paddingTop - paddingBottom); }

    private String newId(String kind) { return kind + (nextId++); }

    public final Marker addMarker(MarkerOptions options) {
        Marker[] made = new Marker[1];
        made[0] = new Marker(newId("m"), options, () -> markers.remove(made[0]));
        markers.add(made[0]);
        return made[0];
    }

    public final Circle addCircle(CircleOptions options) {
        Circle[] made = new Circle[1];
        made[0] = new Circle(newId("c"), options, () -> circles.remove(made[0]));
        circles.add(made[0]);
        return made[0];
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline[] made = new Polyline[1];
        made[0] = new Polyline(newId("p"), options, () -> polylines.remove(made[0]));
        polylines.add(made[0]);
        return made[0];
    }

    public final void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    public final CameraPosition getCameraPosition() { return camera; }

    public final Projection getProjection() { return new Projection(camera, width(), height()); }

    public final UiSettings getUiSettings() { return uiSettings; }

    public final int getMapType() { return mapType; }

    public final void setMapType(int type) { mapType = type; }

    public final boolean setMapStyle(MapStyleOptions style) { return true; }

    public final void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public final void setMaxZoomPreference(float zoom) { maxZoom = zoom; }

    public final void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera, width(), height());
        if (camera.zoom > maxZoom) camera = new CameraPosition(camera.target, maxZoom, camera.tilt, camera.bearing);
        if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        handler.post(() -> {
            if (onCameraIdle != null) onCameraIdle.onCameraIdle();
        });
    }

    public final void animateCamera(CameraUpdate update) { moveCamera(update); }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) handler.post(callback::onFinish);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) handler.post(callback::onMapLoaded);
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) { onCameraIdle = listener; }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { onCameraMoveStarted = listener; }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClick = listener; }

    public final void setOnCircleClickListener(OnCircleClickListener listener) { onCircleClick = listener; }

    public final void setOnPolylineClickListener(OnPolylineClickListener listener) { onPolylineClick = listener; }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {}

    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {}

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {}
}
