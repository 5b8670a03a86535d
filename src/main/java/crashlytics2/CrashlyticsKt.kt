/*
 * Exposes the shared FirebaseCrashlytics instance as an extension property on Firebase.
 */
package crashlytics2

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
