/*
 * Binds a ConstraintLayout grid made of nine nested layouts. Eight of them are wrapped as
 * IncludeIconLabelBinding and one as IncludeFooterBinding. bind takes an already inflated root,
 * finds each nested root by id in a fixed order, passes it to the matching bind call and keeps the
 * result. The first absent child stops the work and ends in a NullPointerException that names it,
 * and any nested bindings made before that point are discarded.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NineRowGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the eight IncludeIconLabelBinding fields wraps a different child, because every one is
   * found under its own id; they share a binding type but not views.
   */
  @NonNull
  public final IncludeIconLabelBinding detailGridPin;

  @NonNull
  public final IncludeIconLabelBinding detailGridPinIcon;

  @NonNull
  public final IncludeIconLabelBinding detailGridPinOther;

  @NonNull
  public final IncludeIconLabelBinding detailGridPinText;

  @NonNull
  public final IncludeIconLabelBinding detailGridPinWeek;

  @NonNull
  public final IncludeIconLabelBinding detailGridRef;

  @NonNull
  public final IncludeIconLabelBinding detailGridRefOther;

  @NonNull
  public final IncludeIconLabelBinding detailGridRefWeek;

  /**
   * This is the one entry bound as an IncludeFooterBinding instead of an IncludeIconLabelBinding.
   */
  @NonNull
  public final IncludeFooterBinding detailRefNote;

  private NineRowGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeIconLabelBinding detailGridPin,
      @NonNull IncludeIconLabelBinding detailGridPinIcon,
      @NonNull IncludeIconLabelBinding detailGridPinOther,
      @NonNull IncludeIconLabelBinding detailGridPinText,
      @NonNull IncludeIconLabelBinding detailGridPinWeek,
      @NonNull IncludeIconLabelBinding detailGridRef,
      @NonNull IncludeIconLabelBinding detailGridRefOther,
      @NonNull IncludeIconLabelBinding detailGridRefWeek,
      @NonNull IncludeFooterBinding detailRefNote) {
    this.rootView = rootView;
    this.detailGridPin = detailGridPin;
    this.detailGridPinIcon = detailGridPinIcon;
    this.detailGridPinOther = detailGridPinOther;
    this.detailGridPinText = detailGridPinText;
    this.detailGridPinWeek = detailGridPinWeek;
    this.detailGridRef = detailGridRef;
    this.detailGridRefOther = detailGridRefOther;
    this.detailGridRefWeek = detailGridRefWeek;
    this.detailRefNote = detailRefNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing all nine ids; any one missing ends in an
   * exception rather than a partly filled binding.
   */
  @NonNull
  public static NineRowGridBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if detailGridPinText is missing, the bindings for detailGridPin, detailGridPinIcon
    // and detailGridPinOther are built, id is R.id.detailGridPinText at the break, and those three
    // bindings are dropped.
    missingId: {
      id = R.id.detailGridPin;
      View detailGridPin = ViewBindings.findChildViewById(rootView, id);
      if (detailGridPin == null) {
        break missingId;
      }
      // Each nested bind runs straight after its own lookup, so any failure inside it surfaces
      // before the later ids are checked.
      IncludeIconLabelBinding binding_detailGridPin = IncludeIconLabelBinding.bind(detailGridPin);

      id = R.id.detailGridPinIcon;
      View detailGridPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailGridPinIcon == null) {
        break missingId;
      }
      IncludeIconLabelBinding binding_detailGridPinIcon = IncludeIconLabelBinding.bind(detailGridPinIcon);

      id = R.id.detailGridPinOther;
      View detailGridPinOther = ViewBindings.findChildViewById(rootView, id);
      if (detailGridPinOther == null) {
        break missingId;
      }
      IncludeIconLabelBinding binding_detailGridPinOther = IncludeIconLabelBinding.bind(detailGridPinOther);

      id = R.id.detailGridPinText;
      View detailGridPinText = ViewBindings.findChildViewById(rootView, id);
      if (detailGridPinText == null) {
        break missingId;
      }
      IncludeIconLabelBinding binding_detailGridPinText = IncludeIconLabelBinding.bind(detailGridPinText);

      id = R.id.detailGridPinWeek;
      View detailGridPinWeek = ViewBindings.findChildViewById(rootView, id);
      if (detailGridPinWeek == null) {
        break missingId;
      }
      IncludeIconLabelBinding binding_detailGridPinWeek = IncludeIconLabelBinding.bind(detailGridPinWeek);

      id = R.id.detailGridRef;
      View detailGridRef = ViewBindings.findChildViewById(rootView, id);
      if (detailGridRef == null) {
        break missingId;
      }
      IncludeIconLabelBinding binding_detailGridRef = IncludeIconLabelBinding.bind(detailGridRef);

      id = R.id.detailGridRefOther;
      View detailGridRefOther = ViewBindings.findChildViewById(rootView, id);
      if (detailGridRefOther == null) {
        break missingId;
      }
      IncludeIconLabelBinding binding_detailGridRefOther = IncludeIconLabelBinding.bind(detailGridRefOther);

      id = R.id.detailGridRefWeek;
      View detailGridRefWeek = ViewBindings.findChildViewById(rootView, id);
      if (detailGridRefWeek == null) {
        break missingId;
      }
      IncludeIconLabelBinding binding_detailGridRefWeek = IncludeIconLabelBinding.bind(detailGridRefWeek);

      id = R.id.detailRefNote;
      View detailRefNote = ViewBindings.findChildViewById(rootView, id);
      if (detailRefNote == null) {
        break missingId;
      }
      // This is the last lookup, and it uses the footer binding type; reaching the return below
      // means all nine children were found and wrapped.
      IncludeFooterBinding binding_detailRefNote = IncludeFooterBinding.bind(detailRefNote);

      // The cast requires a ConstraintLayout root and throws a ClassCastException for any other
      // type.
      return new NineRowGridBinding((ConstraintLayout) rootView, binding_detailGridPin,
          binding_detailGridPinIcon, binding_detailGridPinOther, binding_detailGridPinText,
          binding_detailGridPinWeek, binding_detailGridRef, binding_detailGridRefOther,
          binding_detailGridRefWeek, binding_detailRefNote);
    }
    // getResourceName expands the failed id into the package:id/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
