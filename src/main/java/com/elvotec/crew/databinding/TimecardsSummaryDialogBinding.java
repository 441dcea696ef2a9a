package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.elvotec.crew.R;
import com.google.android.material.button.MaterialButton;

/**
 * The time cards' summary sheet: the totals list, close and approve all.
 */
public final class TimecardsSummaryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton approveAllButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private TimecardsSummaryDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton approveAllButton, @NonNull MaterialButton closeButton, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.approveAllButton = approveAllButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardsSummaryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timecards_summary_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardsSummaryDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.approve_all_button;
      MaterialButton approveAllButton = ViewBindings.findChildViewById(rootView, id);
      if (approveAllButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TimecardsSummaryDialogBinding((LinearLayout) rootView, approveAllButton, closeButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
