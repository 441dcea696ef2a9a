/*
 * Binds a detail row layout with eleven children, two of which are included layouts wrapped in
 * their own binding objects rather than exposed as bare views. bind looks up each child by id. For
 * each of the two includes, it passes the found view straight into that include's own bind, so the
 * nested binding is built in the same pass. The result exposes the row's text views, check box,
 * dividers and tag layout, alongside the nested bindings header and row. If any lookup fails, the
 * method stops and throws, naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a detail row layout.
 */
public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextView countText;

  /**
   * Typed only as View, like divider, so callers get just the base view API for both dividers.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Holds the object returned by NineRowGridBinding.bind for the included view, not the view
   * itself.
   */
  @NonNull
  public final NineRowGridBinding header;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView labelText;

  /**
   * Holds the object returned by IncludedCheckRowBinding.bind for the second include.
   */
  @NonNull
  public final IncludedCheckRowBinding row;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView titleText;

  private DetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox checkBox,
      @NonNull TextView countText, @NonNull View bottomDivider, @NonNull NineRowGridBinding header,
      @NonNull TextView badgeText, @NonNull View divider, @NonNull TextView descriptionText,
      @NonNull TextView labelText, @NonNull IncludedCheckRowBinding row,
      @NonNull FlexboxLayout tagsLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.countText = countText;
    this.bottomDivider = bottomDivider;
    this.header = header;
    this.badgeText = badgeText;
    this.divider = divider;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.row = row;
    this.tagsLayout = tagsLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break from any lookup below jumps past the return to the error lines, leaving id at the
    // value that was not found.
    missingId: {
      id = 2131361938;
      // The include's root is first found as a plain View. It is checked for null before being
      // handed to the nested bind, so that call never receives null from here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever this call does with an incomplete include
      // happens before any later child of this row is checked.
      NineRowGridBinding binding_header = NineRowGridBinding.bind(header);

      id = 2131362035;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131362058;
      View row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }
      // The second include is bound the same way, at its own place in the lookup order.
      IncludedCheckRowBinding binding_row = IncludedCheckRowBinding.bind(row);

      id = 2131362131;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131362509;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = 2131362681;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362913;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131362914;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131363000;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363105;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363207;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above, so a new
      // child must be inserted where its parameter sits.
      return new DetailRowBinding((ConstraintLayout) rootView, checkBox, countText, bottomDivider,
          binding_header, badgeText, divider, descriptionText, labelText, binding_row, tagsLayout,
          titleText);
    }
    // After a break, id holds the failing lookup's value, which is resolved here to a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
