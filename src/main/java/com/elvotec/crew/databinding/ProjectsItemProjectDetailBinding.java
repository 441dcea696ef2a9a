package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ProjectsItemProjectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView workSite;

  @NonNull
  public final TextView recentActivity;

  @NonNull
  public final TextView totalTimeView;

  @NonNull
  public final TextView totalCost;

  @NonNull
  public final Button editButton;

  private ProjectsItemProjectDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView customer, @NonNull TextView workSite, @NonNull TextView recentActivity, @NonNull TextView totalTimeView, @NonNull TextView totalCost, @NonNull Button editButton) {
    this.rootView = rootView;
    this.title = title;
    this.customer = customer;
    this.workSite = workSite;
    this.recentActivity = recentActivity;
    this.totalTimeView = totalTimeView;
    this.totalCost = totalCost;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectsItemProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectsItemProjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projects_item_project_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectsItemProjectDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.customer;
      TextView customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }
      id = R.id.work_site;
      TextView workSite = ViewBindings.findChildViewById(rootView, id);
      if (workSite == null) {
        break missingId;
      }
      id = R.id.recent_activity;
      TextView recentActivity = ViewBindings.findChildViewById(rootView, id);
      if (recentActivity == null) {
        break missingId;
      }
      id = R.id.total_time_view;
      TextView totalTimeView = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeView == null) {
        break missingId;
      }
      id = R.id.total_cost;
      TextView totalCost = ViewBindings.findChildViewById(rootView, id);
      if (totalCost == null) {
        break missingId;
      }
      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }
      return new ProjectsItemProjectDetailBinding((LinearLayout) rootView, title, customer, workSite, recentActivity, totalTimeView, totalCost, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
