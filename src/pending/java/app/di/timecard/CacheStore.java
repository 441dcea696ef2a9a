package app.di.timecard;

import gj.c_2;

import java.util.List;

/**
 * All three operations are keyed by the same rootDir string.
 */
public interface CacheStore {
  void write(String rootDir, List files);

  List read(String rootDir);

  c_2 readEntry(String rootDir);
}
