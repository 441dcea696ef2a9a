package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * A cost allocation row: its start, work site, project, cost code, duration, overlapping breaks and action button.
 */
public final class AllocationsItemObroNixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView workSiteView;

  @NonNull
  public final TextView projectView;

  @NonNull
  public final TextView costCodeView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final EpoxyRecyclerView breaksList;

  private AllocationsItemObroNixBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView detailView, @NonNull TextView workSiteView, @NonNull TextView projectView, @NonNull TextView costCodeView, @NonNull TextView durationView, @NonNull MaterialButton actionButton, @NonNull EpoxyRecyclerView breaksList) {
    this.rootView = rootView;
    this.layout = layout;
    this.detailView = detailView;
    this.workSiteView = workSiteView;
    this.projectView = projectView;
    this.costCodeView = costCodeView;
    this.durationView = durationView;
    this.actionButton = actionButton;
    this.breaksList = breaksList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocationsItemObroNixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cost_allocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocationsItemObroNixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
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

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.breaks_list;
      EpoxyRecyclerView breaksList = ViewBindings.findChildViewById(rootView, id);
      if (breaksList == null) {
        break missingId;
      }

      return new AllocationsItemObroNixBinding((LinearLayout) rootView, layout, detailView, workSiteView, projectView, costCodeView, durationView, actionButton, breaksList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
