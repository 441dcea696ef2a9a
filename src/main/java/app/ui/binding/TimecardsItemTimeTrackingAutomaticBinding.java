package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * The time tab row telling that project time is assigned automatically.
 */
public final class TimecardsItemTimeTrackingAutomaticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView automaticProjectTimeLabel;

  private TimecardsItemTimeTrackingAutomaticBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView, @NonNull TextView automaticProjectTimeLabel) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.automaticProjectTimeLabel = automaticProjectTimeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardsItemTimeTrackingAutomaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardsItemTimeTrackingAutomaticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timecards_item_time_tracking_automatic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardsItemTimeTrackingAutomaticBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.automatic_project_time_label;
      TextView automaticProjectTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (automaticProjectTimeLabel == null) {
        break missingId;
      }

      return new TimecardsItemTimeTrackingAutomaticBinding((LinearLayout) rootView, labelView, automaticProjectTimeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
