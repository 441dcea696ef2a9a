/*
 * Holds the label changes that can be sent. A label can be created from a name and colour, deleted
 * by id, or updated by id with an optional new name and colour. Creates and updates can be built
 * straight from the matching LabelOperation.
 */
package app.tasks2

import recurrence.LabelOperation.Add as Create
import recurrence.LabelOperation.Update

sealed class LabelChange {
    class LabelSpec(val label: String, val color: String?) : LabelChange() {
        constructor(action: Create) : this(action.name, action.rgbColor)
    }

    class LabelDelete(val id: Int) : LabelChange() {
        /**
         * This is always true, so every delete carries the flag as a field beside its id.
         */
        val delete = true
    }

    class LabelUpdate(val id: Int, val label: String?, val color: String?) : LabelChange() {
        constructor(action: Update) : this(action.labelId, action.name, action.rgbColor)
    }
}
