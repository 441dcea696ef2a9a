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
import android.widget.FrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ProjectsFragmentProjectsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshableList refreshableList;

  @NonNull
  public final FloatingActionButton addProjectButton;

  private ProjectsFragmentProjectsListBinding(@NonNull FrameLayout rootView, @NonNull RefreshableList refreshableList, @NonNull FloatingActionButton addProjectButton) {
    this.rootView = rootView;
    this.refreshableList = refreshableList;
    this.addProjectButton = addProjectButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectsFragmentProjectsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectsFragmentProjectsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projects_fragment_projects_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectsFragmentProjectsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshable_list;
      View refreshableListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableListView == null) {
        break missingId;
      }
      RefreshableList refreshableList = RefreshableList.bind(refreshableListView);
      id = R.id.add_project_button;
      FloatingActionButton addProjectButton = ViewBindings.findChildViewById(rootView, id);
      if (addProjectButton == null) {
        break missingId;
      }
      return new ProjectsFragmentProjectsListBinding((FrameLayout) rootView, refreshableList, addProjectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
