/*
 * Binds an existing MaterialCardView root to eight required children: two Material buttons, a
 * ConstraintLayout, two image views, two text views and a progress bar. bind searches for each by
 * id in ascending id order and stops at the first absent one, throwing with its resource name.
 * Otherwise it builds an instance whose fields are all non-null. There is no inflate method, so
 * callers supply an already inflated card view.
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

public final class CardItemBinding4 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton acquireButton;

  @NonNull
  public final ConstraintLayout actionRow;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton statusButton;

  private CardItemBinding4(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton acquireButton, @NonNull ConstraintLayout actionRow,
      @NonNull ImageView cover, @NonNull ImageView icon, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull ProgressBar progress,
      @NonNull MaterialButton statusButton) {
    this.rootView = rootView;
    this.acquireButton = acquireButton;
    this.actionRow = actionRow;
    this.cover = cover;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.progress = progress;
    this.statusButton = statusButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding4 bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each step assigns id before its lookup so the code after the block can report exactly which
    // view was absent. For example, if cover is missing, id is 2131362253 when the break runs and
    // the later ids are never looked up.
    missingId: {
      id = 2131361881;
      MaterialButton acquireButton = ViewBindings.findChildViewById(rootView, id);
      if (acquireButton == null) {
        break missingId;
      }

      id = 2131362090;
      // Lookups search the subtree below rootView, so a view nested inside this ConstraintLayout
      // is still found by its own lookup.
      ConstraintLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = 2131362253;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362674;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362680;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131362681;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362808;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362842;
      MaterialButton statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      // The cast requires rootView to be a MaterialCardView; another root type throws
      // ClassCastException even when all eight children were found.
      return new CardItemBinding4((MaterialCardView) rootView, acquireButton, actionRow, cover,
          icon, subtitle, title, progress, statusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
