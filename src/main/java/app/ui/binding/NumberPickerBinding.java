/*
 * Binds a LinearLayout root to three NumberPicker children, so callers can reach each picker by
 * field. bind checks the three ids in ascending order and throws naming the first one absent.
 * There is no inflate method, so the view must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker firstPicker;

  @NonNull
  public final NumberPicker secondPicker;

  @NonNull
  public final NumberPicker thirdPicker;

  /**
   * All three parameters share the NumberPicker type. A swapped argument in the call inside bind
   * would compile but connect each field to another picker.
   */
  private NumberPickerBinding(@NonNull final LinearLayout rootView,
      @NonNull final NumberPicker firstPicker, @NonNull final NumberPicker secondPicker,
      @NonNull final NumberPicker thirdPicker) {
    this.rootView = rootView;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.thirdPicker = thirdPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerBinding bind(@NonNull final View rootView) {
    // A missing child view leaves this block with its id set.
    int id;
    missingId: {
      id = 2131361901;
      // The view is cast to NumberPicker on assignment. A child of another class with this id
      // throws ClassCastException instead of reaching the missing-view message.
      final NumberPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = 2131362408;
      // Checked only after firstPicker is found. If both are absent, firstPicker's id is the one
      // reported.
      final NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = 2131362593;
      final NumberPicker thirdPicker = ViewBindings.findChildViewById(rootView, id);
      if (thirdPicker == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after every picker is found. A root of another class throws
      // ClassCastException.
      return new NumberPickerBinding((LinearLayout) rootView, firstPicker, secondPicker,
          thirdPicker);
    }
    // The failed id is still in id. getResourceName turns it into a readable name for the
    // exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
