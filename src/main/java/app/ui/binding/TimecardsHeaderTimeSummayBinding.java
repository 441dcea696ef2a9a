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
 * The time cards list's summary header: the total duration.
 */
public final class TimecardsHeaderTimeSummayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView totalDurationView;

  private TimecardsHeaderTimeSummayBinding(@NonNull LinearLayout rootView, @NonNull TextView totalDurationView) {
    this.rootView = rootView;
    this.totalDurationView = totalDurationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecardsHeaderTimeSummayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timecards_header_time_summay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecardsHeaderTimeSummayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.total_duration_view;
      TextView totalDurationView = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationView == null) {
        break missingId;
      }

      return new TimecardsHeaderTimeSummayBinding((LinearLayout) rootView, totalDurationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
