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
 * The running card's start time
 */
public final class ClockTimeCardStartDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startTimeValue;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final ImageView automationInfoButton;

  private ClockTimeCardStartDateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView startTimeValue, @NonNull ImageView editButton, @NonNull ImageView lockButton, @NonNull ImageView automationInfoButton) {
    this.rootView = rootView;
    this.startTimeValue = startTimeValue;
    this.editButton = editButton;
    this.lockButton = lockButton;
    this.automationInfoButton = automationInfoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockTimeCardStartDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockTimeCardStartDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_time_card_start_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockTimeCardStartDateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.start_time_value;
      TextView startTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (startTimeValue == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.lock_button;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.automation_info_button;
      ImageView automationInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (automationInfoButton == null) {
        break missingId;
      }

      return new ClockTimeCardStartDateItemBinding((LinearLayout) rootView, startTimeValue, editButton, lockButton, automationInfoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
