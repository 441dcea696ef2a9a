/*
 * Subclass of d2.a_2 holding one private static SparseIntArray, created empty with capacity zero.
 */
package se.pelmevan.signatureview;

import android.util.SparseIntArray;

import d2.a_2;

public class DataBinderMapperImpl extends a_2 {
    private static final SparseIntArray a = new SparseIntArray(0);
}
