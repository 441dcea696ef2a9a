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
 * The running card's project time: its projects' count, or automatic project time
 */
public final class ClockTimeCardItemProjectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final TextView automaticProjectTimeLabel;

  @NonNull
  public final ImageView actionButton;

  private ClockTimeCardItemProjectTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull TextView valueLabel, @NonNull TextView automaticProjectTimeLabel, @NonNull ImageView actionButton) {
    this.rootView = rootView;
    this.content = content;
    this.valueLabel = valueLabel;
    this.automaticProjectTimeLabel = automaticProjectTimeLabel;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockTimeCardItemProjectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockTimeCardItemProjectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_time_card_item_project_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockTimeCardItemProjectTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.automatic_project_time_label;
      TextView automaticProjectTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (automaticProjectTimeLabel == null) {
        break missingId;
      }

      id = R.id.action_button;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ClockTimeCardItemProjectTimeBinding((LinearLayout) rootView, content, valueLabel, automaticProjectTimeLabel, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
