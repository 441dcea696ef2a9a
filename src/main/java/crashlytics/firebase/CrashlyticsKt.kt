package crashlytics.firebase

import com.google.firebase.Firebase as c_2
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Returns the [FirebaseCrashlytics] instance.
 */
val c_2.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
