/*
 * Wraps an inflated ConstraintLayout and keeps typed references to its buttons, texts, divider,
 * progress indicator and a Group, plus a nested IconLabelBinding for one included child view. bind
 * looks the children up in a fixed order and hands the included child to IconLabelBinding.bind as
 * soon as it is found. It throws with the resource name of the first child that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Holds the result of IconLabelBinding.bind on the child view that bind finds under its id.
   */
  @NonNull
  public final IconLabelBinding contentBinding;

  @NonNull
  public final Group contentGroup;

  private ProgressCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView titleText, @NonNull View divider,
      @NonNull MaterialButton secondaryButton, @NonNull TextView subtitleText,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull IconLabelBinding contentBinding, @NonNull Group contentGroup) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.divider = divider;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.progressIndicator = progressIndicator;
    this.contentBinding = contentBinding;
    this.contentGroup = contentGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding2 bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = 2131362074;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362159;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362181;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362437;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362447;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362539;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // This lookup only checks that the included child exists. The nested binding is then built
      // from that child, and any failure inside IconLabelBinding.bind comes from that method, not
      // from the missing-view path here.
      id = 2131362761;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      IconLabelBinding contentBinding = IconLabelBinding.bind(content);

      // The nested binding is already built at this point, so a missing contentGroup discards it
      // and reports this id instead.
      id = 2131362999;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // All nine fields are set together from locals, and the ConstraintLayout cast runs only
      // after every lookup passes.
      return new ProgressCardBinding2((ConstraintLayout) rootView, actionButton, titleText, divider,
          secondaryButton, subtitleText, progressIndicator, contentBinding, contentGroup);
    }
    // id is the value assigned just before the failed lookup; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
