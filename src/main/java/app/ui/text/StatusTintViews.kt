/*
 * Tints a view's background by time-card status, mapping each status, and also null, to its own
 * color resource.
 */
package app.ui.text

import android.view.View
import app.common.setBackgroundTintRes
import app.minetec.CrewTimeCard
import com.elvotec.crew.R

fun View.applyStatusTint(status: CrewTimeCard.TimeCardStatus?) =
    setBackgroundTintRes(
        when (status) {
            is CrewTimeCard.TimeCardStatus.Approved -> R.color.statusTimeCardBackgroundApproved
            is CrewTimeCard.TimeCardStatus.Processed -> R.color.statusTimeCardBackgroundProcessed
            is CrewTimeCard.TimeCardStatus.Submitted -> R.color.statusTimeCardBackgroundSubmitted
            // Open is matched by equality rather than by type, unlike the three statuses above.
            CrewTimeCard.TimeCardStatus.Open -> R.color.statusTimeCardBackgroundOpen
            null -> R.color.statusTimeCardBackgroundNull
        },
    )
