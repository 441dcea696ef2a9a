package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.elvotec.crew.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The add-time-card form: its total, the list of rows and the save button.
 */
public final class TimecardcreateFragmentAddTimeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView hoursInfoLabel;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Button saveTimeCardButton;

  private TimecardcreateFragmentAddTimeCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView timeView,
      @NonNull TextView hoursInfoLabel, @NonNull EpoxyRecyclerView recyclerView, @NonNull Button saveTimeCardButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.timeView = timeView;
    this.hoursInfoLabel = hoursInfoLabel;
    this.recyclerView = recyclerView;
    this.saveTimeCardButton = saveTimeCardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardcreateFragmentAddTimeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timecardcreate_fragment_add_time_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardcreateFragmentAddTimeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.hours_info_label;
      TextView hoursInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursInfoLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_time_card_button;
      Button saveTimeCardButton = ViewBindings.findChildViewById(rootView, id);
      if (saveTimeCardButton == null) {
        break missingId;
      }

      return new TimecardcreateFragmentAddTimeCardBinding((LinearLayout) rootView, toolbar, timeView, hoursInfoLabel, recyclerView, saveTimeCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
