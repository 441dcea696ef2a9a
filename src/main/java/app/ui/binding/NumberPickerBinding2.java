/*
 * Binds a label, a NumberPicker and a value text view inside a ConstraintLayout root. bind takes
 * an already inflated view and looks up the three children by id in order. It returns a binding,
 * or throws naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumberPickerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TextView value;

  private NumberPickerBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull NumberPicker picker, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.picker = picker;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerBinding2 bind(@NonNull View rootView) {
    // On a missing child, break out with its id to report it below.
    int id;
    missingId: {
      // id is assigned before each lookup. For example, if the picker is missing, id holds the
      // picker's id at the break and the value lookup is skipped.
      id = 2131363052;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131363151;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = 2131363152;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NumberPickerBinding2((ConstraintLayout) rootView, label, picker, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
