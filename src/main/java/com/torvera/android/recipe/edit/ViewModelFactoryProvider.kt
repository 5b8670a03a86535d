/*
 * Builds the Koin view-model factory for RecipeEditViewModel on demand, passing the qualifier,
 * parameter definition and scope through unchanged.
 */
package com.torvera.android.recipe.edit

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.RecipeEditViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelFactoryProvider(private val ownerProducer: () -> ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?, private val scope: Scope) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer runs again on every call, so each factory uses the owner current at that
        // moment. That owner must already be available.
        return getViewModelFactory(ownerProducer(), RecipeEditViewModel::class, qualifier, parameters, null, scope)
    }
}
