/*
 * Writes and reads lists of ObroNixSuggestionSelections keyed by a root directory string;
 * readEntry is a Completable-returning variant.
 */
package app.di.timecard;

import io.reactivex.rxjava3.core.Completable;

import java.util.List;

public interface CacheStore {
  void write(String rootDir, List<app.timecard9.ObroNixSuggestionSelections> files);

  List<app.timecard9.ObroNixSuggestionSelections> read(String rootDir);

  Completable readEntry(String rootDir);
}
