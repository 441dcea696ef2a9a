/*
 * Exposes a single value of unspecified type through getValue.
 */
package app.holders;

public interface ValueHolder {
  public Object getValue();
}
