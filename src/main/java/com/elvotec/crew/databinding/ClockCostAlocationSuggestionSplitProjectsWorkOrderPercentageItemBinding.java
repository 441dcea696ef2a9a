package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class ClockCostAlocationSuggestionSplitProjectsWorkOrderPercentageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClockCostAlocationSuggestionSplitProjectsWorkOrderPercentageItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockCostAlocationSuggestionSplitProjectsWorkOrderPercentageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockCostAlocationSuggestionSplitProjectsWorkOrderPercentageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_cost_alocation_suggestion_split_projects_work_order_percentage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockCostAlocationSuggestionSplitProjectsWorkOrderPercentageItemBinding bind(@NonNull View rootView) {
    return new ClockCostAlocationSuggestionSplitProjectsWorkOrderPercentageItemBinding((LinearLayout) rootView);
  }
}
