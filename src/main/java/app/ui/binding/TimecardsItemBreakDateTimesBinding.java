package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * One break of a time card
 */
public final class TimecardsItemBreakDateTimesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startDateView;

  @NonNull
  public final TextView endDateView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView automationInfoButton;

  private TimecardsItemBreakDateTimesBinding(@NonNull LinearLayout rootView, @NonNull TextView startDateView, @NonNull TextView endDateView, @NonNull ImageView deleteButton, @NonNull ImageView automationInfoButton) {
    this.rootView = rootView;
    this.startDateView = startDateView;
    this.endDateView = endDateView;
    this.deleteButton = deleteButton;
    this.automationInfoButton = automationInfoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardsItemBreakDateTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecardsItemBreakDateTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timecards_item_break_date_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardsItemBreakDateTimesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.start_date_view;
      TextView startDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.end_date_view;
      TextView endDateView = ViewBindings.findChildViewById(rootView, id);
      if (endDateView == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.automation_info_button;
      ImageView automationInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (automationInfoButton == null) {
        break missingId;
      }

      return new TimecardsItemBreakDateTimesBinding((LinearLayout) rootView, startDateView, endDateView, deleteButton, automationInfoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
