/*
 * Holds an ImageView, a TextView and a Material Chip found under a FrameLayout root. bind searches
 * the ids R.id.chipIconView, R.id.chipLabelView and R.id.chip in that order, stops at the first
 * one absent and reports its name. Otherwise it builds the binding through the private
 * constructor, so every field is set once and is never null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

public final class ChipItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final Chip chip;

  private ChipItemBinding2(@NonNull FrameLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView labelView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.chipIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.chipLabelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // getRoot returns this cast FrameLayout, so a root of any other type fails here with
      // ClassCastException.
      return new ChipItemBinding2((FrameLayout) rootView, iconView, labelView, chip);
    }
    // The id reaching here is the last one assigned before the break, e.g. R.id.chip when only the
    // chip is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
