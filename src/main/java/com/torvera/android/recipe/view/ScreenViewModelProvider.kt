/*
 * Resolves the FollowViewModelPool through Koin on behalf of a fragment. The store owner producer
 * runs on each invoke, so the store used is whichever that owner reports at the time. The extras
 * are chosen next, and resolveViewModel then hands back the pooled instance from that store or
 * builds one in the fragment's Koin scope.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.follow.FollowViewModelPool
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

class ScreenViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> FollowViewModelPool {

    override fun invoke(): FollowViewModelPool {
        val storeOwner: ViewModelStoreOwner = storeOwnerProducer()
        val store: ViewModelStore = storeOwner.viewModelStore
        // When extrasProducer is null the fragment's defaultViewModelCreationExtras are used
        // instead; otherwise the producer's result wins.
        val factoryPromise: CreationExtras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // The key argument is left null; the qualifier and the parameters producer are forwarded
        // exactly as given to the constructor.
        return resolveViewModel(
            FollowViewModelPool::class,
            store,
            null,
            factoryPromise,
            qualifier,
            fragment.getKoinScope(),
            parametersProducer
        )
    }
}
