package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.CoreItemValueFieldBinding;
import com.elvotec.crew.R;
import android.widget.EditText;
import android.widget.ProgressBar;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class NotesFragmentNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final CoreItemValueFieldBinding locationValueField;

  @NonNull
  public final ProgressBar uploadIndicator;

  @NonNull
  public final EpoxyRecyclerView photosListView;

  @NonNull
  public final EpoxyRecyclerView filesListView;

  @NonNull
  public final MaterialButton selectPhotosButton;

  @NonNull
  public final MaterialButton takePhotosButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton saveButton;

  private NotesFragmentNoteBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull EditText descriptionInput, @NonNull CoreItemValueFieldBinding locationValueField, @NonNull ProgressBar uploadIndicator, @NonNull EpoxyRecyclerView photosListView, @NonNull EpoxyRecyclerView filesListView, @NonNull MaterialButton selectPhotosButton, @NonNull MaterialButton takePhotosButton, @NonNull MaterialButton deleteButton, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.descriptionInput = descriptionInput;
    this.locationValueField = locationValueField;
    this.uploadIndicator = uploadIndicator;
    this.photosListView = photosListView;
    this.filesListView = filesListView;
    this.selectPhotosButton = selectPhotosButton;
    this.takePhotosButton = takePhotosButton;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesFragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesFragmentNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notes_fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesFragmentNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.location_value_field;
      View locationValueFieldView = ViewBindings.findChildViewById(rootView, id);
      if (locationValueFieldView == null) {
        break missingId;
      }
      CoreItemValueFieldBinding locationValueField = CoreItemValueFieldBinding.bind(locationValueFieldView);

      id = R.id.upload_indicator;
      ProgressBar uploadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (uploadIndicator == null) {
        break missingId;
      }

      id = R.id.photos_list_view;
      EpoxyRecyclerView photosListView = ViewBindings.findChildViewById(rootView, id);
      if (photosListView == null) {
        break missingId;
      }

      id = R.id.files_list_view;
      EpoxyRecyclerView filesListView = ViewBindings.findChildViewById(rootView, id);
      if (filesListView == null) {
        break missingId;
      }

      id = R.id.select_photos_button;
      MaterialButton selectPhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotosButton == null) {
        break missingId;
      }

      id = R.id.take_photos_button;
      MaterialButton takePhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotosButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new NotesFragmentNoteBinding((LinearLayout) rootView, toolbar, descriptionInput, locationValueField, uploadIndicator, photosListView, filesListView, selectPhotosButton, takePhotosButton, deleteButton, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
