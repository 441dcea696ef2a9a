/*
 * Binds a ConstraintLayout root that holds a TextView between two MaterialButtons. bind takes an
 * already inflated tree, finds dialogLeft, dialogMessage and dialogRight in that order, and throws
 * a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class TwoButtonTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton dialogLeft;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final MaterialButton dialogRight;

  private TwoButtonTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dialogLeft, @NonNull TextView dialogMessage,
      @NonNull MaterialButton dialogRight) {
    this.rootView = rootView;
    this.dialogLeft = dialogLeft;
    this.dialogMessage = dialogMessage;
    this.dialogRight = dialogRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing all three ids; otherwise bind fails at the
   * first missing lookup or at the cast.
   */
  @NonNull
  public static TwoButtonTextBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if dialogLeft and dialogMessage are found but dialogRight is not, id is
    // R.id.dialogRight at the break, and the exception names it.
    missingId: {
      id = R.id.dialogLeft;
      MaterialButton dialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeft == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogRight;
      MaterialButton dialogRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogRight == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws a ClassCastException at this cast.
      return new TwoButtonTextBinding((ConstraintLayout) rootView, dialogLeft, dialogMessage,
          dialogRight);
    }
    // The failed id becomes its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
