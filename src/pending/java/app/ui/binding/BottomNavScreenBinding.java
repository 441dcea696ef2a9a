/*
 * Binds a LinearLayout-rooted screen to a bottom navigation view, a CoordinatorLayout, a fragment
 * container and a nested ButtonToolbarBinding. inflate builds it from a fixed resource and passes
 * the root to bind, which looks each part up by id in ascending order and throws on the first
 * absent one. The nested part is found as a plain view and handed to ButtonToolbarBinding.bind,
 * whose result becomes the topBar field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final ButtonToolbarBinding topBar;

  private BottomNavScreenBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull CoordinatorLayout mainContent,
      @NonNull FragmentContainerView navHost, @NonNull ButtonToolbarBinding topBar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.mainContent = mainContent;
    this.navHost = navHost;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so root stays the inflated layout; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131558461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavScreenBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = 2131361973;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = 2131362099;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = 2131362640;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = 2131362697;
      // Only presence is checked on this raw view; an exception thrown by
      // ButtonToolbarBinding.bind on the next line escapes the block and reaches the caller
      // unchanged.
      View topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      ButtonToolbarBinding topBar = ButtonToolbarBinding.bind(topBarView);

      // Reached only after all four parts were found; the cast requires a LinearLayout root.
      return new BottomNavScreenBinding((LinearLayout) rootView, bottomNav, mainContent, navHost,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
