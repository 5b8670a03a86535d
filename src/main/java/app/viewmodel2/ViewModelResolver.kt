/*
 * Gets a view model from a store through a scoped factory. The store key is the explicit key if
 * there is one, otherwise the qualifier plus the class name, otherwise the provider's default.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.koin.viewmodel.ScopedViewModelFactory
import di.platform.ClassNameTools
import di.qualifier.Qualifier
import di.scope.FactoryScope
import kotlin.reflect.KClass
import util.args.Args

internal fun getViewModelKey(
    qualifier: Qualifier?,
    key: String?,
    className: String?,
): String? {
    // For example, a null key, a qualifier value q and a class name a.B give q_a.B; a non-null key
    // is used as is, and no key with no qualifier gives null.
    when {
        key == null -> {
            when {
                qualifier != null -> {
                    val classNameValue = className?.let { "_$it" } ?: ""
                    return "${qualifier.value}$classNameValue"
                }
                else -> return null
            }
        }
        else -> return key
    }
}

internal fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: Qualifier? = null,
    scope: FactoryScope,
    parameters: (() -> Args)? = null,
): T {
    val factory = ScopedViewModelFactory(vmClass, scope, qualifier, parameters)
    val viewModelProvider = ViewModelProvider.create(viewModelStore, factory, extras)
    val className = ClassNameTools.getClassFullName(vmClass)
    val resolvedKey = getViewModelKey(qualifier, key, className)
    // When the resolved key is null, the provider falls back to its default class-based key.
    return resolvedKey?.let { resolvedKey -> viewModelProvider[resolvedKey, vmClass] }
        ?: viewModelProvider[vmClass]
}
