package app.ui.text

import android.view.View
import app.common.setBackgroundTintRes
import app.minetec.MineTecCard
import com.elvotec.crew.R

fun View.applyStatusTint(status: MineTecCard.TimeCardStatus?) =
    setBackgroundTintRes(
        when (status) {
            is MineTecCard.TimeCardStatus.Approved -> R.color.statusTimeCardBackgroundApproved
            is MineTecCard.TimeCardStatus.Processed -> R.color.statusTimeCardBackgroundProcessed
            is MineTecCard.TimeCardStatus.Submitted -> R.color.statusTimeCardBackgroundSubmitted
            // Open is matched as a single object, the other statuses by type.
            MineTecCard.TimeCardStatus.Open -> R.color.statusTimeCardBackgroundOpen
            // A missing status gets its own colour instead of sharing Open's.
            null -> R.color.statusTimeCardBackgroundNull
        },
    )
