package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ProjectsItemProjectFeedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView worksitePicked;

  private ProjectsItemProjectFeedInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView customer, @NonNull TextView worksitePicked) {
    this.rootView = rootView;
    this.title = title;
    this.customer = customer;
    this.worksitePicked = worksitePicked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectsItemProjectFeedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectsItemProjectFeedInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projects_item_project_feed_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectsItemProjectFeedInfoBinding bind(@NonNull View rootView) {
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
      id = R.id.worksite_picked;
      TextView worksitePicked = ViewBindings.findChildViewById(rootView, id);
      if (worksitePicked == null) {
        break missingId;
      }
      return new ProjectsItemProjectFeedInfoBinding((LinearLayout) rootView, title, customer, worksitePicked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
