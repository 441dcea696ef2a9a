package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The receiver is unused; this always returns the default Crashlytics instance.
 */
fun G7.a_2.crashlytics(): FirebaseCrashlytics {
    return FirebaseCrashlytics.getInstance()
}
