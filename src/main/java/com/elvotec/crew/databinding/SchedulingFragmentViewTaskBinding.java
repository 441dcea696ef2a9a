package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class SchedulingFragmentViewTaskBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final app.ui.binding.RefreshableList refreshableList;

  @NonNull
  public final android.widget.LinearLayout actionsContainer;

  @NonNull
  public final android.widget.Button editButton;

  @NonNull
  public final android.widget.Button addNoteButton;

  @NonNull
  public final android.widget.Button copyButton;

  private SchedulingFragmentViewTaskBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull app.ui.binding.RefreshableList refreshableList, @NonNull android.widget.LinearLayout actionsContainer, @NonNull android.widget.Button editButton, @NonNull android.widget.Button addNoteButton, @NonNull android.widget.Button copyButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.refreshableList = refreshableList;
    this.actionsContainer = actionsContainer;
    this.editButton = editButton;
    this.addNoteButton = addNoteButton;
    this.copyButton = copyButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingFragmentViewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingFragmentViewTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_fragment_view_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingFragmentViewTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.refreshableList;
      View refreshableListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableListView == null) {
        break missingId;
      }
      app.ui.binding.RefreshableList refreshableList = app.ui.binding.RefreshableList.bind(refreshableListView);

      id = R.id.actionsContainer;
      android.widget.LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.editButton;
      android.widget.Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.addNoteButton;
      android.widget.Button addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      android.widget.Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      return new SchedulingFragmentViewTaskBinding((android.widget.LinearLayout) rootView, toolbar, tabLayout, refreshableList, actionsContainer, editButton, addNoteButton, copyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
