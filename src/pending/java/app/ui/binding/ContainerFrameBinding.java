/*
 * Binds a FrameLayout whose one required child is an included header, exposed as the
 * IncludedHeaderBinding built from it. bind is the only factory: it finds the include by id, binds
 * it and wraps both in this object, or throws with the id's name when the header is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a frame holding an included header.
 */
public final class ContainerFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludedHeaderBinding header;

  private ContainerFrameBinding(@NonNull FrameLayout rootView,
      @NonNull IncludedHeaderBinding header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerFrameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362429;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a view.
      IncludedHeaderBinding binding_header = IncludedHeaderBinding.bind(header);

      // The root cast throws ClassCastException if the root is not a FrameLayout.
      return new ContainerFrameBinding((FrameLayout) rootView, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
