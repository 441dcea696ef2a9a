/*
 * Walks a view tree depth first and gathers weak references to views whose class name contains
 * "FlutterView" and to every SurfaceView. Each ViewGroup child is collected recursively and the
 * lists from its holder are appended. Results therefore follow child order, with a child listed
 * before anything found beneath it.
 */
package app.flutter;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecursiveViewCollector implements ViewCollector {
  /** Recursively merges the holders collected from nested view groups */
  @Override
  public final FlutterViewsHolder
      collect(ViewGroup view) {
    List surfaceViewsCollection = new ArrayList<>();
    List viewsCollection = new ArrayList<>();

    // Flutter views and surface views are added as found; only ViewGroups are descended into.
    for (int i = 0; i < view.getChildCount(); i++) {
      View child = view.getChildAt(i);
      // Matching on the class name catches any class whose name contains the text. A child that
      // also extends SurfaceView ends up in both lists.
      if (child.getClass().getName().contains("FlutterView")) {
        viewsCollection.add(new WeakReference<>(child));
      }
      if (child instanceof SurfaceView) {
        surfaceViewsCollection.add(new WeakReference<>((SurfaceView) child));
      }
      if (child instanceof ViewGroup) {
        ViewGroup viewGroup = (ViewGroup) child;
        FlutterViewsHolder
            viewsHolder = collect(viewGroup);
        if (viewsHolder.flutterSurfaceViews != null) {
          surfaceViewsCollection.addAll(viewsHolder.flutterSurfaceViews);
        }
        if (viewsHolder.flutterViews != null) {
          viewsCollection.addAll(viewsHolder.flutterViews);
        }
      }
    }
    return new FlutterViewsHolder(viewsCollection, surfaceViewsCollection);
  }
}
