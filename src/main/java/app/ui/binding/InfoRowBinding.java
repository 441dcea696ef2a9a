/*
 * Gives typed access to a row under a ConstraintLayout root: a divider View, a title TextView, a
 * value TextView and an ImageView. bind runs four lookups, throws with the name of the first id it
 * cannot find, and otherwise builds the binding. The field dividerView is filled from
 * R.id.divider, the same id other bindings in this package read into a field named divider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so whatever view type sits at R.id.divider is accepted without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView valueView;

  private InfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The four views are read from R.id.divider, R.id.title_view, R.id.icon_view and
   * R.id.value_view, in that order. The first id not found is the one reported.
   */
  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // All four views exist here; the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new InfoRowBinding((ConstraintLayout) rootView, dividerView, titleView, iconView,
          valueView);
    }
    // Reports the name of the id left by the break, e.g. value_view when only the last view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
