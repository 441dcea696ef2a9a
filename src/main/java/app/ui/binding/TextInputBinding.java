/*
 * Binds a FrameLayout root to a TextInputLayout and a TextInputEditText among its children. bind
 * checks the layout first and the field second, then throws naming the first one absent. There is
 * no inflate, so the view must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * The constructor takes the field before the layout, while bind finds them in the opposite
   * order. The call at the end of bind must keep the arguments in constructor order.
   */
  private TextInputBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextInputEditText inputField, @NonNull final TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding bind(@NonNull final View rootView) {
    // A missing child view leaves this block with its id set.
    int id;
    missingId: {
      id = 2131363100;
      // The layout is checked first. If both children are absent, the layout's id is reported.
      final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131363102;
      // The view is cast to TextInputEditText on assignment. A child of another class with this id
      // throws ClassCastException instead of the missing-view message.
      final TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after both children are found. A root of another class
      // throws ClassCastException.
      return new TextInputBinding((FrameLayout) rootView, inputField, inputLayout);
    }
    // id still names the failed lookup. Its resource name becomes part of the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
