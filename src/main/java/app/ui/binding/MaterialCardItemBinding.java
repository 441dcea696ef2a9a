/*
 * Binds a card item whose MaterialCardView root holds a title, a subtitle, icons on both sides, a
 * progress bar and two buttons. bind resolves the seven children in a fixed order and constructs
 * the binding only when all are present; there is no inflate, so callers inflate the card
 * themselves and pass its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to it, so getRoot gives card-specific
   * methods without another cast.
   */
  private final MaterialCardView rootView;

  public final MaterialButton actionButton;

  public final TextView titleText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView subtitleText;

  public final ProgressBar progressBar;

  public final MaterialButton secondaryButton;

  private MaterialCardItemBinding(MaterialCardView rootView,
      MaterialButton actionButton, TextView titleText,
      ImageView leftIcon, ImageView rightIcon,
      TextView subtitleText, ProgressBar progressBar,
      MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static MaterialCardItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Each failing check leaves id set to the ID just tried, for example card_title_text if the
      // title is the first child to be absent.
      id = R.id.action_button;
      MaterialButton actionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // ProgressBar is the framework widget class, so any subclass of it found under this ID
      // satisfies the cast.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.card_secondary_button;
      MaterialButton secondaryButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only after all seven children
      // were found.
      return new MaterialCardItemBinding((MaterialCardView) rootView, actionButton, titleText,
          leftIcon, rightIcon, subtitleText, progressBar, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
