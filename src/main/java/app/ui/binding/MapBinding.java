/*
 * Binds the map layout, a CoordinatorLayout root around a single MapView, through inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mapbox.maps.MapView;

public final class MapBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout rootView;

  public final MapView mapView;

  private MapBinding(CoordinatorLayout rootView, MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the root comes back as the returned view; it is then added to parent
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapBinding bind(View rootView) {
    int id;
    missingId: {
      // mapView is the only required child, so a null lookup here is the one way to reach the
      // exception below.
      id = R.id.mapView;
      MapView mapView = (MapView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new MapBinding((CoordinatorLayout) rootView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
