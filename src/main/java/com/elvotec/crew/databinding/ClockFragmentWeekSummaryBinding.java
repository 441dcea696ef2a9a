package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class ClockFragmentWeekSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final EpoxyRecyclerView summaryListView;

  private ClockFragmentWeekSummaryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorView, @NonNull Button retryButton, @NonNull ProgressBar loadingIndicator, @NonNull EpoxyRecyclerView summaryListView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.retryButton = retryButton;
    this.loadingIndicator = loadingIndicator;
    this.summaryListView = summaryListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockFragmentWeekSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockFragmentWeekSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_fragment_week_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockFragmentWeekSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.summary_list_view;
      EpoxyRecyclerView summaryListView = ViewBindings.findChildViewById(rootView, id);
      if (summaryListView == null) {
        break missingId;
      }

      return new ClockFragmentWeekSummaryBinding((LinearLayout) rootView, errorView, retryButton, loadingIndicator, summaryListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
