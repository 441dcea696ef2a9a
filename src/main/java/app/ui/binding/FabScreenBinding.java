/*
 * Binds a FrameLayout screen that holds a FloatingActionButton and an included layout. inflate
 * builds R.layout.fab_screen and hands the root to bind. bind finds R.id.fab, then finds the view
 * at R.id.included_binding and passes it to RefreshableList.bind, keeping the returned nested
 * binding rather than the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds the RefreshableList returned by RefreshableList.bind for the included view, not the view
   * itself.
   */
  @NonNull
  public final RefreshableList includedBinding;

  private FabScreenBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull RefreshableList includedBinding) {
    this.rootView = rootView;
    this.fab = fab;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fab_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.included_binding;
      // Looked up as a plain View because only RefreshableList.bind needs its concrete type.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Runs only after both lookups succeeded; any failure inside RefreshableList.bind comes from
      // that method, not from the missing-id path below.
      RefreshableList binding_includedBinding = RefreshableList.bind(includedBinding);

      return new FabScreenBinding((FrameLayout) rootView, fab, binding_includedBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
