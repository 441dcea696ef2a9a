/*
 * Wraps lists and sets in ListParcel or SetParcel only when needed, returning the receiver
 * unchanged when it already is one or when adding or removing an element would not change it, and
 * sharing one empty ListParcel for every empty list.
 */
package app.auth.model

import java.io.Serializable

private val EMPTY_LIST = ListParcel(kotlin.collections.emptyList<Nothing>())

val emptyList get() = EMPTY_LIST

fun <T : Any> List<T>.toSerializableList(): ListParcel<T> = when {
    this is ListParcel<T> -> this
    isEmpty() -> emptyListInstance
    else -> ListParcel(this)
}

fun Set<Serializable>.toSerializableSet() = when {
    this is SetParcel -> this
    else -> SetParcel(this)
}

fun SetParcel.plusElement(element: Serializable) = when {
    element !in this -> SetParcel(
        this + element
    )

    else -> this
}

fun SetParcel.plusElementNotNull(element: Serializable?) = when {
    element != null && element !in this -> SetParcel(
        this + element
    )

    else -> this
}

/**
 * The element is known to be present here, so the capacity size - 1 is never negative.
 */
fun SetParcel.minusElement(element: Serializable) = when {
    element in this -> this
        .filterTo(LinkedHashSet(size - 1)) { it != element }
        .toSerializableSet()

    else -> this
}

val emptyListInstance get() = emptyList
