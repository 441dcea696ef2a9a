package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class CrewMarkerAvatarBlockBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.view.View avatarStatusView;

  private CrewMarkerAvatarBlockBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView avatar, @NonNull android.view.View avatarStatusView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarStatusView = avatarStatusView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrewMarkerAvatarBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewMarkerAvatarBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crew_marker_avatar_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewMarkerAvatarBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarStatusView;
      android.view.View avatarStatusView = ViewBindings.findChildViewById(rootView, id);
      if (avatarStatusView == null) {
        break missingId;
      }

      return new CrewMarkerAvatarBlockBinding((android.widget.FrameLayout) rootView, avatar, avatarStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
