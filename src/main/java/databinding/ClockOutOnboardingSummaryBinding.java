package databinding;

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
 * The clock-out onboarding's first step: the submitted card's worker, times, locations and approver.
 */
public final class ClockOutOnboardingSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView workerAvatar;

  @NonNull
  public final TextView workerNameText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView firstLocationText;

  @NonNull
  public final TextView lastLocationText;

  @NonNull
  public final TextView approverText;

  private ClockOutOnboardingSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView workerAvatar, @NonNull TextView workerNameText, @NonNull TextView startTimeText, @NonNull TextView endTimeText, @NonNull TextView firstLocationText, @NonNull TextView lastLocationText, @NonNull TextView approverText) {
    this.rootView = rootView;
    this.workerAvatar = workerAvatar;
    this.workerNameText = workerNameText;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.firstLocationText = firstLocationText;
    this.lastLocationText = lastLocationText;
    this.approverText = approverText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockOutOnboardingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_out_onboarding_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockOutOnboardingSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.worker_avatar;
      ImageView workerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (workerAvatar == null) {
        break missingId;
      }

      id = R.id.worker_name_text;
      TextView workerNameText = ViewBindings.findChildViewById(rootView, id);
      if (workerNameText == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.first_location_text;
      TextView firstLocationText = ViewBindings.findChildViewById(rootView, id);
      if (firstLocationText == null) {
        break missingId;
      }

      id = R.id.last_location_text;
      TextView lastLocationText = ViewBindings.findChildViewById(rootView, id);
      if (lastLocationText == null) {
        break missingId;
      }

      id = R.id.approver_text;
      TextView approverText = ViewBindings.findChildViewById(rootView, id);
      if (approverText == null) {
        break missingId;
      }

      return new ClockOutOnboardingSummaryBinding((LinearLayout) rootView, workerAvatar, workerNameText, startTimeText, endTimeText, firstLocationText, lastLocationText, approverText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
