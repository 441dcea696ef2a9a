/*
 * Exposes one static a_2 key, created once with the name "BodyTypeAttributeKey".
 */
package coroutines.scope;

import Qi.a_2;

public abstract class BodyTypeKeys {
  private static final a_2 attributeKey = new a_2("BodyTypeAttributeKey");

  public static final a_2 getBodyTypeAttributeKey() {
    return attributeKey;
  }
}
