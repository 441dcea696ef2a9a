/*
 * Binds an existing ConstraintLayout root to its three required children (a Material button, a
 * text view and an image view) and exposes them as public final fields. Only bind is offered, so
 * the caller must obtain an inflated view first. bind looks each child up by id in a fixed order
 * and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActionRowBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acquireButton;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView thumbnail;

  private ActionRowBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acquireButton, @NonNull TextView hint,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.acquireButton = acquireButton;
    this.hint = hint;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding3 bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = 2131362205;
      MaterialButton acquireButton = ViewBindings.findChildViewById(rootView, id);
      if (acquireButton == null) {
        break missingId;
      }

      id = 2131362506;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = 2131362922;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ActionRowBinding3((ConstraintLayout) rootView, acquireButton, hint, thumbnail);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
