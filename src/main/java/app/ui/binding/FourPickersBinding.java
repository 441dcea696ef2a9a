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

  @NonNull
  public final TextView labelText;

  @NonNull
  public final NumberPicker pickerFirst;

  @NonNull
  public final NumberPicker pickerFourth;

  @NonNull
  public final NumberPicker pickerSecond;

  @NonNull
  public final NumberPicker pickerThird;

  /**
   * Private; only bind creates instances, after all five views are found.
   */
  private FourPickersBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull NumberPicker pickerFirst, @NonNull NumberPicker pickerFourth,
      @NonNull NumberPicker pickerSecond, @NonNull NumberPicker pickerThird) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.pickerFirst = pickerFirst;
    this.pickerFourth = pickerFourth;
    this.pickerSecond = pickerSecond;
    this.pickerThird = pickerThird;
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
    // Lookups go by ascending id: pickers first, second, third, fourth, then the label; the first
    // missing one is reported.
    missingId: {
      id = 2131361901;
      NumberPicker pickerFirst = ViewBindings.findChildViewById(rootView, id);
      if (pickerFirst == null) {
        break missingId;
      }

      id = 2131362132;
      NumberPicker pickerSecond = ViewBindings.findChildViewById(rootView, id);
      if (pickerSecond == null) {
        break missingId;
      }

      id = 2131362408;
      NumberPicker pickerThird = ViewBindings.findChildViewById(rootView, id);
      if (pickerThird == null) {
        break missingId;
      }

      id = 2131362593;
      NumberPicker pickerFourth = ViewBindings.findChildViewById(rootView, id);
      if (pickerFourth == null) {
        break missingId;
      }

      // The same id is used in CardItemBinding; each lookup searches only under rootView, so the
      // two layouts do not clash.
      id = 2131363091;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Constructor order differs from lookup order (fourth before second); all four are
      // NumberPickers, so a swap would still compile.
      return new FourPickersBinding((LinearLayout) rootView, labelText, pickerFirst, pickerFourth,
          pickerSecond, pickerThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
