/*
 * Binds a linear layout that holds four NumberPicker children and one TextView, exposing each as a
 * public final field. bind is the only factory: the constructor is private and the class has no
 * inflate, so the caller must inflate the layout first. Lookups stop at the first missing child,
 * and the failure message carries that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with four number pickers and a label.
 */
public final class FourPickersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one child that is not a picker. Its id is the same value CardItemBinding looks up for
   * valueText, so both layouts report that resource name when the view is absent.
   */
  @NonNull
  public final TextView timeZoneView;

  @NonNull
  public final NumberPicker amPmPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final NumberPicker datePicker;

  @NonNull
  public final NumberPicker hourPicker;

  private FourPickersBinding(@NonNull LinearLayout rootView, @NonNull TextView timeZoneView,
      @NonNull NumberPicker amPmPicker, @NonNull NumberPicker minutePicker,
      @NonNull NumberPicker datePicker, @NonNull NumberPicker hourPicker) {
    this.rootView = rootView;
    this.timeZoneView = timeZoneView;
    this.amPmPicker = amPmPicker;
    this.minutePicker = minutePicker;
    this.datePicker = datePicker;
    this.hourPicker = hourPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourPickersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break from any lookup jumps straight to the lines after the block, leaving id at the
    // failed lookup's value.
    missingId: {
      id = 2131361901;
      // All four pickers are checked before timeZoneView, so a layout missing both a picker and
      // the text view reports the picker.
      NumberPicker amPmPicker = ViewBindings.findChildViewById(rootView, id);
      if (amPmPicker == null) {
        break missingId;
      }

      id = 2131362132;
      NumberPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = 2131362408;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = 2131362593;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = 2131363091;
      TextView timeZoneView = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneView == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new FourPickersBinding((LinearLayout) rootView, timeZoneView, amPmPicker, minutePicker,
          datePicker, hourPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
