/*
 * Exposes two buttons, a divider, a label and a nested binding inside a ConstraintLayout root.
 * bind finds the five children by id in order and wraps the fifth view with
 * NumberPickerBinding.bind. Only then does it build the binding. inflate creates the tree from a
 * layout resource and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final NumberPickerBinding included;

  private ButtonPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull View divider,
      @NonNull MaterialButton secondButton, @NonNull TextView label,
      @NonNull NumberPickerBinding included) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.divider = divider;
    this.secondButton = secondButton;
    this.label = label;
    this.included = included;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's top view, which bind casts. Attaching is
    // done afterward by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558536, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its id to report it below.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id holding the first child not found,
      // and only that one is reported.
      id = 2131362008;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362181;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362184;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362766;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131363085;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs only after the included view itself was found. A failure inside
      // NumberPickerBinding.bind propagates from here and never reaches the message below.
      NumberPickerBinding binding_included = NumberPickerBinding.bind(included);

      return new ButtonPanelBinding((ConstraintLayout) rootView, firstButton, divider,
          secondButton, label, binding_included);
    }
    // getResourceName renders the id as package:type/entry. It throws Resources.NotFoundException
    // if no such resource exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
