/*
 * Binds a row under a ConstraintLayout root to a TextView and a Material Slider. bind looks up
 * R.id.message_view, then R.id.slider, throws naming the first id it cannot find, and otherwise
 * builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

public final class SliderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.message_view, the same id that ButtonTextBinding2 reads into messageView.
   */
  @NonNull
  public final TextView labelView;

  @NonNull
  public final Slider slider;

  private SliderRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelView,
      @NonNull Slider slider) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.message_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SliderRowBinding((ConstraintLayout) rootView, labelView, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
