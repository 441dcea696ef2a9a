/*
 * Holds seven children of a LinearLayout screen: a divider, an EpoxyRecyclerView list, a circular
 * progress indicator, an action button, a search field with its layout, and a toolbar. inflate
 * builds the tree from one layout resource, and bind resolves the children one at a time in the
 * order the fields are declared. The first child that is not found ends the search, and its id
 * becomes part of a NullPointerException message, so no partial binding is ever returned. The ids
 * for the divider, search field, input layout and toolbar are the same values that
 * FormToolbarBinding and SearchToolbarBinding look up.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FullFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, so the divider can be any view type in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FullFormBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull EpoxyRecyclerView recyclerView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull MaterialButton actionButton, @NonNull TextInputEditText searchInput,
      @NonNull TextInputLayout inputLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.actionButton = actionButton;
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
  public static FullFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other inflate methods here: inflate detached, attach by hand if
    // requested, then bind; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(2131558497, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullFormBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // With seven lookups, a layout missing both progressIndicator and toolbar reports only
      // progressIndicator, because the block exits at the first null and id still holds that
      // value.
      id = 2131362181;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362533;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362537;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = 2131362890;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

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

      // All seven references are non-null here; the cast to LinearLayout throws ClassCastException
      // if the root is some other type.
      return new FullFormBinding((LinearLayout) rootView, divider, recyclerView, progressIndicator,
          actionButton, searchInput, inputLayout, toolbar);
    }
    // If the id has no resource entry, getResourceName throws Resources.NotFoundException instead
    // of reaching the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
