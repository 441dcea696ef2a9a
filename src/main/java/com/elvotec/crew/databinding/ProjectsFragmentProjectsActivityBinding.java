package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;
import app.ui.binding.RefreshableList;
import android.widget.Button;
import android.widget.LinearLayout;

public final class ProjectsFragmentProjectsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final RefreshableList refreshableList;

  private ProjectsFragmentProjectsActivityBinding(@NonNull LinearLayout rootView, @NonNull Button filterButton, @NonNull RefreshableList refreshableList) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.refreshableList = refreshableList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectsFragmentProjectsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectsFragmentProjectsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projects_fragment_projects_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectsFragmentProjectsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = R.id.refreshable_list;
      View refreshableListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableListView == null) {
        break missingId;
      }
      RefreshableList refreshableList = RefreshableList.bind(refreshableListView);
      return new ProjectsFragmentProjectsActivityBinding((LinearLayout) rootView, filterButton, refreshableList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
