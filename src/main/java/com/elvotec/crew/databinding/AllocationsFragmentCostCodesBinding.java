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
import android.widget.EditText;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * The add-allocation wizard's cost-code step.
 */
public final class AllocationsFragmentCostCodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EditText searchQueryInput;

  @NonNull
  public final EpoxyRecyclerView costCodesListView;

  @NonNull
  public final MaterialButton nextButton;

  private AllocationsFragmentCostCodesBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull EditText searchQueryInput, @NonNull EpoxyRecyclerView costCodesListView, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchQueryInput = searchQueryInput;
    this.costCodesListView = costCodesListView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocationsFragmentCostCodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.allocations_fragment_cost_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocationsFragmentCostCodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.search_query_input;
      EditText searchQueryInput = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryInput == null) {
        break missingId;
      }
      id = R.id.cost_codes_list_view;
      EpoxyRecyclerView costCodesListView = ViewBindings.findChildViewById(rootView, id);
      if (costCodesListView == null) {
        break missingId;
      }
      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      return new AllocationsFragmentCostCodesBinding((LinearLayout) rootView, toolbar, searchQueryInput, costCodesListView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
