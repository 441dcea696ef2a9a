/*
 * Wraps a LinearLayout layout that holds a divider, an included layout bound as RefreshableList, a
 * search text field inside its TextInputLayout, and a MaterialToolbar. inflate builds the tree
 * from one layout resource, adds it to parent if asked, and passes it to bind. bind resolves the
 * five children in a fixed order. It stops at the first missing one and throws with that view's
 * resource name. Every reference is final and is set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class placed under this id is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RefreshableList headerBinding;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FormToolbarBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RefreshableList headerBinding, @NonNull TextInputEditText searchInput,
      @NonNull TextInputLayout inputLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerBinding = headerBinding;
    this.searchInput = searchInput;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets suitable layout params; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(2131558754, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormToolbarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = 2131362181;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362839;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. A fault inside the included
      // layout therefore shows up before a missing searchInput, inputLayout or toolbar would.
      RefreshableList binding_headerBinding = RefreshableList.bind(headerBinding);

      id = 2131362893;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362894;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131363110;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all five children are found, so a wrong root
      // type throws ClassCastException instead of the missing-view message.
      return new FormToolbarBinding((LinearLayout) rootView, divider, binding_headerBinding,
          searchInput, inputLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
