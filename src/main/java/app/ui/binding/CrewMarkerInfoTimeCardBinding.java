package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class CrewMarkerInfoTimeCardBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final CrewMarkerAvatarBlockBinding avatarBlock;

  @NonNull
  public final android.widget.TextView nameTextView;

  @NonNull
  public final android.widget.TextView badgeTextView;

  private CrewMarkerInfoTimeCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull CrewMarkerAvatarBlockBinding avatarBlock, @NonNull android.widget.TextView nameTextView, @NonNull android.widget.TextView badgeTextView) {
    this.rootView = rootView;
    this.avatarBlock = avatarBlock;
    this.nameTextView = nameTextView;
    this.badgeTextView = badgeTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrewMarkerInfoTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewMarkerInfoTimeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crew_marker_info_time_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewMarkerInfoTimeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarBlock;
      View avatarBlockView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBlockView == null) {
        break missingId;
      }
      CrewMarkerAvatarBlockBinding avatarBlock = CrewMarkerAvatarBlockBinding.bind(avatarBlockView);

      id = R.id.nameTextView;
      android.widget.TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.badgeTextView;
      android.widget.TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      return new CrewMarkerInfoTimeCardBinding((android.widget.LinearLayout) rootView, avatarBlock, nameTextView, badgeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
