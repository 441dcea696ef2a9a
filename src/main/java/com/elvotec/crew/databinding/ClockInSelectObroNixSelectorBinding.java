package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ClockInSelectObroNixSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout obroNixContainer;

  @NonNull
  public final LinearLayout startTimeContainer;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final MaterialButton editStartTimeButton;

  @NonNull
  public final MaterialButton selectStartTime;

  @NonNull
  public final LinearLayout projectContainer;

  @NonNull
  public final TextView projectNameLabel;

  @NonNull
  public final TextView worksiteLabel;

  @NonNull
  public final TextView customerNameLabel;

  @NonNull
  public final MaterialButton editProjectButton;

  @NonNull
  public final MaterialButton selectProjectButton;

  @NonNull
  public final LinearLayout costCodeContainer;

  @NonNull
  public final TextView costCodeLabel;

  @NonNull
  public final TextView costCodeNameLabel;

  @NonNull
  public final MaterialButton editCostCodeButton;

  @NonNull
  public final MaterialButton selectCostCodeButton;

  @NonNull
  public final MaterialButton confirmButton;

  private ClockInSelectObroNixSelectorBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ProgressBar loader, @NonNull LinearLayout obroNixContainer, @NonNull LinearLayout startTimeContainer, @NonNull TextView startTimeLabel, @NonNull MaterialButton editStartTimeButton, @NonNull MaterialButton selectStartTime, @NonNull LinearLayout projectContainer, @NonNull TextView projectNameLabel, @NonNull TextView worksiteLabel, @NonNull TextView customerNameLabel, @NonNull MaterialButton editProjectButton, @NonNull MaterialButton selectProjectButton, @NonNull LinearLayout costCodeContainer, @NonNull TextView costCodeLabel, @NonNull TextView costCodeNameLabel, @NonNull MaterialButton editCostCodeButton, @NonNull MaterialButton selectCostCodeButton, @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loader = loader;
    this.obroNixContainer = obroNixContainer;
    this.startTimeContainer = startTimeContainer;
    this.startTimeLabel = startTimeLabel;
    this.editStartTimeButton = editStartTimeButton;
    this.selectStartTime = selectStartTime;
    this.projectContainer = projectContainer;
    this.projectNameLabel = projectNameLabel;
    this.worksiteLabel = worksiteLabel;
    this.customerNameLabel = customerNameLabel;
    this.editProjectButton = editProjectButton;
    this.selectProjectButton = selectProjectButton;
    this.costCodeContainer = costCodeContainer;
    this.costCodeLabel = costCodeLabel;
    this.costCodeNameLabel = costCodeNameLabel;
    this.editCostCodeButton = editCostCodeButton;
    this.selectCostCodeButton = selectCostCodeButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockInSelectObroNixSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockInSelectObroNixSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_in_select_obro_nix_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockInSelectObroNixSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.obro_nix_container;
      LinearLayout obroNixContainer = ViewBindings.findChildViewById(rootView, id);
      if (obroNixContainer == null) {
        break missingId;
      }
      id = R.id.start_time_container;
      LinearLayout startTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContainer == null) {
        break missingId;
      }
      id = R.id.start_time_label;
      TextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }
      id = R.id.edit_start_time_button;
      MaterialButton editStartTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (editStartTimeButton == null) {
        break missingId;
      }
      id = R.id.select_start_time;
      MaterialButton selectStartTime = ViewBindings.findChildViewById(rootView, id);
      if (selectStartTime == null) {
        break missingId;
      }
      id = R.id.project_container;
      LinearLayout projectContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectContainer == null) {
        break missingId;
      }
      id = R.id.project_name_label;
      TextView projectNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectNameLabel == null) {
        break missingId;
      }
      id = R.id.worksite_label;
      TextView worksiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (worksiteLabel == null) {
        break missingId;
      }
      id = R.id.customer_name_label;
      TextView customerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerNameLabel == null) {
        break missingId;
      }
      id = R.id.edit_project_button;
      MaterialButton editProjectButton = ViewBindings.findChildViewById(rootView, id);
      if (editProjectButton == null) {
        break missingId;
      }
      id = R.id.select_project_button;
      MaterialButton selectProjectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectProjectButton == null) {
        break missingId;
      }
      id = R.id.cost_code_container;
      LinearLayout costCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (costCodeContainer == null) {
        break missingId;
      }
      id = R.id.cost_code_label;
      TextView costCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (costCodeLabel == null) {
        break missingId;
      }
      id = R.id.cost_code_name_label;
      TextView costCodeNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (costCodeNameLabel == null) {
        break missingId;
      }
      id = R.id.edit_cost_code_button;
      MaterialButton editCostCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (editCostCodeButton == null) {
        break missingId;
      }
      id = R.id.select_cost_code_button;
      MaterialButton selectCostCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCostCodeButton == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      return new ClockInSelectObroNixSelectorBinding((FrameLayout) rootView, toolbar, loader, obroNixContainer, startTimeContainer, startTimeLabel, editStartTimeButton, selectStartTime, projectContainer, projectNameLabel, worksiteLabel, customerNameLabel, editProjectButton, selectProjectButton, costCodeContainer, costCodeLabel, costCodeNameLabel, editCostCodeButton, selectCostCodeButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
