package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class CrewFragmentMapBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final CrewFilterBarBinding filterBar;

  @NonNull
  public final android.widget.CheckBox checkBoxShowProjects;

  @NonNull
  public final android.widget.ImageButton searchPlaceToolButton;

  @NonNull
  public final android.widget.ProgressBar progressBarTimeCards;

  @NonNull
  public final android.widget.ProgressBar progressBarProjects;

  @NonNull
  public final app.ui.binding.ListRowBinding coreErrorMessage;

  @NonNull
  public final com.airbnb.epoxy.EpoxyRecyclerView recyclerView;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton timeCardDisplayAllButton;

  private CrewFragmentMapBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull CrewFilterBarBinding filterBar, @NonNull android.widget.CheckBox checkBoxShowProjects, @NonNull android.widget.ImageButton searchPlaceToolButton, @NonNull android.widget.ProgressBar progressBarTimeCards, @NonNull android.widget.ProgressBar progressBarProjects, @NonNull app.ui.binding.ListRowBinding coreErrorMessage, @NonNull com.airbnb.epoxy.EpoxyRecyclerView recyclerView, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton timeCardDisplayAllButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.filterBar = filterBar;
    this.checkBoxShowProjects = checkBoxShowProjects;
    this.searchPlaceToolButton = searchPlaceToolButton;
    this.progressBarTimeCards = progressBarTimeCards;
    this.progressBarProjects = progressBarProjects;
    this.coreErrorMessage = coreErrorMessage;
    this.recyclerView = recyclerView;
    this.timeCardDisplayAllButton = timeCardDisplayAllButton;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrewFragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewFragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crew_fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewFragmentMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.filterBar;
      View filterBarView = ViewBindings.findChildViewById(rootView, id);
      if (filterBarView == null) {
        break missingId;
      }
      CrewFilterBarBinding filterBar = CrewFilterBarBinding.bind(filterBarView);

      id = R.id.checkBoxShowProjects;
      android.widget.CheckBox checkBoxShowProjects = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowProjects == null) {
        break missingId;
      }

      id = R.id.searchPlaceToolButton;
      android.widget.ImageButton searchPlaceToolButton = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceToolButton == null) {
        break missingId;
      }

      id = R.id.progressBarTimeCards;
      android.widget.ProgressBar progressBarTimeCards = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTimeCards == null) {
        break missingId;
      }

      id = R.id.progressBarProjects;
      android.widget.ProgressBar progressBarProjects = ViewBindings.findChildViewById(rootView, id);
      if (progressBarProjects == null) {
        break missingId;
      }

      id = R.id.coreErrorMessage;
      View coreErrorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (coreErrorMessageView == null) {
        break missingId;
      }
      app.ui.binding.ListRowBinding coreErrorMessage = app.ui.binding.ListRowBinding.bind(coreErrorMessageView);

      id = R.id.recyclerView;
      com.airbnb.epoxy.EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timeCardDisplayAllButton;
      com.google.android.material.floatingactionbutton.FloatingActionButton timeCardDisplayAllButton = ViewBindings.findChildViewById(rootView, id);
      if (timeCardDisplayAllButton == null) {
        break missingId;
      }

      return new CrewFragmentMapBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, toolbar, filterBar, checkBoxShowProjects, searchPlaceToolButton, progressBarTimeCards, progressBarProjects, coreErrorMessage, recyclerView, timeCardDisplayAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
