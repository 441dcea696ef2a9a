package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class CrewMarkerInfoSegmentBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView infoCaptionTextView;

  @NonNull
  public final android.widget.TextView infoTitleTextView;

  @NonNull
  public final android.widget.TextView infoSubtitleTextView;

  private CrewMarkerInfoSegmentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView icon, @NonNull android.widget.TextView infoCaptionTextView, @NonNull android.widget.TextView infoTitleTextView, @NonNull android.widget.TextView infoSubtitleTextView) {
    this.rootView = rootView;
    this.icon = icon;
    this.infoCaptionTextView = infoCaptionTextView;
    this.infoTitleTextView = infoTitleTextView;
    this.infoSubtitleTextView = infoSubtitleTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrewMarkerInfoSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewMarkerInfoSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crew_marker_info_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewMarkerInfoSegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoCaptionTextView;
      android.widget.TextView infoCaptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoCaptionTextView == null) {
        break missingId;
      }

      id = R.id.infoTitleTextView;
      android.widget.TextView infoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTextView == null) {
        break missingId;
      }

      id = R.id.infoSubtitleTextView;
      android.widget.TextView infoSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoSubtitleTextView == null) {
        break missingId;
      }

      return new CrewMarkerInfoSegmentBinding((android.widget.LinearLayout) rootView, icon, infoCaptionTextView, infoTitleTextView, infoSubtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
