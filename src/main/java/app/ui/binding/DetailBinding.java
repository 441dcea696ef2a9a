/*
 * Binds a ConstraintLayout root to thirteen child views, so callers reach the texts, an image, a
 * footer row, a frame and two Epoxy lists through final fields. One child is wrapped in a nested
 * IconLabelBinding. bind fetches each child in turn and stops at the first one absent. It then
 * throws with that id's resource name. The private constructor only stores what bind found, so
 * bind is the sole way to get an instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class DetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a view. It is built from the header child during bind, so its own
   * fields point into this same view tree.
   */
  @NonNull
  public final IconLabelBinding headerSection;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final TextView footerDate;

  @NonNull
  public final TextView footerStatus;

  @NonNull
  public final EpoxyRecyclerView listView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EpoxyRecyclerView secondaryList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters come in a different order from the fields, and many share a type. A swapped
   * argument in the call inside bind would still compile but would bind the wrong view.
   */
  private DetailBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final IconLabelBinding headerSection, @NonNull final TextView dateText,
      @NonNull final ImageView iconImage, @NonNull final LinearLayout footer,
      @NonNull final TextView footerTitle, @NonNull final TextView footerSubtitle,
      @NonNull final TextView footerDate, @NonNull final TextView footerStatus,
      @NonNull final EpoxyRecyclerView listView, @NonNull final FrameLayout container,
      @NonNull final EpoxyRecyclerView secondaryList, @NonNull final TextView subtitleText,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.footer = footer;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.footerDate = footerDate;
    this.footerStatus = footerStatus;
    this.listView = listView;
    this.container = container;
    this.secondaryList = secondaryList;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here, so the caller must pass a view whose layout is already inflated. The
   * result holds references into that view tree and does not copy it.
   */
  @NonNull
  public static DetailBinding bind(@NonNull final View rootView) {
    // A missing child view leaves this block with its id set.
    int id;
    missingId: {
      // Lookups run in ascending id order, and the first failure is the one reported. For example,
      // if both dateText and footer are absent, dateText is checked first, so its id is named.
      id = 2131362120;
      // findChildViewById returns null when no child of the root has the id. The returned view is
      // cast to the declared type on assignment, so a child of the wrong class throws
      // ClassCastException instead of the missing-view error.
      final View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups. Any exception it raises
      // therefore ends this bind before the later ids are checked.
      final IconLabelBinding headerSectionBinding = IconLabelBinding.bind(headerSection);

      id = 2131362121;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362159;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362166;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362318;
      final EpoxyRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131362416;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362764;
      final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362765;
      final EpoxyRecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = 2131362818;
      final LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362820;
      final TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = 2131363089;
      final TextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = 2131363105;
      final TextView footerDate = ViewBindings.findChildViewById(rootView, id);
      if (footerDate == null) {
        break missingId;
      }

      id = 2131363205;
      final TextView footerStatus = ViewBindings.findChildViewById(rootView, id);
      if (footerStatus == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind gets a root of
      // another class, even when every child was found.
      return new DetailBinding((ConstraintLayout) rootView, headerSectionBinding, dateText, iconImage,
          footer, footerTitle, footerSubtitle, footerDate, footerStatus, listView, container,
          secondaryList, subtitleText, titleText);
    }
    // Reached only by a break, with id left at the lookup that failed. getResourceName gives its
    // package:type/entry name, so the message points at the exact view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
