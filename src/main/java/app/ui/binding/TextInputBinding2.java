/*
 * Binds a LinearLayout root that holds a TextInputLayout and a TextInputEditText. Both inflate
 * overloads build the tree from text_input and end in bind. bind finds fieldLayoutLayout and then
 * fieldLayoutEdit, and throws a NullPointerException naming the first one missing.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout fieldLayoutLayout;

  @NonNull
  public final TextInputEditText fieldLayoutEdit;

  private TextInputBinding2(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout fieldLayoutLayout, @NonNull TextInputEditText fieldLayoutEdit) {
    this.rootView = rootView;
    this.fieldLayoutLayout = fieldLayoutLayout;
    this.fieldLayoutEdit = fieldLayoutEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Null and false give a detached tree; with no parent, the inflater has no container from
    // which to take layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView step below does that only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.text_input, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if fieldLayoutLayout exists but fieldLayoutEdit does not, id is
    // R.id.fieldLayoutEdit when the break is taken, and the message names the edit field.
    missingId: {
      id = R.id.fieldLayoutLayout;
      TextInputLayout fieldLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldLayoutLayout == null) {
        break missingId;
      }

      id = R.id.fieldLayoutEdit;
      TextInputEditText fieldLayoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (fieldLayoutEdit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws a ClassCastException for any other type.
      return new TextInputBinding2((LinearLayout) rootView, fieldLayoutLayout, fieldLayoutEdit);
    }
    // getResourceName expands the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
