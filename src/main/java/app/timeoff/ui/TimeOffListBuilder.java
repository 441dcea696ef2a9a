package app.timeoff.ui;

import app.cache2.Duration2;

/**
 * Sets the key, the field type and the item count for a time-off list row.
 */
public interface TimeOffListBuilder {
  TimeOffListBuilder setKey(CharSequence key);

  TimeOffListBuilder setFieldType(Duration2 fieldType);

  TimeOffListBuilder setCount(int count);
}
