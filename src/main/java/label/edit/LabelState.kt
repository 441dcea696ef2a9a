/*
 * Holds the editing state for one label: org, optional id, name and colour are kept with
 * PersistState, beside a name-validity flag and request states for colours, save and delete. One
 * constructor copies an existing Label; the other takes only orgId and leaves labelId null.
 */
package label.edit

import app.viewmodel2.UiState
import app.auth.model.StatefulModel
import app.auth.model.EmptyItemModel
import recurrence.Label
import recurrence.LabelColor
import com.airbnb.mvrx.PersistState

data class LabelState(
    @PersistState val orgId: Int,
    @PersistState val labelId: Int?,
    @PersistState val labelName: String = "",
    @PersistState val rgbColor: String? = null,
    val nameInvalid: Boolean = false,
    val colorsRequest: StatefulModel<List<LabelColor>> = EmptyItemModel,
    val saveRequest: StatefulModel<Label?> = EmptyItemModel,
    val deleteRequest: StatefulModel<Unit> = EmptyItemModel,
) : UiState {

    constructor(label: Label) : this(
        orgId = label.orgId,
        labelId = label.id,
        labelName = label.name,
        rgbColor = label.rgbColor,
    )

    constructor(orgId: Int) : this(orgId, null)

    val hasLabelId: Boolean get() = labelId != null

    /**
     * Plain string equality, so a null rgbColor matches only colours whose rgbColor is also null.
     */
    fun matchesColor(color: LabelColor): Boolean = color.rgbColor == rgbColor
}
