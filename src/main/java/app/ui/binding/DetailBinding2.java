/*
 * Holds typed references to the twelve child views of the detail layout and to its
 * ConstraintLayout root, so screen code can reach them without repeated lookups. inflate builds
 * R.layout.detail, can attach it to a parent, and then hands the new root to bind. bind resolves
 * every child by id and throws a NullPointerException naming the first id it cannot find. All
 * references are final and set once in the private constructor, so a binding stays tied to the
 * tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class DetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView labelText;

  /**
   * Bound to the view with id separator and typed only as View, so any widget with that id
   * satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as TextView even though it is named as a button. bind casts whatever has id left_button
   * to TextView, so the layout may use a Button or any other TextView subclass there.
   */
  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView webPageText;

  @NonNull
  public final TextView zipText;

  private DetailBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull TextView labelText, @NonNull View divider, @NonNull TextView leftButton,
      @NonNull TextView rightButton, @NonNull MaterialButton backButton,
      @NonNull TextView valueText, @NonNull TextView noteText,
      @NonNull MaterialButton negativeButton, @NonNull MaterialToolbar toolbar,
      @NonNull TextView webPageText, @NonNull TextView zipText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.labelText = labelText;
    this.divider = divider;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.backButton = backButton;
    this.valueText = valueText;
    this.noteText = noteText;
    this.negativeButton = negativeButton;
    this.toolbar = toolbar;
    this.webPageText = webPageText;
    this.zipText = zipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static DetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the inflated root itself, which is what bind needs. Attaching
    // through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.detail, parent, false);
    // Attaching happens before bind, so if a child is missing, the layout is already in the parent
    // when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below. The
    // block ends with a return, so the error path runs only after a break.
    missingId: {
      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The id is separator while the field is divider. Renaming either side alone breaks the link
      // between the layout and this binding.
      id = R.id.separator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.negative_button;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_page_text;
      TextView webPageText = ViewBindings.findChildViewById(rootView, id);
      if (webPageText == null) {
        break missingId;
      }

      id = R.id.zip_text;
      TextView zipText = ViewBindings.findChildViewById(rootView, id);
      if (zipText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast, so a root other than a
      // ConstraintLayout throws ClassCastException here.
      return new DetailBinding2((ConstraintLayout) rootView, bodyText, labelText, divider,
          leftButton, rightButton, backButton, valueText, noteText, negativeButton, toolbar,
          webPageText, zipText);
    }
    // id holds the last lookup attempted, which is the first missing view in lookup order. For
    // example, with both note_text and zip_text absent, the message names note_text because the
    // search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
