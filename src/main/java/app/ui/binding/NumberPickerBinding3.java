/*
 * Holds two labelled NumberPickers in a ConstraintLayout, where each TextView comes just before
 * its picker in lookup order. There are three entry points: the one-argument inflate for a
 * detached tree, the three-argument inflate with optional attach, and bind for an existing view.
 * Each path ends in bind, which returns a holder only when all four children are found and
 * otherwise throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumberPickerBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final NumberPicker firstPicker;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final NumberPicker secondPicker;

  private NumberPickerBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull NumberPicker firstPicker, @NonNull TextView subtitleView,
      @NonNull NumberPicker secondPicker) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstPicker = firstPicker;
    this.subtitleView = subtitleView;
    this.secondPicker = secondPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a root that is not attached and has no parent layout
    // params; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below, so a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(2131558435, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerBinding3 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = 2131362411;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // If titleView exists but firstPicker does not, id holds this value when the block exits, so
      // the message names firstPicker.
      id = 2131362412;
      NumberPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = 2131362594;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362595;
      NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups; a different root type
      // throws ClassCastException here.
      return new NumberPickerBinding3((ConstraintLayout) rootView, titleView, firstPicker,
          subtitleView, secondPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
