package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class CrewMarkerInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final com.airbnb.epoxy.EpoxyRecyclerView rootView;

  private CrewMarkerInfoBottomSheetBinding(@NonNull com.airbnb.epoxy.EpoxyRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public com.airbnb.epoxy.EpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CrewMarkerInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewMarkerInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crew_marker_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewMarkerInfoBottomSheetBinding bind(@NonNull View rootView) {
    return new CrewMarkerInfoBottomSheetBinding((com.airbnb.epoxy.EpoxyRecyclerView) rootView);
  }
}
