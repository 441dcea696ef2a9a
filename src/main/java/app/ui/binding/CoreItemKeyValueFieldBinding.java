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
 * A key and value row with clear and error (KeyValueFieldModel).
 */
public final class CoreItemKeyValueFieldBinding implements ViewBinding {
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

  private CoreItemKeyValueFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView, @NonNull TextView valueView, @NonNull ImageView clearValueIcon, @NonNull TextView errorLabelView) {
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
  public static CoreItemKeyValueFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemKeyValueFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_key_value_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemKeyValueFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.clearValueIcon;
      ImageView clearValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearValueIcon == null) {
        break missingId;
      }

      id = R.id.errorLabelView;
      TextView errorLabelView = ViewBindings.findChildViewById(rootView, id);
      if (errorLabelView == null) {
        break missingId;
      }

      return new CoreItemKeyValueFieldBinding((LinearLayout) rootView, labelView, valueView, clearValueIcon, errorLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
