/*
 * Inflates or binds a screen whose root is a CoordinatorLayout, holding a floating action button,
 * a toolbar and a nested RefreshableList. inflate creates the view tree and hands it to bind,
 * which looks up the button, the list container and the toolbar in that order. The list child is
 * wrapped by RefreshableList.bind before the toolbar is checked, and any absent id ends bind with
 * a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CoordinatorFabBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton button;

  @NonNull
  public final RefreshableList list;

  @NonNull
  public final MaterialToolbar toolbar;

  private CoordinatorFabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton button, @NonNull RefreshableList list,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params are applied, but attachToRoot is false. The
    // view is added here only when attachToParent is true, and in that case parent must not be
    // null.
    View root = inflater.inflate(2131558506, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorFabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361881;
      FloatingActionButton button = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362839;
      View list = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // The wrapper is created before the toolbar check, so a failure inside RefreshableList.bind
      // surfaces before a missing toolbar would.
      RefreshableList binding_list = RefreshableList.bind(list);

      id = 2131363110;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CoordinatorFabBinding((CoordinatorLayout) rootView, button, binding_list, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
