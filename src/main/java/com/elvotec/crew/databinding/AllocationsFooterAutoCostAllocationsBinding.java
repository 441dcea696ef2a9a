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
 * The automatic allocations footer: the card's total, a tooltip button and the switch-to-manual button.
 */
public final class AllocationsFooterAutoCostAllocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageButton tooltipButton;

  @NonNull
  public final Button deleteAllButton;

  private AllocationsFooterAutoCostAllocationsBinding(@NonNull LinearLayout rootView, @NonNull TextView durationView, @NonNull ImageButton tooltipButton, @NonNull Button deleteAllButton) {
    this.rootView = rootView;
    this.durationView = durationView;
    this.tooltipButton = tooltipButton;
    this.deleteAllButton = deleteAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocationsFooterAutoCostAllocationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.allocations_footer_auto_cost_allocations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocationsFooterAutoCostAllocationsBinding bind(@NonNull View rootView) {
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

      id = R.id.delete_all_button;
      Button deleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllButton == null) {
        break missingId;
      }

      return new AllocationsFooterAutoCostAllocationsBinding((LinearLayout) rootView, durationView, tooltipButton, deleteAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
