package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/** A settings row (layout constraint_barrier): its label, its chosen value or a fallback, a helper line and a clear button. */
public final class CoreItemSettingsOptionalBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView labelView;

  @NonNull
  public final android.widget.TextView valueView;

  @NonNull
  public final android.widget.TextView helperView;

  @NonNull
  public final android.widget.ImageButton clearButton;

  private CoreItemSettingsOptionalBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView labelView, @NonNull android.widget.TextView valueView, @NonNull android.widget.TextView helperView, @NonNull android.widget.ImageButton clearButton) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.helperView = helperView;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemSettingsOptionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_barrier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemSettingsOptionalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_view;
      android.widget.TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.value_view;
      android.widget.TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.helper_view;
      android.widget.TextView helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.clear_button;
      android.widget.ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      return new CoreItemSettingsOptionalBinding((android.widget.LinearLayout) rootView, labelView, valueView, helperView, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
