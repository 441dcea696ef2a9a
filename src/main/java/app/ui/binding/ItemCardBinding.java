/*
 * Binds a ConstraintLayout root to a divider, a title text, an icon image and a subtitle text.
 * There is no inflate, so the caller passes a view whose layout is already inflated. bind checks
 * four ids in ascending order and throws with the resource name of the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a child of any class with this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * titleText and subtitleText are both TextView. Swapping them in the call inside bind would
   * compile but show each text in the other's place.
   */
  private ItemCardBinding(@NonNull final ConstraintLayout rootView, @NonNull final View divider,
      @NonNull final TextView titleText, @NonNull final ImageView iconImage,
      @NonNull final TextView subtitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull final View rootView) {
    // A missing child view leaves this block with its id set.
    int id;
    missingId: {
      id = 2131362181;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362333;
      // The view is cast to TextView on assignment. A child of another class with this id throws
      // ClassCastException instead of the missing-view error.
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362416;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362910;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found. A root of
      // another class then throws ClassCastException.
      return new ItemCardBinding((ConstraintLayout) rootView, divider, titleText, iconImage,
          subtitleText);
    }
    // Reached only by a break, with id set to the failed lookup. Its resource name is placed in
    // the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
