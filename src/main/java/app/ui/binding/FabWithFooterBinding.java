/*
 * Binds a frame layout that holds a floating action button and an included footer. inflate creates
 * the frame from a layout resource, and bind wires up its two children. The footer is looked up as
 * a plain view and then passed to RefreshableList.bind, so the footer field holds that result
 * rather than the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a frame with a floating action button and an included footer.
 */
public final class FabWithFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Typed as RefreshableList: the value RefreshableList.bind returns for the included view.
   */
  @NonNull
  public final RefreshableList footer;

  private FabWithFooterBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RefreshableList footer) {
    this.rootView = rootView;
    this.fab = fab;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabWithFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the frame rather than the parent is returned and bound.
    View root = inflater.inflate(2131558789, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabWithFooterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361883;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = 2131362839;
      View _footer = ViewBindings.findChildViewById(rootView, id);
      if (_footer == null) {
        break missingId;
      }
      // Runs only after the null check, so RefreshableList.bind never receives null from here.
      RefreshableList footer = RefreshableList.bind(_footer);

      return new FabWithFooterBinding((FrameLayout) rootView, fab, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
