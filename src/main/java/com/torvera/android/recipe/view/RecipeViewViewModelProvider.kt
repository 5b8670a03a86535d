/*
 * Builds the recipe view's view model through Koin. It takes the store from the owner producer and
 * the scope from the fragment, and passes the qualifier and parameters through.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

internal class RecipeViewViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // The owner producer runs on each call and decides which store holds the view model.
        val viewModelStore = ownerProducer().viewModelStore
        // Without an extras producer, the fragment's default creation extras are used
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        // If that store already holds an instance, it is returned instead of a new one. The result
        // is typed as plain ViewModel.
        return resolveViewModel(
            vmClass = RecipeViewViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
