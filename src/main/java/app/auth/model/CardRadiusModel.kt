/*
 * Binds a group of child models inside one card layout and gives the card the corner radius set on
 * the model.
 */
package app.auth.model

import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyModelGroup
import com.airbnb.epoxy.ModelGroupHolder

abstract class CardRadiusModel : EpoxyModelGroup(R.layout.card_radius_model), HasInfoIcon {
        var radius: Float = 0F
        private var elevated: Boolean = false

        override fun bind(holder: ModelGroupHolder) {
            super.bind(holder)
            (holder.rootView as CardView).radius = radius
        }

        override fun hasInfoIcon(): Boolean = elevated
    }
