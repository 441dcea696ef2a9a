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
import com.elvotec.crew.R;
import com.google.android.material.button.MaterialButton;

/**
 * The running card's time (or the running break's) with its break and clock-out buttons
 */
public final class ClockTimeCardTimeStatusHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView elapsedTimeLabelView;

  @NonNull
  public final Button startBreakButton;

  @NonNull
  public final Button endBreakButton;

  @NonNull
  public final MaterialButton finishButton;

  private ClockTimeCardTimeStatusHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView elapsedTimeLabelView, @NonNull Button startBreakButton, @NonNull Button endBreakButton, @NonNull MaterialButton finishButton) {
    this.rootView = rootView;
    this.elapsedTimeLabelView = elapsedTimeLabelView;
    this.startBreakButton = startBreakButton;
    this.endBreakButton = endBreakButton;
    this.finishButton = finishButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockTimeCardTimeStatusHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockTimeCardTimeStatusHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_time_card_time_status_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockTimeCardTimeStatusHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elapsed_time_label_view;
      TextView elapsedTimeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeLabelView == null) {
        break missingId;
      }

      id = R.id.start_break_button;
      Button startBreakButton = ViewBindings.findChildViewById(rootView, id);
      if (startBreakButton == null) {
        break missingId;
      }

      id = R.id.end_break_button;
      Button endBreakButton = ViewBindings.findChildViewById(rootView, id);
      if (endBreakButton == null) {
        break missingId;
      }

      id = R.id.finish_button;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      return new ClockTimeCardTimeStatusHeaderItemBinding((LinearLayout) rootView, elapsedTimeLabelView, startBreakButton, endBreakButton, finishButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
