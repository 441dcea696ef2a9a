/*
 * Supplies a raw, untyped Map of parameters through its one method.
 */
package app.callbacks3;

import java.util.Map;

public interface ParamsProvider {
    Map getParams();
}
