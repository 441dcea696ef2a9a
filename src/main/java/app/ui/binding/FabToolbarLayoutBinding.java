/*
 * Binds a screen with a ConstraintLayout root that holds a floating action button, a
 * MaterialButton, a MaterialToolbar and a nested list layout. inflate builds the tree from
 * fab_toolbar_layout and passes it to bind. bind resolves the children in a fixed order (fab, the
 * button, the list, then the toolbar) and stops at the first one that is absent. The list is not
 * stored as a plain view: the view found for it is handed to RefreshableList.bind, and that result
 * is what the field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MaterialButton mediaButton;

  /**
   * Holds the RefreshableList built from the child with id mediaList, not that child view itself.
   */
  @NonNull
  public final RefreshableList mediaList;

  @NonNull
  public final MaterialToolbar toolbar;

  private FabToolbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull MaterialButton mediaButton,
      @NonNull RefreshableList mediaList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.mediaButton = mediaButton;
    this.mediaList = mediaList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without attaching the root; the
    // root is attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fab_toolbar_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabToolbarLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The button stored as mediaButton is the child with id icon; the id does not match the
      // field name.
      id = R.id.icon;
      MaterialButton mediaButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaButton == null) {
        break missingId;
      }

      id = R.id.mediaList;
      View mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }
      // This runs before the toolbar lookup, so RefreshableList.bind is called even when the
      // toolbar later turns out to be missing and bind throws.
      RefreshableList binding_mediaList = RefreshableList.bind(mediaList);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a
      // ClassCastException.
      return new FabToolbarLayoutBinding((ConstraintLayout) rootView, fab, mediaButton,
          binding_mediaList, toolbar);
    }
    // Example: if fab, icon and mediaList are present but toolbar is not, id still holds
    // R.id.toolbar here, so the message names the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
