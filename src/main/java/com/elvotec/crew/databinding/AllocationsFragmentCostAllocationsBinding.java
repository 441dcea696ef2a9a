package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The cost allocations screen: its toolbar, the list or its empty text, and the add and save buttons.
 */
public final class AllocationsFragmentCostAllocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EpoxyRecyclerView costAllocationsListView;

  @NonNull
  public final Button addAllocationsButton;

  @NonNull
  public final Button saveButton;

  private AllocationsFragmentCostAllocationsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView emptyView, @NonNull EpoxyRecyclerView costAllocationsListView, @NonNull Button addAllocationsButton, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emptyView = emptyView;
    this.costAllocationsListView = costAllocationsListView;
    this.addAllocationsButton = addAllocationsButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocationsFragmentCostAllocationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.allocations_fragment_cost_allocations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocationsFragmentCostAllocationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.cost_allocations_list_view;
      EpoxyRecyclerView costAllocationsListView = ViewBindings.findChildViewById(rootView, id);
      if (costAllocationsListView == null) {
        break missingId;
      }

      id = R.id.add_allocations_button;
      Button addAllocationsButton = ViewBindings.findChildViewById(rootView, id);
      if (addAllocationsButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new AllocationsFragmentCostAllocationsBinding((LinearLayout) rootView, toolbar, emptyView, costAllocationsListView, addAllocationsButton, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
