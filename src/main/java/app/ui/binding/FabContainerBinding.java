/*
 * Inflates or binds a FrameLayout layout that holds a FloatingActionButton and an included layout,
 * which gets its own RefreshableList binding. inflate builds the view tree without attaching it,
 * adds it to parent if asked, and hands it to bind. bind resolves both children in order and
 * throws on the first one that is missing. Callers reach the views through the public final fields
 * and reach the root through getRoot.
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

public final class FabContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RefreshableList headerBinding;

  private FabContainerBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull RefreshableList headerBinding) {
    this.rootView = rootView;
    this.fab = fab;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout's own root, which
    // bind can cast to FrameLayout; attaching is then done by hand. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(2131558874, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabContainerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = 2131361881;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = 2131362839;
      // The included layout is looked up as a plain View because its own binding class does the
      // typed lookups.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // RefreshableList.bind can throw for its own missing children before this constructor runs,
      // so an error may name an id from the included layout rather than from this one.
      RefreshableList binding_headerBinding = RefreshableList.bind(headerBinding);

      return new FabContainerBinding((FrameLayout) rootView, fab, binding_headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
