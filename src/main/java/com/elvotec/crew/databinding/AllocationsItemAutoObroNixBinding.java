package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * An automatic cost allocation row: work site, project, cost code or the unallocated label, duration, info and edit buttons.
 */
public final class AllocationsItemAutoObroNixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView unallocatedLabel;

  @NonNull
  public final TextView workSiteView;

  @NonNull
  public final TextView projectView;

  @NonNull
  public final TextView costCodeView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageButton automationInfo;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private AllocationsItemAutoObroNixBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView unallocatedLabel, @NonNull TextView workSiteView, @NonNull TextView projectView, @NonNull TextView costCodeView, @NonNull TextView durationView, @NonNull ImageButton automationInfo, @NonNull ImageButton editButton, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layout = layout;
    this.unallocatedLabel = unallocatedLabel;
    this.workSiteView = workSiteView;
    this.projectView = projectView;
    this.costCodeView = costCodeView;
    this.durationView = durationView;
    this.automationInfo = automationInfo;
    this.editButton = editButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocationsItemAutoObroNixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.allocations_item_auto_obro_nix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocationsItemAutoObroNixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.unallocated_label;
      TextView unallocatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (unallocatedLabel == null) {
        break missingId;
      }

      id = R.id.work_site_view;
      TextView workSiteView = ViewBindings.findChildViewById(rootView, id);
      if (workSiteView == null) {
        break missingId;
      }

      id = R.id.project_view;
      TextView projectView = ViewBindings.findChildViewById(rootView, id);
      if (projectView == null) {
        break missingId;
      }

      id = R.id.cost_code_view;
      TextView costCodeView = ViewBindings.findChildViewById(rootView, id);
      if (costCodeView == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.automation_info;
      ImageButton automationInfo = ViewBindings.findChildViewById(rootView, id);
      if (automationInfo == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AllocationsItemAutoObroNixBinding((LinearLayout) rootView, layout, unallocatedLabel, workSiteView, projectView, costCodeView, durationView, automationInfo, editButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
