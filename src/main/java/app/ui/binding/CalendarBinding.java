/*
 * Gives typed access to a FrameLayout root and the CalendarPickerView among its children. bind
 * looks the picker up once and throws if no child carries its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.savvi.rangedatepicker.CalendarPickerView;

public final class CalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set only once, by bind, and final afterwards, so it keeps pointing at the picker found when
   * the binding was built.
   */
  @NonNull
  public final CalendarPickerView calendar;

  private CalendarBinding(@NonNull final FrameLayout rootView,
      @NonNull final CalendarPickerView calendar) {
    this.rootView = rootView;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding bind(@NonNull final View rootView) {
    // A missing child view leaves this block with its id set.
    int id;
    missingId: {
      id = 2131362003;
      // findChildViewById returns null when no child of the root has this id. Its result is cast
      // to CalendarPickerView on assignment, so a child of another class throws ClassCastException
      // here.
      final CalendarPickerView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      return new CalendarBinding((FrameLayout) rootView, calendar);
    }
    // Reached only through the break, with id still holding the failed lookup. getResourceName
    // turns it into a package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
