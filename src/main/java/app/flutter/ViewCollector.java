package app.flutter;

import android.view.ViewGroup;

/** Collects views from the view hierarchy. */
public interface ViewCollector {

  /**
   * Collects views from the specified {@link ViewGroup}.
   *
   * @param rootView The root view group from which to start the collection.
   * @return A holder containing the collected views.
   */
  FlutterViewsHolder
      collect(ViewGroup rootView);
}
