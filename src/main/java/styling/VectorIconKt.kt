package styling

import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors

/**
 * Colours a select button's icon and text: the theme's error colour while its field is still missing, its primary
 * colour once the field is valid.
 */
fun MaterialButton.finalizeVectorIcon(isValid: Boolean) {
    val color = if (isValid) {
        MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary, Color.BLUE)
    } else {
        MaterialColors.getColor(this, androidx.appcompat.R.attr.colorError, Color.RED)
    }
    iconTint = ColorStateList.valueOf(color)
    setTextColor(color)
}
