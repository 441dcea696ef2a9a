/*
 * Stores a WorkFormsView in a WorkFormLibraryFragment's navigator field, replacing any earlier
 * value.
 */
package app.workform.submissions;

import com.elvotec.crew.features.jalbefen.presentation.WorkFormLibraryFragment;

public abstract class LibraryFragmentInjector {
  public static void injectPresenter(WorkFormLibraryFragment f, WorkFormsView factory) {
    f.navigator = factory;
  }
}
