/*
 * Wraps an existing ConstraintLayout holding an icon, two text views and two material buttons, and
 * exposes the root a second time as contentLayout. Only bind is offered, so the caller supplies
 * the inflated tree. bind checks the five children in order, then builds the binding or throws
 * with the first missing id.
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

public final class ImageTextButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Refers to the same object as the private root field, so changes made through either act on one
   * view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private ImageTextButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = 2131361844;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362375;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362376;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362441;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362496;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root view itself serves as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Both the contentLayout cast and this one act on the same object, so the earlier cast is
      // the one that throws when the root is not a ConstraintLayout.
      return new ImageTextButtonsBinding((ConstraintLayout) rootView, iconView, titleText,
          descriptionText, primaryButton, secondaryButton, contentLayout);
    }
    // Only a break from one of the five lookups reaches this. id then names that view, such as the
    // secondary button when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
