/*
 * Maps a form layout under a ScrollView root to fifteen typed child fields: text views, an image,
 * a nested ConstraintLayout and plain View headers and separators. inflate builds the layout from
 * R.layout.detail_form and passes its root to bind; bind can also be called directly on an
 * existing view. bind looks up all fifteen ids one after another. It either returns a fully filled
 * binding or throws naming the first id it could not find, so no field is ever left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView labelView;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view found at R.id.hintView must be
   * that class or a subclass; otherwise the generic lookup throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public final AppCompatTextView hintView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView quantityView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView dateView;

  private DetailFormBinding(@NonNull ScrollView rootView, @NonNull View headerView,
      @NonNull TextView titleView, @NonNull ConstraintLayout contentLayout,
      @NonNull View separatorView, @NonNull TextView labelView, @NonNull AppCompatTextView hintView,
      @NonNull ImageView imageView, @NonNull TextView subtitleView, @NonNull View footerView,
      @NonNull TextView priceView, @NonNull TextView quantityView, @NonNull TextView totalView,
      @NonNull TextView noteView, @NonNull TextView statusView, @NonNull TextView dateView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.separatorView = separatorView;
    this.labelView = labelView;
    this.hintView = hintView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.priceView = priceView;
    this.quantityView = quantityView;
    this.totalView = totalView;
    this.noteView = noteView;
    this.statusView = statusView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which is what bind must receive; parent still supplies layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.detail_form, parent, false);
    // When requested, the root is added to parent after inflation and before any child lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root, so inflated and externally supplied views go through the same lookups
    // and failure rules.
    return bind(root);
  }

  @NonNull
  public static DetailFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Ids are checked top to bottom, and some differ from the field names: titleView comes from
    // R.id.formTitleView, labelView from R.id.formLabelView, imageView from R.id.formImageView and
    // subtitleView from R.id.formSubtitleView.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.formTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // contentLayout is taken as a ConstraintLayout; a view of another type with this id throws
      // ClassCastException at this lookup.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.formLabelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.hintView;
      AppCompatTextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.formImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.formSubtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.quantityView;
      TextView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.totalView;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the ScrollView cast throws
      // ClassCastException for any other root type.
      return new DetailFormBinding((ScrollView) rootView, headerView, titleView, contentLayout,
          separatorView, labelView, hintView, imageView, subtitleView, footerView, priceView,
          quantityView, totalView, noteView, statusView, dateView);
    }
    // id still holds the value assigned just before the failed lookup, e.g. R.id.dateView if every
    // other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
