package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The cost allocations footer: the card's total, a tooltip button and the add button.
 */
public final class AllocationsFooterCostAllocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageButton tooltipButton;

  @NonNull
  public final Button addObroNixButton;

  private AllocationsFooterCostAllocationsBinding(@NonNull LinearLayout rootView, @NonNull TextView durationView, @NonNull ImageButton tooltipButton, @NonNull Button addObroNixButton) {
    this.rootView = rootView;
    this.durationView = durationView;
    this.tooltipButton = tooltipButton;
    this.addObroNixButton = addObroNixButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocationsFooterCostAllocationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cost_allocation_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocationsFooterCostAllocationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.tooltip_button;
      ImageButton tooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (tooltipButton == null) {
        break missingId;
      }

      id = R.id.add_obro_nix_button;
      Button addObroNixButton = ViewBindings.findChildViewById(rootView, id);
      if (addObroNixButton == null) {
        break missingId;
      }

      return new AllocationsFooterCostAllocationsBinding((LinearLayout) rootView, durationView, tooltipButton, addObroNixButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
