/*
 * Binds a FrameLayout layout whose only required child is an included layout, exposed through its
 * RefreshableList binding. inflate builds the tree, attaches it to parent on request, and
 * delegates to bind. bind finds the included view, binds it, and wraps both in the holder.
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

public final class IncludedContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshableList contentBinding;

  private IncludedContainerBinding(@NonNull FrameLayout rootView,
      @NonNull RefreshableList contentBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is this layout's own FrameLayout root; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131558873, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedContainerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // FabContainerBinding and FormToolbarBinding use the same id for their included
      // RefreshableList, so all three expect the same id on the included view.
      id = 2131362839;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // Errors from RefreshableList.bind propagate unchanged, so a missing view inside the
      // included layout is reported by that class, not by the message below.
      RefreshableList binding_contentBinding = RefreshableList.bind(contentBinding);

      return new IncludedContainerBinding((FrameLayout) rootView, binding_contentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
