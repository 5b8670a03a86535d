/*
 * Lazily supplies CurrentUserRepository: calling the object looks it up in the Koin scope that
 * getKoinScope yields for the callbacks.
 */
package com.torvera.android.app.home

import android.content.ComponentCallbacks
import com.torvera.android.repository.currentuser.CurrentUserRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

class CurrentUserRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> CurrentUserRepository {
    override fun invoke(): CurrentUserRepository {
        // Nothing is cached here, so every call performs a fresh lookup.
        return callbacks.getKoinScope().get(CurrentUserRepository::class, qualifier, parameters);
    }
}
