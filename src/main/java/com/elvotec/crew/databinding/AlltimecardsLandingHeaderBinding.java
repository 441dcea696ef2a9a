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
import com.google.android.material.button.MaterialButton;

/**
 * The time cards landing's header: the date range, filter and search buttons.
 */
public final class AlltimecardsLandingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dateRangeButton;

  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final MaterialButton searchButton;

  private AlltimecardsLandingHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton dateRangeButton, @NonNull MaterialButton filterButton, @NonNull MaterialButton searchButton) {
    this.rootView = rootView;
    this.dateRangeButton = dateRangeButton;
    this.filterButton = filterButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlltimecardsLandingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alltimecards_landing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlltimecardsLandingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_range_button;
      MaterialButton dateRangeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeButton == null) {
        break missingId;
      }

      id = R.id.filter_button;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new AlltimecardsLandingHeaderBinding((LinearLayout) rootView, dateRangeButton, filterButton, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
