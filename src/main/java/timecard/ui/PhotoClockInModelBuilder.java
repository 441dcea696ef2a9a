/*
 * Chainable setters for a photo clock-in row: title, photo presence, label text and the
 * photo-action callback.
 */
package timecard.ui;

import kotlin.jvm.functions.Function0;

public interface PhotoClockInModelBuilder {
  PhotoClockInModelBuilder setHasPhoto(boolean z);

  PhotoClockInModelBuilder setTitle(CharSequence charSequence);

  PhotoClockInModelBuilder setClockInPhotoLabel(String str);

  PhotoClockInModelBuilder setOnPhotoAction(Function0 function0);
}
