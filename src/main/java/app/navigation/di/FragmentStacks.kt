/*
 * Helpers for a fragment back stack in which each entry is named after the fragment's qualified
 * class name, with "-noStackable" appended for screens that must not stay under the next one.
 * addToStack first pops a trailing non-stackable entry, then replaces the main container and
 * records the same name as both fragment tag and back-stack name. containsFragment and isStackable
 * read those names back, while popToRoot and popIfMultiple trim the stack.
 */
package app.navigation.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

fun FragmentManager.addToStack(
    fragment: Fragment,
    isBigTransition: Boolean,
    isStackable: Boolean,
    isWithAnimation: Boolean,
): String {
    // For example, a non-stackable com.a.FooFragment gets the tag "com.a.FooFragment-noStackable",
    // and a stackable one gets just the class name.
    val tag = fragment::class.stackTagFor("-noStackable".takeIf { !isStackable }.orEmpty())
    // A non-stackable entry is dropped only when it is not the sole entry, so one at the bottom of
    // the stack survives.
    if (backStackEntryCount > 1) {
        val lastName = getBackStackEntryAt(backStackEntryCount - 1).name
        if (lastName?.contains("-noStackable") == true) {
            popBackStack()
        }
    }

    beginTransaction().apply {
        // enter, exit, popEnter and popExit animations; big transitions have no enter animation
        if (isWithAnimation) {
            setCustomAnimations(
                if (isBigTransition) 0 else R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right,
            )
        }
        replace(R.id.main_nav_container, fragment, tag)
        addToBackStack(tag)
        commit()
    }
    return tag
}

private fun KClass<out Fragment>.stackTagFor(tag: String): String {
    return qualifiedName + tag
}

fun FragmentManager.popToRoot() {
    if (backStackEntryCount > 0) {
        // Popping the first entry inclusively empties the whole back stack.
        popBackStack(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/**
 * Direct children come first, then each child's own descendants in turn; the nested part is built
 * as a list when the property is read.
 */
val Fragment.allFragments: Sequence<Fragment>
    get() = childFragmentManager.fragments.asSequence() + childFragmentManager.fragments.flatMap { fragment ->
        fragment.allFragments
    }

val FragmentManager.topFragment: Fragment? get() = fragments.lastOrNull()

fun FragmentManager.containsFragment(fragmentClass: KClass<out Fragment>): Boolean {
    val tag = fragmentClass.stackTagFor("")
    // The check is a substring match from the newest entry down, so entries carrying the
    // "-noStackable" suffix still match their class.
    for (index in backStackEntryCount - 1 downTo 0) {
        val backStackEntryName = getBackStackEntryAt(index).name
        if (backStackEntryName != null && backStackEntryName.contains(tag)) {
            return true
        }
    }
    return false
}

fun FragmentManager.popIfMultiple() {
    if (hasMultipleEntries()) {
        popBackStack()
    }
}

fun FragmentManager.hasMultipleEntries(): Boolean {
    return backStackEntryCount > 1
}

/**
 * A fragment with no tag counts as stackable.
 */
val Fragment.isStackable: Boolean get() = tag?.contains("-noStackable") != true
