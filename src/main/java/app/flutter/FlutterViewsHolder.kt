/*
 * Holds weak references to plain views and to surface views, exposing the given array lists as
 * read-only List properties without copying them.
 */
package app.flutter

import android.view.SurfaceView
import android.view.View
import java.lang.ref.WeakReference

class FlutterViewsHolder(
    flutterViewWeakReferenceList: ArrayList<WeakReference<View>>,
    flutterSurfaceViewWeakReferenceList: ArrayList<WeakReference<SurfaceView>>
) {
    val flutterViews: List<WeakReference<View>> = flutterViewWeakReferenceList
    val flutterSurfaceViews: List<WeakReference<SurfaceView>> = flutterSurfaceViewWeakReferenceList
}
