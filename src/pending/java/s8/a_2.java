package s8;

import android.view.View;

import gj.p_2;

import kotlin.jvm.functions.Function1;

/**
 * Static pass-throughs; each call forwards its arguments unchanged to another helper.
 */
public abstract class a_2 {
    public static final p_2 a(View view) {
        return b_2.a(view);
    }

    public static final p_2 b(View view, Function1 keyHandler) {
        return c_2.a(view, keyHandler);
    }
}
