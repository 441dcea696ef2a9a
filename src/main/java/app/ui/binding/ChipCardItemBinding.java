/*
 * Binds an existing MaterialCardView root to nine required children: a Chip, a ConstraintLayout,
 * two Material buttons, two image views, two text views and a progress bar. bind resolves each by
 * id in ascending id order, and the first lookup that returns null ends the block and leads to an
 * exception naming that id's resource. An instance is built only when all nine are found, so every
 * public field is non-null afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

public final class ChipCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton acquireButton;

  @NonNull
  public final Chip chip;

  @NonNull
  public final ConstraintLayout actionRow;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton statusButton;

  @NonNull
  public final TextView title;

  private ChipCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton acquireButton, @NonNull Chip chip,
      @NonNull ConstraintLayout actionRow, @NonNull ImageView cover, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull ProgressBar progress,
      @NonNull MaterialButton statusButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.acquireButton = acquireButton;
    this.chip = chip;
    this.actionRow = actionRow;
    this.cover = cover;
    this.icon = icon;
    this.subtitle = subtitle;
    this.progress = progress;
    this.statusButton = statusButton;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipCardItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is overwritten before every lookup, so after a break it names the view that failed. With
    // chip absent, for example, id is 2131361949, the acquireButton already found is discarded and
    // nothing after chip is looked up.
    missingId: {
      id = 2131361841;
      MaterialButton acquireButton = ViewBindings.findChildViewById(rootView, id);
      if (acquireButton == null) {
        break missingId;
      }

      id = 2131361949;
      // The lookup result is typed by the assignment, so if the view found under this id is not a
      // Chip, a ClassCastException is thrown instead of taking the missing-view path.
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = 2131362090;
      ConstraintLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = 2131362253;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362414;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362501;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131362808;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362841;
      MaterialButton statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = 2131363163;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; swapping two views of the
      // same type, such as the two buttons, would compile yet wire the wrong view to a field.
      return new ChipCardItemBinding((MaterialCardView) rootView, acquireButton, chip, actionRow,
          cover, icon, subtitle, progress, statusButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
