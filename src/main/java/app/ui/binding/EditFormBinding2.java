/*
 * Binds a LinearLayout-rooted form with a separator view, a nested included binding, a text input
 * and its layout, and a toolbar. inflate builds the tree and calls bind. bind walks the ids in
 * order, and for the included view it delegates to RefreshableList.bind and stores the result
 * rather than the raw view. A missing child at any step ends the walk with an exception naming it.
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

public final class EditFormBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separator;

  /**
   * Holds the object returned by RefreshableList.bind for the included view, not the view itself.
   */
  @NonNull
  public final RefreshableList includedBinding;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private EditFormBinding2(@NonNull LinearLayout rootView, @NonNull View separator,
      @NonNull RefreshableList includedBinding, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.separator = separator;
    this.includedBinding = includedBinding;
    this.input = input;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558541, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = 2131362181;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131362839;
      // Fetched as a plain View because it is passed on to the nested bind instead of being
      // stored.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Runs before the input, inputLayout and toolbar lookups, so if this call throws, those
      // checks never happen.
      RefreshableList binding_includedBinding = RefreshableList.bind(includedBinding);

      id = 2131362893;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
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

      // Reached only when every lookup succeeded and the nested bind returned. The root must be a
      // LinearLayout or the cast throws.
      return new EditFormBinding2((LinearLayout) rootView, separator, binding_includedBinding,
          input, inputLayout, toolbar);
    }
    // id here is the last one assigned before the break. A missing inputLayout, for example, is
    // reported under its own id, after input was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
