/*
 * Binds a LinearLayout holding a Material text input layout and its edit field, exposing both
 * after bind finds them by ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding4 implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final TextInputLayout inputLayout;

  public final TextInputEditText inputField;

  private TextInputBinding4(LinearLayout rootView,
      TextInputLayout inputLayout, TextInputEditText inputField) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * input_layout is resolved before input_field, so if both are missing the exception names
   * input_layout; the field is looked up from rootView, not from inputLayout.
   */
  public static TextInputBinding4 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.input_layout;
      TextInputLayout inputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // LinearLayout is the required root type; the cast happens only after both lookups succeed.
      return new TextInputBinding4((LinearLayout) rootView, inputLayout, inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
