/*
 * Binds an existing LinearLayout that holds a label TextView and a MaterialButton. bind finds both
 * children by id, in that order, and throws with the resource name of the first one that is
 * absent. There is no inflate method, so the caller supplies the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class TextButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final MaterialButton actionButton;

  private TextButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextButtonBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = 2131362255;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // This id matches ProgressListBinding2's actionButton lookup, so both layouts expect a
      // MaterialButton under it.
      id = 2131362854;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed; another root type throws
      // ClassCastException.
      return new TextButtonBinding((LinearLayout) rootView, labelView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
