package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

/**
 * A value field with icon, info, optional label and clear button (ValueFieldModel).
 */
public final class CoreItemValueFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView optionalLabel;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final Space valueViewBarrierSpace;

  private CoreItemValueFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView valueView, @NonNull TextView infoView, @NonNull TextView optionalLabel, @NonNull ImageView clearButton, @NonNull Space valueViewBarrierSpace) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.valueView = valueView;
    this.infoView = infoView;
    this.optionalLabel = optionalLabel;
    this.clearButton = clearButton;
    this.valueViewBarrierSpace = valueViewBarrierSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreItemValueFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreItemValueFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_value_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreItemValueFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.optionalLabel;
      TextView optionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionalLabel == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.valueViewBarrierSpace;
      Space valueViewBarrierSpace = ViewBindings.findChildViewById(rootView, id);
      if (valueViewBarrierSpace == null) {
        break missingId;
      }

      return new CoreItemValueFieldBinding((LinearLayout) rootView, iconImage, valueView, infoView, optionalLabel, clearButton, valueViewBarrierSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
