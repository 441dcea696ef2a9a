package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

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
  public final Space valueViewBarrierSpace;

  @NonNull
  public final ImageButton clearButton;

  private CoreItemValueFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView valueView, @NonNull TextView infoView, @NonNull TextView optionalLabel, @NonNull Space valueViewBarrierSpace, @NonNull ImageButton clearButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.valueView = valueView;
    this.infoView = infoView;
    this.optionalLabel = optionalLabel;
    this.valueViewBarrierSpace = valueViewBarrierSpace;
    this.clearButton = clearButton;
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
  public static CoreItemValueFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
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
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }
      id = R.id.info_view;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }
      id = R.id.optional_label;
      TextView optionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionalLabel == null) {
        break missingId;
      }
      id = R.id.value_view_barrier_space;
      Space valueViewBarrierSpace = ViewBindings.findChildViewById(rootView, id);
      if (valueViewBarrierSpace == null) {
        break missingId;
      }
      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      return new CoreItemValueFieldBinding((LinearLayout) rootView, iconImage, valueView, infoView, optionalLabel, valueViewBarrierSpace, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
