/*
 * Static methods returning RxJava Observables for a View: a forwards to b_2.a, and b forwards the
 * view and key handler to c_2.a.
 */
package s8;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function1;

public abstract class a_2 {
    public static final Observable a(View view) {
        return b_2.a(view);
    }

    public static final Observable b(View view, Function1 keyHandler) {
        return c_2.a(view, keyHandler);
    }
}
