/*
 * Wraps an already inflated ConstraintLayout holding two text views, a divider and a material
 * button. There is no inflate method, so callers must pass a view tree built elsewhere to bind,
 * which checks the four children in order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class CardTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so any view class under this id is accepted, while the text and button
   * lookups fail with ClassCastException on a mismatched class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView subtitleText;

  private CardTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull View divider, @NonNull MaterialButton actionButton,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = 2131361879;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362182;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362390;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362444;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // All four lookups have passed here, and the root must be a ConstraintLayout or the cast
      // throws.
      return new CardTextBinding((ConstraintLayout) rootView, titleText, divider, actionButton,
          subtitleText);
    }
    // The message uses the id of the first lookup that returned null, so when several views are
    // absent only the earliest in the order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
