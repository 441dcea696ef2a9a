/*
 * Declares operations for posting values, fetching or collecting by NavArgument, observing by
 * NavType, clearing, and requesting permissions, with results delivered through callbacks.
 */
package app.navigation.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ViewBridge {
    void postValue(Object value);

    Object fetch(NavArgument arg);

    void observe(NavType type, Function1<RouteNode, Unit> callback);

    void clear();

    void collect(NavArgument arg, Function1<RouteNode, Unit> callback);

    /**
     * The callbacks are Kotlin function types that return Unit, so a Java implementation must
     * return Unit.INSTANCE.
     */
    void requestPermissions(String[] type, Function2<RouteNode, String, Unit> callback);

    public interface ValueHolder extends ViewBridge {
        Object getValue();
    }
}
