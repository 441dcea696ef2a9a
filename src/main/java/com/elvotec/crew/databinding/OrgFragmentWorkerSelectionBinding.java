package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.elvotec.crew.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

public final class OrgFragmentWorkerSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputLayout searchQueryInputContainer;

  @NonNull
  public final EditText searchQueryInput;

  @NonNull
  public final View divider;

  @NonNull
  public final EpoxyRecyclerView workersListView;

  private OrgFragmentWorkerSelectionBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout searchQueryInputContainer, @NonNull EditText searchQueryInput, @NonNull View divider, @NonNull EpoxyRecyclerView workersListView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchQueryInputContainer = searchQueryInputContainer;
    this.searchQueryInput = searchQueryInput;
    this.divider = divider;
    this.workersListView = workersListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgFragmentWorkerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgFragmentWorkerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.org_fragment_worker_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgFragmentWorkerSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.search_query_input_container;
      TextInputLayout searchQueryInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryInputContainer == null) {
        break missingId;
      }
      id = R.id.search_query_input;
      EditText searchQueryInput = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryInput == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.workers_list_view;
      EpoxyRecyclerView workersListView = ViewBindings.findChildViewById(rootView, id);
      if (workersListView == null) {
        break missingId;
      }
      return new OrgFragmentWorkerSelectionBinding((LinearLayout) rootView, toolbar, searchQueryInputContainer, searchQueryInput, divider, workersListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
