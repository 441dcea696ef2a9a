package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class SchedulingItemTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView statusView;

  @NonNull
  public final android.widget.ProgressBar loadingIndicator;

  @NonNull
  public final android.widget.ImageView completeAnimView;

  @NonNull
  public final android.widget.TextView startDateView;

  @NonNull
  public final android.widget.TextView recurrenceLabel;

  @NonNull
  public final android.widget.TextView recurrenceValue;

  @NonNull
  public final android.widget.TextView dueDateLabel;

  @NonNull
  public final android.widget.TextView dueDateView;

  @NonNull
  public final android.widget.TextView assigneesView;

  @NonNull
  public final android.widget.TextView labelsLabel;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout labelsContainer;

  @NonNull
  public final android.widget.TextView workSiteProjectLabel;

  @NonNull
  public final android.widget.TextView workSiteProjectView;

  @NonNull
  public final android.widget.Button navigateButton;

  @NonNull
  public final android.widget.TextView watchersLabel;

  @NonNull
  public final app.ui.binding.NineRowGridBinding watchersPhotos;

  private SchedulingItemTaskDetailsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView statusView, @NonNull android.widget.ProgressBar loadingIndicator, @NonNull android.widget.ImageView completeAnimView, @NonNull android.widget.TextView startDateView, @NonNull android.widget.TextView recurrenceLabel, @NonNull android.widget.TextView recurrenceValue, @NonNull android.widget.TextView dueDateLabel, @NonNull android.widget.TextView dueDateView, @NonNull android.widget.TextView assigneesView, @NonNull android.widget.TextView labelsLabel, @NonNull com.google.android.flexbox.FlexboxLayout labelsContainer, @NonNull android.widget.TextView workSiteProjectLabel, @NonNull android.widget.TextView workSiteProjectView, @NonNull android.widget.Button navigateButton, @NonNull android.widget.TextView watchersLabel, @NonNull app.ui.binding.NineRowGridBinding watchersPhotos) {
    this.rootView = rootView;
    this.title = title;
    this.statusView = statusView;
    this.loadingIndicator = loadingIndicator;
    this.completeAnimView = completeAnimView;
    this.startDateView = startDateView;
    this.recurrenceLabel = recurrenceLabel;
    this.recurrenceValue = recurrenceValue;
    this.dueDateLabel = dueDateLabel;
    this.dueDateView = dueDateView;
    this.assigneesView = assigneesView;
    this.labelsLabel = labelsLabel;
    this.labelsContainer = labelsContainer;
    this.workSiteProjectLabel = workSiteProjectLabel;
    this.workSiteProjectView = workSiteProjectView;
    this.navigateButton = navigateButton;
    this.watchersLabel = watchersLabel;
    this.watchersPhotos = watchersPhotos;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingItemTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingItemTaskDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_item_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingItemTaskDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.statusView;
      android.widget.TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      android.widget.ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.completeAnimView;
      android.widget.ImageView completeAnimView = ViewBindings.findChildViewById(rootView, id);
      if (completeAnimView == null) {
        break missingId;
      }

      id = R.id.startDateView;
      android.widget.TextView startDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.recurrenceLabel;
      android.widget.TextView recurrenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceLabel == null) {
        break missingId;
      }

      id = R.id.recurrenceValue;
      android.widget.TextView recurrenceValue = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceValue == null) {
        break missingId;
      }

      id = R.id.dueDateLabel;
      android.widget.TextView dueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.dueDateView;
      android.widget.TextView dueDateView = ViewBindings.findChildViewById(rootView, id);
      if (dueDateView == null) {
        break missingId;
      }

      id = R.id.assigneesView;
      android.widget.TextView assigneesView = ViewBindings.findChildViewById(rootView, id);
      if (assigneesView == null) {
        break missingId;
      }

      id = R.id.labelsLabel;
      android.widget.TextView labelsLabel = ViewBindings.findChildViewById(rootView, id);
      if (labelsLabel == null) {
        break missingId;
      }

      id = R.id.labelsContainer;
      com.google.android.flexbox.FlexboxLayout labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = R.id.workSiteProjectLabel;
      android.widget.TextView workSiteProjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (workSiteProjectLabel == null) {
        break missingId;
      }

      id = R.id.workSiteProjectView;
      android.widget.TextView workSiteProjectView = ViewBindings.findChildViewById(rootView, id);
      if (workSiteProjectView == null) {
        break missingId;
      }

      id = R.id.navigateButton;
      android.widget.Button navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.watchersLabel;
      android.widget.TextView watchersLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchersLabel == null) {
        break missingId;
      }

      id = R.id.watchersPhotos;
      View watchersPhotosView = ViewBindings.findChildViewById(rootView, id);
      if (watchersPhotosView == null) {
        break missingId;
      }
      app.ui.binding.NineRowGridBinding watchersPhotos = app.ui.binding.NineRowGridBinding.bind(watchersPhotosView);

      return new SchedulingItemTaskDetailsBinding((android.widget.LinearLayout) rootView, title, statusView, loadingIndicator, completeAnimView, startDateView, recurrenceLabel, recurrenceValue, dueDateLabel, dueDateView, assigneesView, labelsLabel, labelsContainer, workSiteProjectLabel, workSiteProjectView, navigateButton, watchersLabel, watchersPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
