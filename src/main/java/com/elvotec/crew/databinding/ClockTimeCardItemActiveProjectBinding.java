package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The running card's current project and cost code, with the time on them
 */
public final class ClockTimeCardItemActiveProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeTimeIndicatorChip;

  @NonNull
  public final LinearLayout projectGroup;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final LinearLayout costCodeGroup;

  @NonNull
  public final TextView cost;

  @NonNull
  public final Button switchButton;

  private ClockTimeCardItemActiveProjectBinding(@NonNull LinearLayout rootView, @NonNull TextView activeTimeIndicatorChip, @NonNull LinearLayout projectGroup, @NonNull TextView projectName, @NonNull LinearLayout costCodeGroup, @NonNull TextView cost, @NonNull Button switchButton) {
    this.rootView = rootView;
    this.activeTimeIndicatorChip = activeTimeIndicatorChip;
    this.projectGroup = projectGroup;
    this.projectName = projectName;
    this.costCodeGroup = costCodeGroup;
    this.cost = cost;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockTimeCardItemActiveProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockTimeCardItemActiveProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_time_card_item_active_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockTimeCardItemActiveProjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active_time_indicator_chip;
      TextView activeTimeIndicatorChip = ViewBindings.findChildViewById(rootView, id);
      if (activeTimeIndicatorChip == null) {
        break missingId;
      }

      id = R.id.project_group;
      LinearLayout projectGroup = ViewBindings.findChildViewById(rootView, id);
      if (projectGroup == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.cost_code_group;
      LinearLayout costCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (costCodeGroup == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.switch_button;
      Button switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      return new ClockTimeCardItemActiveProjectBinding((LinearLayout) rootView, activeTimeIndicatorChip, projectGroup, projectName, costCodeGroup, cost, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
