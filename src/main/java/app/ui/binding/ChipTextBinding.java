/*
 * Wraps an inflated FrameLayout and keeps typed references to a Chip and a TextView inside it.
 * Both are found by id in bind, which throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

public final class ChipTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip chip;

  @NonNull
  public final TextView titleText;

  private ChipTextBinding(@NonNull FrameLayout rootView, @NonNull Chip chip,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chip = chip;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The chip is looked up before the text, so a layout missing both reports the chip's id.
   */
  @NonNull
  public static ChipTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = 2131361949;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = 2131362506;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens after both lookups succeed; a root that is not a FrameLayout fails with
      // ClassCastException.
      return new ChipTextBinding((FrameLayout) rootView, chip, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
