/*
 * Binds a calendar picker and two buttons, cancel and confirm, under a ConstraintLayout root. bind
 * checks calendar, cancel and confirm in that order and stops at the first absent id, throwing a
 * NullPointerException with its resource name. When all three are found, they are stored in final
 * fields alongside the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.savvi.rangedatepicker.CalendarPickerView;

public final class DatePickerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarPickerView calendar;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton confirm;

  private DatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarPickerView calendar, @NonNull MaterialButton cancel,
      @NonNull MaterialButton confirm) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, a layout with a calendar but no cancel
    // button reports the cancel id even if confirm is also absent.
    missingId: {
      id = 2131362003;
      CalendarPickerView calendar = (CalendarPickerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = 2131362657;
      MaterialButton cancel = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131362801;
      MaterialButton confirm = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      return new DatePickerBinding((ConstraintLayout) rootView, calendar, cancel, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
