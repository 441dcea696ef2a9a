package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class EditFutureTasksConfirmationSheetBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final android.widget.TextView labelThisTaskOnly;

  @NonNull
  public final android.widget.TextView labelThisAndFutureTasks;

  private EditFutureTasksConfirmationSheetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull android.widget.TextView labelThisTaskOnly, @NonNull android.widget.TextView labelThisAndFutureTasks) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.labelThisTaskOnly = labelThisTaskOnly;
    this.labelThisAndFutureTasks = labelThisAndFutureTasks;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFutureTasksConfirmationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFutureTasksConfirmationSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_future_tasks_confirmation_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFutureTasksConfirmationSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.labelThisTaskOnly;
      android.widget.TextView labelThisTaskOnly = ViewBindings.findChildViewById(rootView, id);
      if (labelThisTaskOnly == null) {
        break missingId;
      }

      id = R.id.labelThisAndFutureTasks;
      android.widget.TextView labelThisAndFutureTasks = ViewBindings.findChildViewById(rootView, id);
      if (labelThisAndFutureTasks == null) {
        break missingId;
      }

      return new EditFutureTasksConfirmationSheetBinding((android.widget.LinearLayout) rootView, toolbar, labelThisTaskOnly, labelThisAndFutureTasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
