/*
 * Defines a prefixed log tag and two checks that pass fixed arguments to the given future's p
 * method.
 */
package work.constraints

import androidx.work.Logger
import androidx.work.impl.utils.futures.c_2
import androidx.work.s_2

val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

fun hasFirstCapability(future: c_2): Boolean {
    return future.p(s_2.a_2.a())
}

fun hasSecondCapability(future: c_2): Boolean {
    return future.p(s_2.a_2.b())
}
