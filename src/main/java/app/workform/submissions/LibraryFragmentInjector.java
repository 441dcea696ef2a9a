package app.workform.submissions;

import com.elvotec.crew.features.jalbefen.presentation.JalbeFenLibraryFragment;

public abstract class LibraryFragmentInjector {
  /**
   * Overwrites any earlier value; a null factory is stored without a check.
   */
  public static void injectPresenter(JalbeFenLibraryFragment f, JalbeFenView factory) {
    f.navigator = factory;
  }
}
