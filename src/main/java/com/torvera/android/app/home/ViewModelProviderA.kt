/*
 * Supplies the home view model for an activity by gathering the activity's ViewModelStore,
 * creation extras and Koin scope and passing them, with the optional qualifier and parameters
 * producer, to vk0.b_2.c for HomeViewModel.
 */
package com.torvera.android.app.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.home.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import di.qualifier.Qualifier

class ViewModelProviderA(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // The producer's extras take priority; if the producer is null or returns null, the
        // activity's default creation extras are used.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The scope is read on each invoke rather than stored.
        val scope = activity.getKoinScope()
        // The mask 4 leaves the key argument at its default
        return vk0.b_2.c(
            HomeViewModel::class,
            viewModelStore,
            null,
            creationExtras,
            qualifier,
            scope,
            parametersProducer,
            4,
            null
        )
    }
}
