package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvotec.crew.R;

public final class SchedulingItemNoteBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final app.ui.binding.IncludeIconLabelBinding creatorPhoto;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView descriptionView;

  @NonNull
  public final com.airbnb.epoxy.EpoxyRecyclerView photosListView;

  @NonNull
  public final com.airbnb.epoxy.EpoxyRecyclerView filesListView;

  @NonNull
  public final android.widget.Button editButton;

  private SchedulingItemNoteBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.ui.binding.IncludeIconLabelBinding creatorPhoto, @NonNull android.widget.TextView nameText, @NonNull android.widget.TextView dateText, @NonNull android.widget.TextView descriptionView, @NonNull com.airbnb.epoxy.EpoxyRecyclerView photosListView, @NonNull com.airbnb.epoxy.EpoxyRecyclerView filesListView, @NonNull android.widget.Button editButton) {
    this.rootView = rootView;
    this.creatorPhoto = creatorPhoto;
    this.nameText = nameText;
    this.dateText = dateText;
    this.descriptionView = descriptionView;
    this.photosListView = photosListView;
    this.filesListView = filesListView;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingItemNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creatorPhoto;
      View creatorPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (creatorPhotoView == null) {
        break missingId;
      }
      app.ui.binding.IncludeIconLabelBinding creatorPhoto = app.ui.binding.IncludeIconLabelBinding.bind(creatorPhotoView);

      id = R.id.nameText;
      android.widget.TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.dateText;
      android.widget.TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      android.widget.TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.photosListView;
      com.airbnb.epoxy.EpoxyRecyclerView photosListView = ViewBindings.findChildViewById(rootView, id);
      if (photosListView == null) {
        break missingId;
      }

      id = R.id.filesListView;
      com.airbnb.epoxy.EpoxyRecyclerView filesListView = ViewBindings.findChildViewById(rootView, id);
      if (filesListView == null) {
        break missingId;
      }

      id = R.id.editButton;
      android.widget.Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      return new SchedulingItemNoteBinding((android.widget.LinearLayout) rootView, creatorPhoto, nameText, dateText, descriptionView, photosListView, filesListView, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
