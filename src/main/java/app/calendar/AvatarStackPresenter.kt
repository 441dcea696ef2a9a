/*
 * Shows a set of employees as avatar tiles in a grid binding, with an overflow tile counting the
 * rest, or shows a note when the set is empty. The last content shown (ids and limit) is kept in
 * the root view's tag. Because of this, repeated updates with the same input return early, and a
 * new presenter on a view that is already set up skips its setup.
 */
package app.calendar

import android.view.View
import app.access.EmployeeDetails
import app.common.dpToPxInt
import app.dialog2.ChoiceMarker
import app.ui.binding.NineRowGridBinding
import avatar.bind
import com.bumptech.glide.RequestManager
import kotlin.math.min

class AvatarStackPresenter(private val binding: NineRowGridBinding)
    : ChoiceMarker {

    /**
     * Eight tiles. At most seven hold avatars, so the last slot is always free for the overflow
     * count.
     */
    private val tiles = listOf(
        binding.detailGridPin,
        binding.detailGridPinIcon,
        binding.detailGridPinOther,
        binding.detailGridPinText,
        binding.detailGridPinWeek,
        binding.detailGridRef,
        binding.detailGridRefOther,
        binding.detailGridRefWeek
    )

    private data class Content(
        val ids: List<Int>,
        val limit: Int
    )

    init {
        // Only the first presenter on a view hides the tiles and sets 2dp padding. After that, the
        // tag marks the view as prepared.
        if (binding.root.tag as? Content == null) {
            binding.root.tag = Content(emptyList(), 0)

            val context = binding.root.context
            val paddingPx = context.dpToPxInt(2)

            tiles.forEach {
                it.root.visibility = View.GONE
                it.root.setPadding(
                    paddingPx,
                    paddingPx, paddingPx, paddingPx
                )
            }
        }
    }

    private fun showEmpty() {
        // This sentinel content marks the empty state, so repeated empty updates return early.
        val oldContent = Content(listOf(-1), 1)
        if (oldContent == binding.root.tag) {
            return
        }

        binding.root.tag = oldContent
        tiles.forEach { it.root.visibility = View.GONE }
        binding.detailRefNote.root.visibility = View.VISIBLE
    }

    fun update(
        loader: RequestManager,
        employees: Set<EmployeeDetails>,
        limit: Int
    ) {
        require(limit > 0)

        if (employees.isEmpty()) {
            return showEmpty()
        }
        val newContent = Content(
            employees.map { it.id },
            limit
        )
        if (newContent == binding.root.tag) {
            return
        }

        // Example: 10 employees with limit 3 put avatars in tiles 0–2, show "+7" in tile 3 and
        // hide tiles 4–7.
        val maxAvatars = min(limit, employees.size)
            .coerceAtMost(tiles.size - 1)
        val displayAll = maxAvatars == employees.size

        val remainingEmployees = employees.iterator()
        binding.root.tag = newContent

        tiles.forEachIndexed { index, tileBinding ->
            when {
                index < maxAvatars -> {
                    tileBinding.root.visibility = View.VISIBLE

                    val employee = remainingEmployees.next()
                    tileBinding.bind(loader, employee.personalDetails)
                }

                // With 9 employees and limit 10, maxAvatars is capped at 7, so tile 7 shows "+2".
                index == maxAvatars && !displayAll -> {
                    tileBinding.root.visibility = View.VISIBLE
                    tileBinding.titleText.text =
                        "+${employees.size - index}"
                }

                else -> {
                    tileBinding.root.visibility = View.GONE
                    // Hidden tiles drop any image load for their icon.
                    loader.clear(tileBinding.iconImage)
                }
            }
        }

        binding.detailRefNote.root.visibility = View.GONE
    }
}
