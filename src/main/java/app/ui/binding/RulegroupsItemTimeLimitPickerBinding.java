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
 * A rule group time limit row: label, value, clear icon and error line.
 */
public final class RulegroupsItemTimeLimitPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ImageView clearValueIcon;

  @NonNull
  public final TextView errorLabelView;

  private RulegroupsItemTimeLimitPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView, @NonNull TextView valueView, @NonNull ImageView clearValueIcon, @NonNull TextView errorLabelView) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.clearValueIcon = clearValueIcon;
    this.errorLabelView = errorLabelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulegroupsItemTimeLimitPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rulegroups_item_time_limit_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulegroupsItemTimeLimitPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.clear_value_icon;
      ImageView clearValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearValueIcon == null) {
        break missingId;
      }

      id = R.id.error_label_view;
      TextView errorLabelView = ViewBindings.findChildViewById(rootView, id);
      if (errorLabelView == null) {
        break missingId;
      }

      return new RulegroupsItemTimeLimitPickerBinding((LinearLayout) rootView, labelView, valueView, clearValueIcon, errorLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
