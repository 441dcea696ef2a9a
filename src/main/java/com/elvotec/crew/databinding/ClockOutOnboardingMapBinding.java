package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The clock-out onboarding's map step: the card's trip on a map, or a note when no location was recorded.
 */
public final class ClockOutOnboardingMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final LinearLayout noLocationsContainer;

  private ClockOutOnboardingMapBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapView, @NonNull LinearLayout noLocationsContainer) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.noLocationsContainer = noLocationsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockOutOnboardingMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_out_onboarding_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockOutOnboardingMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapView;
      FrameLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.no_locations_container;
      LinearLayout noLocationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsContainer == null) {
        break missingId;
      }

      return new ClockOutOnboardingMapBinding((FrameLayout) rootView, mapView, noLocationsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
