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

public final class ClockObroNixSuggestionResetButtonsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton resetTimeButton;

  @NonNull
  public final MaterialButton removeAllButton;

  private ClockObroNixSuggestionResetButtonsItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton resetTimeButton, @NonNull MaterialButton removeAllButton) {
    this.rootView = rootView;
    this.resetTimeButton = resetTimeButton;
    this.removeAllButton = removeAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockObroNixSuggestionResetButtonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockObroNixSuggestionResetButtonsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_obro_nix_suggestion_reset_buttons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockObroNixSuggestionResetButtonsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reset_time_button;
      MaterialButton resetTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (resetTimeButton == null) {
        break missingId;
      }
      id = R.id.remove_all_button;
      MaterialButton removeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAllButton == null) {
        break missingId;
      }
      return new ClockObroNixSuggestionResetButtonsItemBinding((LinearLayout) rootView, resetTimeButton, removeAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
