/*
 * Resolves this Koin scope's Context and turns a missing definition into
 * MissingAndroidContextException, whose message points to androidContext().
 */
package app.koin

import android.content.Context
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.scope.Scope

public fun Scope.resolveAndroidContext(): Context {
    return try {
        get()
    } catch (e: NoDefinitionFoundException) {
        throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
