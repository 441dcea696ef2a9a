package tracking

import gj.p_2
import jj.a_2

fun <T> p_2<T>.observeOnMainThread(): p_2<T> {
    return W(fj.b_2.e())
}

/**
 * The first callback does nothing; any Throwable goes to ErrorLogger.
 */
fun subscribeAndLogErrors(action: a_2): hj.c_2 {
    return gj.c_2
            .j(action)
            .s(Dj.a_2.d())
            .q({}, ErrorLogger)
}
