/*
 * Binds two text views, top and value, under a ConstraintLayout root. bind finds top first, then
 * value, and the first absent id stops it with a NullPointerException carrying that id's resource
 * name. The root is cast and the binding built only when both views exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView value;

  private ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView top,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.top = top;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362506;
      TextView top = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = 2131363164;
      TextView value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ConstraintTextBinding((ConstraintLayout) rootView, top, value);
    }
    // getResourceName turns the stored int id into its package:type/entry name, so the error
    // message is readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
