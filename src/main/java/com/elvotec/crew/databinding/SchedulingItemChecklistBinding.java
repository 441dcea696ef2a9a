package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * One checklist item: its text, who last changed it, and the complete / incomplete buttons.
 */
public final class SchedulingItemChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final app.ui.binding.IncludeIconLabelBinding photoContainer;

  @NonNull
  public final LinearLayout statusGroup;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final Button incompleteButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  private SchedulingItemChecklistBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionView, @NonNull TextView infoView, @NonNull app.ui.binding.IncludeIconLabelBinding photoContainer, @NonNull LinearLayout statusGroup, @NonNull Button completeButton, @NonNull Button incompleteButton, @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.infoView = infoView;
    this.photoContainer = photoContainer;
    this.statusGroup = statusGroup;
    this.completeButton = completeButton;
    this.incompleteButton = incompleteButton;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingItemChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingItemChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_item_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingItemChecklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      View photoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (photoContainerView == null) {
        break missingId;
      }
      app.ui.binding.IncludeIconLabelBinding photoContainer = app.ui.binding.IncludeIconLabelBinding.bind(photoContainerView);

      id = R.id.statusGroup;
      LinearLayout statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.incompleteButton;
      Button incompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (incompleteButton == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new SchedulingItemChecklistBinding((LinearLayout) rootView, descriptionView, infoView, photoContainer, statusGroup, completeButton, incompleteButton, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
