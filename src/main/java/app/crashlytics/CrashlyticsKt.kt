/*
 * Adds a crashlytics() extension on Firebase returning the shared FirebaseCrashlytics instance.
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun com.google.firebase.ktx.Firebase.crashlytics(): FirebaseCrashlytics {
    return FirebaseCrashlytics.getInstance()
}
