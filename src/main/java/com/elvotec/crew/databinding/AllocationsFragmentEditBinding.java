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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * The single cost allocation editor: its work site, project, cost code and duration, and its actions.
 */
public final class AllocationsFragmentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView workSiteView;

  @NonNull
  public final TextView projectView;

  @NonNull
  public final TextView costCodeView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final MaterialButton editDurationButton;

  @NonNull
  public final MaterialButton deleteButton;

  private AllocationsFragmentEditBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView workSiteView, @NonNull TextView projectView, @NonNull TextView costCodeView, @NonNull TextView durationView, @NonNull MaterialButton editButton, @NonNull MaterialButton editDurationButton, @NonNull MaterialButton deleteButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.workSiteView = workSiteView;
    this.projectView = projectView;
    this.costCodeView = costCodeView;
    this.durationView = durationView;
    this.editButton = editButton;
    this.editDurationButton = editDurationButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocationsFragmentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.allocations_fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocationsFragmentEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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
      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }
      id = R.id.edit_duration_button;
      MaterialButton editDurationButton = ViewBindings.findChildViewById(rootView, id);
      if (editDurationButton == null) {
        break missingId;
      }
      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      return new AllocationsFragmentEditBinding((LinearLayout) rootView, toolbar, workSiteView, projectView, costCodeView, durationView, editButton, editDurationButton, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
