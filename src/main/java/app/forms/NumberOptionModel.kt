/*
 * Shows an integer setting as its decimal text, starting from 0.
 */
package app.forms

import android.content.Context

abstract class NumberOptionModel: PaySettingItemModel(2131953068) {
    var value: Int = 0

    override fun describeValue(context: Context): CharSequence? {
        return value.toString()
    }
}
