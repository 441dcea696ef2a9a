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
 * The bar above the main screen's tabs: the trial banner with its quick-start button.
 */
public final class AppIncludedBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final MaterialButton quickStartButton;

  private AppIncludedBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerContainer, @NonNull MaterialButton quickStartButton) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.quickStartButton = quickStartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppIncludedBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_included_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppIncludedBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.quick_start_button;
      MaterialButton quickStartButton = ViewBindings.findChildViewById(rootView, id);
      if (quickStartButton == null) {
        break missingId;
      }

      return new AppIncludedBarBinding((LinearLayout) rootView, bannerContainer, quickStartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
