/*
 * Declares an empty class whose only member is an empty companion object.
 */
package common.markers

class CompanionHost {
    companion object
}
