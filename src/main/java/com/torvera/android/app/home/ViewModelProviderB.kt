/*
 * Supplies a ViewModel for an activity by collecting its ViewModelStore, creation extras and Koin
 * scope and passing them, with the optional qualifier and parameters producer, to vk0.b_2.c, keyed
 * by the GetRecipeCategorySearchHomeUseCase class.
 */
package com.torvera.android.app.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import di.qualifier.Qualifier
import recipecategory.GetRecipeCategorySearchHomeUseCase

class ViewModelProviderB(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Falls back to the activity's default creation extras when extrasProducer is null or
        // produces null; a non-null producer result is used as is.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The mask 4 leaves the key argument at its default
        return vk0.b_2.c(
            GetRecipeCategorySearchHomeUseCase::class,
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
