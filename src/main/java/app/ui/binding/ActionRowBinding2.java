/*
 * Binds a row layout whose root is a ConstraintLayout to typed fields for a divider, a
 * MaterialButton and a TextView. The class has no inflate method, so a caller passes an already
 * inflated root to bind. bind looks each child up once and hands the results to the private
 * constructor, and the final fields then give direct access without further lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActionRowBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView labelView;

  private ActionRowBinding2(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MaterialButton actionButton, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.divider = divider;
    this.actionButton = actionButton;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The three lookups run in the order R.id.divider, R.id.item_button, R.id.textView, so if both
    // the button and the text view are absent, the error names item_button.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActionRowBinding2((ConstraintLayout) rootView, divider, actionButton, labelView);
    }
    // getResourceName turns the int id left by the break into its resource name, so the message
    // shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
